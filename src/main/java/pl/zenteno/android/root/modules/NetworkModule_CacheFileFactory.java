/*
 * Adapts NetworkModule.cacheFile to a Factory: get() pulls the library Context from its provider
 * and passes it to the static cacheFile() helper, which calls the module and rejects a null File.
 */
package pl.zenteno.android.root.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

import javax.inject.Provider;

@ScopeMetadata("pl.zenteno.android.root.LibScope")
@QualifierMetadata("pl.zenteno.android.root.LibContextQualifier")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_CacheFileFactory implements Factory<File> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_CacheFileFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // The Context provider is asked on every call, since this factory keeps no result.
    return cacheFile(module, contextProvider.get());
  }

  public static NetworkModule_CacheFileFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_CacheFileFactory(module, contextProvider);
  }

  // Only builds the File path; it does not create the directory on disk.
  public static File cacheFile(NetworkModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.cacheFile(context));
  }
}
