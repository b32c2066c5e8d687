/*
 * Retrofit declarations for two GET requests to caller-supplied URLs. The workouts request is
 * marked streaming, so its body is not buffered in memory first.
 */
package app.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface SyncApi {
    @GET
    @Streaming
    Observable<Response<ResponseBody>> fetchWorkouts(@Url String url);

    @GET
    Observable<Response<ResponseBody>> fetchNutrition(@Url String url);
}
