/*
 * Holds the Context handed in at construction and supplies it, qualified as the library context,
 * to the other modules that include this one.
 */
package pl.zenteno.android.root.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import pl.zenteno.android.root.LibContextQualifier;
import pl.zenteno.android.root.LibScope;

@Module
public class SmartpushContextModule {

    private Context context;

    public SmartpushContextModule(Context context) {
        this.context = context;
    }

    @Provides
    @LibContextQualifier
    @LibScope
    public Context provideContext(){
        return context;
    }

}
