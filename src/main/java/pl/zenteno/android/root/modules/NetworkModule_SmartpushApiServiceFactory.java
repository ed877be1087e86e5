/*
 * Adapts NetworkModule.smartpushApiService to a Factory: get() takes a Retrofit.Builder from its
 * provider and passes it to the static helper. There the module sets the base URL, builds Retrofit
 * and creates the service, and a null result is rejected.
 */
package pl.zenteno.android.root.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import pl.zenteno.android.smartpush.network.SmartpushApiService;

import retrofit2.Retrofit;

@ScopeMetadata("pl.zenteno.android.root.LibScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_SmartpushApiServiceFactory implements Factory<SmartpushApiService> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public NetworkModule_SmartpushApiServiceFactory(NetworkModule module,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public SmartpushApiService get() {
    // The builder from the provider is changed by the module call, which sets its base URL.
    return smartpushApiService(module, builderProvider.get());
  }

  public static NetworkModule_SmartpushApiServiceFactory create(NetworkModule module,
      Provider<Retrofit.Builder> builderProvider) {
    return new NetworkModule_SmartpushApiServiceFactory(module, builderProvider);
  }

  public static SmartpushApiService smartpushApiService(NetworkModule instance,
      Retrofit.Builder retrofit) {
    // Throws NullPointerException if the module returns null instead of a service.
    return Preconditions.checkNotNullFromProvides(instance.smartpushApiService(retrofit));
  }
}
