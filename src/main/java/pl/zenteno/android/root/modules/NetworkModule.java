/*
 * Builds the library's HTTP stack as a chain of scoped providers. A logging interceptor and a disk
 * cache in the app cache directory feed an OkHttpClient. That client and the shared Gson go into a
 * Retrofit builder, from which the SmartpushApiService is finally created. The context comes from
 * the included SmartpushContextModule. Each provider only assembles objects; no request is sent
 * here.
 */
package pl.zenteno.android.root.modules;

import android.content.Context;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import pl.zenteno.android.root.LibContextQualifier;
import pl.zenteno.android.root.LibScope;
import pl.zenteno.android.smartpush.helpers.LogUtils;
import pl.zenteno.android.smartpush.network.SmartpushApiService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module(includes = SmartpushContextModule.class)
public class NetworkModule {

    @Provides
    @LibScope
    public HttpLoggingInterceptor loggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(
                message -> LogUtils.LOGI(LogUtils.makeLogTag("interceptor"), message));

        // The flag is read when the interceptor is created: BASIC logs request and response lines,
        // NONE logs nothing, so changing the flag later does not affect an interceptor already
        // made.
        if (LogUtils.LOGGING_EXTERNAL_ENABLED) {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        } else {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        return httpLoggingInterceptor;
    }

    @Provides
    @LibScope
    public File cacheFile(
            @LibContextQualifier Context context) {
        return new File(context.getCacheDir(), "okhttp_cache");
    }

    @Provides
    @LibScope
    public Cache cache(File file) {
        // Size limit is 10 * 1024 * 1024 = 10,485,760 bytes.
        return new Cache(file, 10 * 1024 * 1024); // 10 MB
    }

    @Provides
    @LibScope
    public OkHttpClient okHttpClient(
            HttpLoggingInterceptor httpLoggingInterceptor,
            Cache cache) {
        // The read, connect and write timeouts are all 120 seconds.
        return new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .cache(cache)
                .build();
    }

    @Provides
    @LibScope
    public Retrofit.Builder retrofitBuilder(
            OkHttpClient okHttpClient,
            Gson json) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(json))
                .client(okHttpClient);
    }

    @Provides
    @LibScope
    public SmartpushApiService smartpushApiService(Retrofit.Builder retrofit) {
        // This sets the base URL on the builder instance passed in, so that builder keeps the URL
        // for any later use.
        retrofit.baseUrl("https://push-api.example");
        return retrofit
                .build()
                .create(SmartpushApiService.class);
    }

}
