/*
 * Declares the library's dependency graph, from which Dagger generates DaggerLibComponent.
 * @LibScope ties scoped bindings to one component instance, and the four modules supply them. The
 * getters expose the shared objects, and the inject methods fill fields of objects created
 * elsewhere.
 */
package pl.zenteno.android.root;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.Component;

import pl.zenteno.android.main.MainActivity;
import pl.zenteno.android.root.modules.GsonModule;
import pl.zenteno.android.root.modules.NetworkModule;
import pl.zenteno.android.root.modules.SharedPreferencesModule;
import pl.zenteno.android.root.modules.SmartpushContextModule;
import pl.zenteno.android.smartpush.SmartNotificationActionActivity;
import pl.zenteno.android.smartpush.SmartPush;
import pl.zenteno.android.smartpush.SmartPushWorker;
import pl.zenteno.android.smartpush.network.SmartpushApiService;

@LibScope
@Component(modules = {SmartpushContextModule.class, GsonModule.class, SharedPreferencesModule.class, NetworkModule.class})
public interface LibComponent {
    // Matches only the Context bound with this qualifier, keeping it apart from other Context
    // bindings.
    @LibContextQualifier
    Context getContext();

    Gson getGson();

    SharedPreferences getSharedPreferences();

    SmartpushApiService getSmartpushApiService();

    void inject(MainActivity mainActivity);

    void inject(SmartNotificationActionActivity smartNotificationActionActivity);

    void inject(SmartPush smartPush);

    void inject(SmartPushWorker smartPushWorker);
}
