/*
 * Adapts SharedPreferencesModule.sharedPreferences to a Factory: get() pulls the qualified library
 * Context from its provider and passes it to the static helper. That helper opens the preferences
 * through the module and throws NullPointerException if none is returned.
 */
package pl.zenteno.android.root.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("pl.zenteno.android.root.LibScope")
@QualifierMetadata("pl.zenteno.android.root.LibContextQualifier")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SharedPreferencesModule_SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SharedPreferencesModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferencesModule_SharedPreferencesFactory(SharedPreferencesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched on every call because the factory stores no result; Android returns
    // the same preferences object for the same name within a process.
    return sharedPreferences(module, contextProvider.get());
  }

  public static SharedPreferencesModule_SharedPreferencesFactory create(
      SharedPreferencesModule module, Provider<Context> contextProvider) {
    return new SharedPreferencesModule_SharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences sharedPreferences(SharedPreferencesModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.sharedPreferences(context));
  }
}
