package app.di;

import app.api.SyncApi;
import converter.JsonConverterFactory;
import logging.AppConfig;
import network.Repository;
import rest.ApiClient;

public class NetworkModule {

    /**
     * Sets the passed logger to BODY before attaching it, so that level applies to every request
     * through this client.
     */
    Repository createHttpClient(AppConfig logging) {
        logging.setLevel(AppConfig.Level.BODY);
          return new Repository.Builder().addInterceptor(logging).build();
    }

    /**
     * Builds a new client and API on every call; the component reaches it through
     * ScopedProviders.singleton.
     */
    SyncApi createApiService(Repository client) {
        ApiClient.Builder builder = new ApiClient.Builder();

        builder.baseUrl("https://content.example/workout_content/");
        builder.addConverterFactory(JsonConverterFactory.create());
        builder.client(client);
        ApiClient retrofit    = builder.build();

        SyncApi apiService = retrofit.create(SyncApi.class);

        return apiService;
    }

    AppConfig createLoggingInterceptor() {
        return new AppConfig(AppConfig.Logger.DEFAULT);
    }


}
