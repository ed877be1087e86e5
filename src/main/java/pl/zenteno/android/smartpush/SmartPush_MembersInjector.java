/*
 * Dagger MembersInjector for SmartPush: injectMembers fills the smartpushApi and preferences
 * fields from their providers. SmartPush reads both in sendClicksIfExist, configure and
 * setRodoStatus, so they must be set before those calls.
 */
package pl.zenteno.android.smartpush;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import pl.zenteno.android.smartpush.network.SmartpushApi;

@DaggerGenerated
@QualifierMetadata
public final class SmartPush_MembersInjector implements MembersInjector<SmartPush> {
  /**
   * Each injectMembers call asks these providers again, so whether instances are shared is decided
   * by the providers, not by this class.
   */
  private final Provider<SmartpushApi> smartpushApiProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public SmartPush_MembersInjector(Provider<SmartpushApi> smartpushApiProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.smartpushApiProvider = smartpushApiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SmartPush> create(Provider<SmartpushApi> smartpushApiProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new SmartPush_MembersInjector(smartpushApiProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SmartPush instance) {
    // Sets both fields by direct assignment, first the API and then preferences.
    injectSmartpushApi(instance, smartpushApiProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  @InjectedFieldSignature("pl.zenteno.android.smartpush.SmartPush.smartpushApi")
  public static void injectSmartpushApi(SmartPush instance, SmartpushApi smartpushApi) {
    instance.smartpushApi = smartpushApi;
  }

  @InjectedFieldSignature("pl.zenteno.android.smartpush.SmartPush.preferences")
  public static void injectPreferences(SmartPush instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
