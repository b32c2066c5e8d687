package app.di;

import android.util.Log;
import app.api.SyncApi;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    /**
     * Sets the passed logger to BODY when debug logging is enabled for the OkHttp tag, otherwise
     * NONE, before attaching it, so that level applies to every request through this client.
     */
    OkHttpClient createHttpClient(HttpLoggingInterceptor logging) {
        logging.setLevel(Log.isLoggable("OkHttp", Log.DEBUG)
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
          return new OkHttpClient.Builder().addInterceptor(logging).build();
    }

    /**
     * Builds a new client and API on every call; the component reaches it through
     * ScopedProviders.singleton.
     */
    SyncApi createApiService(OkHttpClient client) {
        Retrofit.Builder builder = new Retrofit.Builder();

        builder.baseUrl(System.getProperty("content.api.url", "https://content.example/workout_content/"));
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.client(client);
        Retrofit retrofit    = builder.build();

        SyncApi apiService = retrofit.create(SyncApi.class);

        return apiService;
    }

    HttpLoggingInterceptor createLoggingInterceptor() {
        return new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT);
    }


}
