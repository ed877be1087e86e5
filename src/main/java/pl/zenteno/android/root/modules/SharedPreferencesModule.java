/*
 * Supplies the library's private SharedPreferences file, opened from the library Context given by
 * the included SmartpushContextModule.
 */
package pl.zenteno.android.root.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

import pl.zenteno.android.root.LibContextQualifier;
import pl.zenteno.android.root.LibScope;

@Module(includes = {SmartpushContextModule.class, GsonModule.class})
public class SharedPreferencesModule {

    @LibScope
    @Provides
    public SharedPreferences sharedPreferences(@LibContextQualifier Context context) {
        // MODE_PRIVATE keeps the file readable only by the calling app.
        return context.getSharedPreferences("pl.zenteno.android.mobiempush.APP_PREFERENCES", Context.MODE_PRIVATE);
    }
}
