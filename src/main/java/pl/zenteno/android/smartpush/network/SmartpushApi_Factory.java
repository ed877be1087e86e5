/*
 * Dagger factory that builds SmartpushApi from three providers. get() asks each provider for a
 * value and passes them to the constructor, so every call yields a new SmartpushApi, while whether
 * its dependencies are shared depends on how those providers are scoped. create and newInstance
 * are the static entry points the generated component uses.
 */
package pl.zenteno.android.smartpush.network;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmartpushApi_Factory implements Factory<SmartpushApi> {
  /**
   * Providers are held rather than values, so resolution waits until get().
   */
  private final Provider<SmartpushApiService> apiServiceProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public SmartpushApi_Factory(
      Provider<SmartpushApiService> apiServiceProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SmartpushApi get() {
    // Arguments must follow the constructor's order: service, preferences, then Gson.
    return newInstance(
        apiServiceProvider.get(), preferencesProvider.get(), gsonProvider.get());
  }

  public static SmartpushApi_Factory create(
      Provider<SmartpushApiService> apiServiceProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new SmartpushApi_Factory(apiServiceProvider, preferencesProvider, gsonProvider);
  }

  /** Proxies {@link SmartpushApi#SmartpushApi(SmartpushApiService,SharedPreferences,Gson)}. */
  public static SmartpushApi newInstance(
      SmartpushApiService apiService, SharedPreferences preferences, Gson gson) {
    return new SmartpushApi(apiService, preferences, gson);
  }
}
