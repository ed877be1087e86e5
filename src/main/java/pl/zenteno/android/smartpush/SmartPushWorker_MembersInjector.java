/*
 * Dagger MembersInjector for SmartPushWorker: it keeps one provider each for SmartpushApi, Gson
 * and SharedPreferences. On injectMembers it writes a value from each provider into the worker's
 * matching package-private field.
 */
package pl.zenteno.android.smartpush;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import pl.zenteno.android.smartpush.network.SmartpushApi;

@DaggerGenerated
@QualifierMetadata
public final class SmartPushWorker_MembersInjector implements MembersInjector<SmartPushWorker> {
  /**
   * Providers are stored instead of values, so each injectMembers call gets whatever instance each
   * provider returns at that moment.
   */
  private final Provider<SmartpushApi> smartpushApiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public SmartPushWorker_MembersInjector(Provider<SmartpushApi> smartpushApiProvider,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    this.smartpushApiProvider = smartpushApiProvider;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SmartPushWorker> create(
      Provider<SmartpushApi> smartpushApiProvider, Provider<Gson> gsonProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new SmartPushWorker_MembersInjector(smartpushApiProvider, gsonProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SmartPushWorker instance) {
    // Fields are set in the order api, gson, preferences; none of these setters reads another
    // field, so the order carries no dependency.
    injectSmartpushApi(instance, smartpushApiProvider.get());
    injectGson(instance, gsonProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * These static methods let a caller set one field at a time on an existing worker; each is a
   * plain assignment with no null check.
   */
  @InjectedFieldSignature("pl.zenteno.android.smartpush.SmartPushWorker.smartpushApi")
  public static void injectSmartpushApi(SmartPushWorker instance, SmartpushApi smartpushApi) {
    instance.smartpushApi = smartpushApi;
  }

  @InjectedFieldSignature("pl.zenteno.android.smartpush.SmartPushWorker.gson")
  public static void injectGson(SmartPushWorker instance, Gson gson) {
    instance.gson = gson;
  }

  @InjectedFieldSignature("pl.zenteno.android.smartpush.SmartPushWorker.preferences")
  public static void injectPreferences(SmartPushWorker instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
