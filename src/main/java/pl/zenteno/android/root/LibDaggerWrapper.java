package pl.zenteno.android.root;

import android.content.Context;

import pl.zenteno.android.root.modules.GsonModule;
import pl.zenteno.android.root.modules.NetworkModule;
import pl.zenteno.android.root.modules.SmartpushContextModule;

public class LibDaggerWrapper {
    private static LibComponent smartpushComponent;

    /**
     * The shared-preferences module is left out here, so build() supplies a default instance.
     */
    private static void initComponent(@LibContextQualifier Context context) {
        smartpushComponent = DaggerLibComponent.builder().smartpushContextModule(new SmartpushContextModule(context)).gsonModule(new GsonModule()).networkModule(new NetworkModule()).build();
    }

    /**
     * Builds the component lazily on the first call and reuses it afterwards. Synchronized, so two
     * threads racing on the first call share one component.
     */
    public static synchronized LibComponent getComponent(@LibContextQualifier Context context) {
        if (smartpushComponent == null) {
            // The application context is stored so the long-lived singleton never holds an
            // Activity.
            initComponent(context.getApplicationContext());
        }
        return smartpushComponent;
    }
}
