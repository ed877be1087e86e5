/*
 * Builds the library's object graph. The Builder collects module instances, and build() fills in
 * default modules and creates LibComponentImpl. LibComponentImpl wraps each module factory in a
 * provider that creates its object once per component. Its getters and inject methods read from
 * those providers, so one component hands out the same Context, Gson, SharedPreferences, OkHttp
 * stack and SmartpushApiService every time. Only SmartpushApi is built anew for each injection.
 */
package pl.zenteno.android.root;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import pl.zenteno.android.main.MainActivity;
import pl.zenteno.android.main.MainActivity_MembersInjector;
import pl.zenteno.android.root.modules.GsonModule;
import pl.zenteno.android.root.modules.GsonModule_GsonFactory;
import pl.zenteno.android.root.modules.NetworkModule;
import pl.zenteno.android.root.modules.NetworkModule_CacheFactory;
import pl.zenteno.android.root.modules.NetworkModule_CacheFileFactory;
import pl.zenteno.android.root.modules.NetworkModule_LoggingInterceptorFactory;
import pl.zenteno.android.root.modules.NetworkModule_OkHttpClientFactory;
import pl.zenteno.android.root.modules.NetworkModule_RetrofitBuilderFactory;
import pl.zenteno.android.root.modules.NetworkModule_SmartpushApiServiceFactory;
import pl.zenteno.android.root.modules.SharedPreferencesModule;
import pl.zenteno.android.root.modules.SharedPreferencesModule_SharedPreferencesFactory;
import pl.zenteno.android.root.modules.SmartpushContextModule;
import pl.zenteno.android.root.modules.SmartpushContextModule_ProvideContextFactory;
import pl.zenteno.android.smartpush.SmartNotificationActionActivity;
import pl.zenteno.android.smartpush.SmartNotificationActionActivity_MembersInjector;
import pl.zenteno.android.smartpush.SmartPush;
import pl.zenteno.android.smartpush.SmartPushWorker;
import pl.zenteno.android.smartpush.SmartPushWorker_MembersInjector;
import pl.zenteno.android.smartpush.SmartPush_MembersInjector;
import pl.zenteno.android.smartpush.network.SmartpushApi;
import pl.zenteno.android.smartpush.network.SmartpushApiService;

import retrofit2.Retrofit;

@DaggerGenerated
public final class DaggerLibComponent {
    private DaggerLibComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each setter rejects null through Preconditions.checkNotNull, and setting the same module
     * twice keeps the last one.
     */
    public static final class Builder {
        private GsonModule gsonModule;
        private NetworkModule networkModule;
        private SharedPreferencesModule sharedPreferencesModule;
        private SmartpushContextModule smartpushContextModule;

        private Builder() {
        }

