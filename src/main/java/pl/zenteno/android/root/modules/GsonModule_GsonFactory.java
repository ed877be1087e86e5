/*
 * Adapts GsonModule to a Factory: get() forwards to the static gson() helper, which calls the
 * module and rejects a null result. No value is cached here, so each get() builds a new Gson.
 */
package pl.zenteno.android.root.modules;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("pl.zenteno.android.root.LibScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GsonModule_GsonFactory implements Factory<Gson> {
  private final GsonModule module;

  public GsonModule_GsonFactory(GsonModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return gson(module);
  }

  public static GsonModule_GsonFactory create(GsonModule module) {
    return new GsonModule_GsonFactory(module);
  }

  // Throws NullPointerException if the module returns null.
  public static Gson gson(GsonModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.gson());
  }
}
