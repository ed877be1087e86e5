/*
 * Supplies the library's Gson instance built with no custom settings, so Gson's defaults apply to
 * every JSON conversion that uses it.
 */
package pl.zenteno.android.root.modules;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import pl.zenteno.android.root.LibScope;

@Module
public class GsonModule {

    @Provides
    @LibScope
    public Gson gson(){
        return new GsonBuilder()
                .create();
    }
}