        public Builder gsonModule(GsonModule module) {
            this.gsonModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder networkModule(NetworkModule module) {
            this.networkModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder sharedPreferencesModule(SharedPreferencesModule module) {
            this.sharedPreferencesModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder smartpushContextModule(SmartpushContextModule module) {
            this.smartpushContextModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Only the context module must be supplied; the other three default to newly constructed
         * modules, so a builder given just a context module still yields a full component.
         */
        public LibComponent build() {
            // Fails here, before any default module is made, when smartpushContextModule was never
            // set.
            Preconditions.checkBuilderRequirement(this.smartpushContextModule, SmartpushContextModule.class);
            if (this.gsonModule == null) {
                this.gsonModule = new GsonModule();
            }
            if (this.sharedPreferencesModule == null) {
                this.sharedPreferencesModule = new SharedPreferencesModule();
            }
            if (this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            return new LibComponentImpl(this.smartpushContextModule, this.gsonModule, this.sharedPreferencesModule, this.networkModule);
        }
    }

    /**
     * Every provider field is wrapped in DoubleCheck, so the first get() runs the module factory
     * and later calls, from any thread, return that cached instance.
     */
    public static final class LibComponentImpl implements LibComponent {
        private Provider<File> cacheFileProvider;
        private Provider<Cache> cacheProvider;
        private Provider<Gson> gsonProvider;
        private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
        private Provider<OkHttpClient> okHttpClientProvider;
        private Provider<Context> provideContextProvider;
        private Provider<Retrofit.Builder> retrofitBuilderProvider;
        private Provider<SharedPreferences> sharedPreferencesProvider;
        private Provider<SmartpushApiService> smartpushApiServiceProvider;
        private final LibComponentImpl libComponentImpl = this;

        private LibComponentImpl(SmartpushContextModule smartpushContextModule, GsonModule gsonModule, SharedPreferencesModule sharedPreferencesModule, NetworkModule networkModule) {
            initialize(smartpushContextModule, gsonModule, sharedPreferencesModule, networkModule);
        }

        /**
         * Order matters because each factory receives providers assigned earlier. The context
         * provider must exist before the cache file and SharedPreferences providers, and the
         * interceptor and cache before the OkHttp client. Otherwise a factory would be handed a
         * still-null field.
         */
        private void initialize(SmartpushContextModule smartpushContextModule, GsonModule gsonModule, SharedPreferencesModule sharedPreferencesModule, NetworkModule networkModule) {
            this.provideContextProvider = DoubleCheck.provider(SmartpushContextModule_ProvideContextFactory.create(smartpushContextModule));
            this.gsonProvider = DoubleCheck.provider(GsonModule_GsonFactory.create(gsonModule));
            this.loggingInterceptorProvider = DoubleCheck.provider(NetworkModule_LoggingInterceptorFactory.create(networkModule));
            // The nested assignment stores the cache file provider in its field while passing it
            // to the cache factory, giving the chain context, then cache File, then okhttp Cache.
            this.cacheProvider = DoubleCheck.provider(NetworkModule_CacheFactory.create(networkModule, this.cacheFileProvider = DoubleCheck.provider(NetworkModule_CacheFileFactory.create(networkModule, this.provideContextProvider))));
            // Same pattern: the interceptor and cache feed OkHttpClient, which together with Gson
            // feeds Retrofit.Builder, which feeds SmartpushApiService. The intermediate providers
            // are kept in fields too.
            this.smartpushApiServiceProvider = DoubleCheck.provider(NetworkModule_SmartpushApiServiceFactory.create(networkModule, this.retrofitBuilderProvider = DoubleCheck.provider(NetworkModule_RetrofitBuilderFactory.create(networkModule, this.okHttpClientProvider = DoubleCheck.provider(NetworkModule_OkHttpClientFactory.create(networkModule, this.loggingInterceptorProvider, this.cacheProvider)), this.gsonProvider))));
            this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesModule_SharedPreferencesFactory.create(sharedPreferencesModule, this.provideContextProvider));
        }

        /**
         * Getters forward to scoped providers, so repeated calls on one component return the same
         * instance.
         */
        public Context getContext() {
            return this.provideContextProvider.get();
        }

        public Gson getGson() {
            return this.gsonProvider.get();
        }

        public SharedPreferences getSharedPreferences() {
            return this.sharedPreferencesProvider.get();
        }

        public SmartpushApiService getSmartpushApiService() {
            return this.smartpushApiServiceProvider.get();
        }

        public void inject(MainActivity mainActivity) {
            injectMainActivity(mainActivity);
        }

        /**
         * Fills the activity's fields through its generated members injector with the
         * component-wide Gson and SharedPreferences.
         */
        @CanIgnoreReturnValue
        private MainActivity injectMainActivity(MainActivity mainActivity) {
            MainActivity_MembersInjector.injectGson(mainActivity, this.gsonProvider.get());
            MainActivity_MembersInjector.injectSharedPreferences(mainActivity, this.sharedPreferencesProvider.get());
            return mainActivity;
        }

        public void inject(SmartPushWorker smartPushWorker) {
            injectSmartPushWorker(smartPushWorker);
        }

        /**
         * The worker gets its own SmartpushApi but shares Gson and preferences with every other
         * object this component injects.
         */
        @CanIgnoreReturnValue
        private SmartPushWorker injectSmartPushWorker(SmartPushWorker smartPushWorker) {
            SmartPushWorker_MembersInjector.injectSmartpushApi(smartPushWorker, smartpushApi());
            SmartPushWorker_MembersInjector.injectGson(smartPushWorker, this.gsonProvider.get());
            SmartPushWorker_MembersInjector.injectPreferences(smartPushWorker, this.sharedPreferencesProvider.get());
            return smartPushWorker;
        }

        public void inject(SmartNotificationActionActivity smartNotificationActionActivity) {
            injectSmartNotificationActionActivity(smartNotificationActionActivity);
        }

        /**
         * Only the API field is set, with a SmartpushApi built for this call.
         */
        @CanIgnoreReturnValue
        private SmartNotificationActionActivity injectSmartNotificationActionActivity(SmartNotificationActionActivity smartNotificationActionActivity) {
            SmartNotificationActionActivity_MembersInjector.injectSmartpushApi(smartNotificationActionActivity, smartpushApi());
            return smartNotificationActionActivity;
        }

        public void inject(SmartPush smartPush) {
            injectSmartPush(smartPush);
        }

        /**
         * The preferences injected here are the same object that smartpushApi() passes into the
         * SmartpushApi, since both come from one scoped provider.
         */
        @CanIgnoreReturnValue
        private SmartPush injectSmartPush(SmartPush smartPush) {
            SmartPush_MembersInjector.injectSmartpushApi(smartPush, smartpushApi());
            SmartPush_MembersInjector.injectPreferences(smartPush, this.sharedPreferencesProvider.get());
            return smartPush;
        }

        /**
         * Unscoped: each call builds a new SmartpushApi from the three scoped dependencies, so two
         * injected objects hold distinct APIs that share one service, preferences and Gson.
         */
        private SmartpushApi smartpushApi() {
            return new SmartpushApi(this.smartpushApiServiceProvider.get(), this.sharedPreferencesProvider.get(), this.gsonProvider.get());
        }
    }
}
