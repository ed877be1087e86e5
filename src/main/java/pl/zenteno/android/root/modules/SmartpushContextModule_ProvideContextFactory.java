/*
 * Adapts SmartpushContextModule.provideContext to a Factory: get() returns whatever Context the
 * module was constructed with, by way of the static helper.
 */
package pl.zenteno.android.root.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("pl.zenteno.android.root.LibScope")
@QualifierMetadata("pl.zenteno.android.root.LibContextQualifier")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartpushContextModule_ProvideContextFactory implements Factory<Context> {
  private final SmartpushContextModule module;

  public SmartpushContextModule_ProvideContextFactory(SmartpushContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static SmartpushContextModule_ProvideContextFactory create(SmartpushContextModule module) {
    return new SmartpushContextModule_ProvideContextFactory(module);
  }

  public static Context provideContext(SmartpushContextModule instance) {
    // A module built with a null Context makes this throw NullPointerException here, on first
    // request, rather than when the module is constructed.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
