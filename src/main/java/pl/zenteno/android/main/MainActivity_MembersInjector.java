package pl.zenteno.android.main;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills MainActivity's Gson and SharedPreferences fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MainActivity_MembersInjector(Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MainActivity_MembersInjector(gsonProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectGson(instance, gsonProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  @InjectedFieldSignature("pl.zenteno.android.main.MainActivity.gson")
  public static void injectGson(MainActivity instance, Gson gson) {
    instance.gson = gson;
  }

  @InjectedFieldSignature("pl.zenteno.android.main.MainActivity.sharedPreferences")
  public static void injectSharedPreferences(MainActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
