/*
 * Adapts NetworkModule.retrofitBuilder to a Factory: get() obtains the OkHttpClient and Gson from
 * their providers and hands them to the static helper. That helper asks the module for a
 * configured Retrofit.Builder and throws if it returns null.
 */
package pl.zenteno.android.root.modules;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@ScopeMetadata("pl.zenteno.android.root.LibScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> jsonProvider;

  public NetworkModule_RetrofitBuilderFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> jsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Each call returns a new builder from the module; whether one builder is shared across
    // callers depends on the component that holds this factory.
    return retrofitBuilder(module, okHttpClientProvider.get(), jsonProvider.get());
  }

  public static NetworkModule_RetrofitBuilderFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> jsonProvider) {
    return new NetworkModule_RetrofitBuilderFactory(module, okHttpClientProvider, jsonProvider);
  }

  // The returned builder has no base URL yet; smartpushApiService adds it.
  public static Retrofit.Builder retrofitBuilder(NetworkModule instance, OkHttpClient okHttpClient,
      Gson json) {
    return Preconditions.checkNotNullFromProvides(instance.retrofitBuilder(okHttpClient, json));
  }
}
