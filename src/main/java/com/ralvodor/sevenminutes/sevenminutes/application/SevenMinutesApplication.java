/*
 * Sets static references in onCreate that the rest of the process reads: the instance, the Dagger
 * component and the image loader's default setup. inject runs in onCreate so that
 * broadcastReceiverInjector is set before any receiver asks for it. The Retrofit client and the
 * ExoPlayer cache sit in static fields behind synchronized getters, so concurrent first calls
 * still build only one of each. getFocuses and getWorkouts are instance shortcuts to the shared
 * API.
 */
package com.ralvodor.sevenminutes.sevenminutes.application;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import app.api.WallApi;
import app.di.AppComponent;
import app.di.AppModule2;
import app.di.DaggerAppComponent;
import app.receiver.HasBroadcastReceiverInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import workout2.PagedResponse;
import workout2.WorkoutFocus;

/**
 * Builds the app-wide component on start and keeps it for the screens, which reach it through
 * getAppComponent. The component injects the broadcast receiver injector the widget uses. The wall
 * API and the wall's video cache are made on first use, one each per process.
 */
public class SevenMinutesApplication extends Application implements HasBroadcastReceiverInjector {

    /**
     * Null until onCreate runs. getInstance returns null before that.
     */
    private static SevenMinutesApplication instance;

    private static AppComponent appComponent;

    private static WallApi apiService;

    /**
     * The URL the current apiService was built with. Each call compares against it to notice a
     * changed property.
     */
    private static String apiUrl;

    private static Cache videoCache;

    /**
     * Package-private so that the members injector in this package can set it. It is null until
     * inject runs.
     */
    DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // AppModule and NetworkModule are the builder's default instances.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule2(this))
                .build();
        // Fills broadcastReceiverInjector through the members injector.
        appComponent.inject(this);
        // ImageLoader needs init before any display call. This uses the default configuration for
        // this context.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static SevenMinutesApplication getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    /*
     * The same component under the names some screens call it by.
     */
    public static AppComponent getApplicationComponent() {
        return getAppComponent();
    }

    public static AppComponent getComponent() {
        return getAppComponent();
    }

    public static AppComponent getContextHolder() {
        return getAppComponent();
    }

    public Call<ArrayList<WorkoutFocus>> getFocuses(String token) {
        return getApiService().getFocuses(token);
    }

    public Call<PagedResponse> getWorkouts(String token, Map<String, String> params) {
        return getApiService().getWorkouts(token, params);
    }

    /**
     * The base URL is WallApi.BASE_URL unless the system property "wall.api.url" names another,
     * as the local server for runs and tests does (a new URL makes a new client). Callbacks run on
     * the main thread, as Retrofit does on a device.
     */
    public static synchronized WallApi getApiService() {
        // Read on every call, so a property set after startup takes effect on the next call.
        String url = System.getProperty("wall.api.url", WallApi.BASE_URL);
        // Example: with the property unset the URL is BASE_URL. The first call builds a client and
        // later calls reuse it until the property names a different URL.
        if (apiService == null || !url.equals(apiUrl)) {
            // Retrofit posts each callback to the main looper, so enqueue callbacks may touch
            // views.
            Handler mainThread = new Handler(Looper.getMainLooper());
            apiService = new Retrofit.Builder()
                    .baseUrl(url)
                    .callbackExecutor(mainThread::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(WallApi.class);
            apiUrl = url;
        }
        return apiService;
    }

    public static synchronized Cache getVideoCache(Context context) {
        if (videoCache == null) {
            // SimpleCache locks its folder, and a second instance on the same folder fails, so the
            // static field keeps it to one. The evictor drops the least recently used content
            // above 100 MiB (104857600 bytes).
            videoCache = new SimpleCache(new File(context.getCacheDir(), "exo-video-cache"),
                    new LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024),
                    new StandaloneDatabaseProvider(context));
        }
        return videoCache;
    }

    @Override
    public AndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
        // Null if this is called before inject in onCreate.
        return broadcastReceiverInjector;
    }
}
