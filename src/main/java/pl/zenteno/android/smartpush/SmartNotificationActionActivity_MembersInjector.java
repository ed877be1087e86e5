/*
 * Dagger MembersInjector for SmartNotificationActionActivity: injectMembers takes a SmartpushApi
 * from the stored provider and assigns it straight to the activity's package-private field.
 */
package pl.zenteno.android.smartpush;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import pl.zenteno.android.smartpush.network.SmartpushApi;

@DaggerGenerated
@QualifierMetadata
public final class SmartNotificationActionActivity_MembersInjector implements MembersInjector<SmartNotificationActionActivity> {
  /**
   * Holds the provider rather than a value, so each injectMembers call obtains its instance at
   * that moment.
   */
  private final Provider<SmartpushApi> smartpushApiProvider;

  public SmartNotificationActionActivity_MembersInjector(Provider<SmartpushApi> smartpushApiProvider) {
    this.smartpushApiProvider = smartpushApiProvider;
  }

  public static MembersInjector<SmartNotificationActionActivity> create(
      Provider<SmartpushApi> smartpushApiProvider) {
    return new SmartNotificationActionActivity_MembersInjector(smartpushApiProvider);
  }

  @Override
  public void injectMembers(SmartNotificationActionActivity instance) {
    injectSmartpushApi(instance, smartpushApiProvider.get());
  }

  @InjectedFieldSignature("pl.zenteno.android.smartpush.SmartNotificationActionActivity.smartpushApi")
  public static void injectSmartpushApi(SmartNotificationActionActivity instance,
      SmartpushApi smartpushApi) {
    // A plain field write, possible only because the field is package-private in the same package.
    instance.smartpushApi = smartpushApi;
  }
}
