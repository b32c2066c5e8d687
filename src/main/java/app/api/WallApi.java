/*
 * Declares the backend's HTTP endpoints as a Retrofit interface; Retrofit builds the
 * implementation, and each method returns a Call that the caller enqueues. login trades the device
 * id and signature for an access token and a refresh token, and refreshAccessToken renews the
 * access token. The other calls pass a token in the Authorization header. Form-encoded POSTs send
 * their arguments as fields, and paths with {id} take a session or log id.
 */
package app.api;

import java.util.ArrayList;
import java.util.Map;

import app.workout.model.DailyWorkouts;
import app.workout.model.WorkoutSummary;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import workout2.PagedResponse;
import workout2.WorkoutFocus;

/**
 * The wall backend: anonymous sign-in and tokens, the wall's focuses and workout pages, and the
 * sessions a played wall workout records. Calls that need a user carry "Bearer <token>" in the
 * Authorization header.
 */
public interface WallApi {

    /**
     * All relative paths below resolve against this base; a path starting with a slash would
     * resolve from the host and drop the v1 segment.
     */
    String BASE_URL = "https://api.example/v1/";

    @FormUrlEncoded
    @POST("auth/login/")
    Call<LoginResponse> login(@Field("device_id") String deviceId, @Field("signature") String signature);

    @FormUrlEncoded
    @POST("auth/refresh/")
    Call<AccessTokenResponse> refreshAccessToken(@Field("refresh_token") String refreshToken);

    @FormUrlEncoded
    @POST("auth/register/")
    Call<Object> registerDevice(@Header("Authorization") String bearerToken,
                                @Field("device_id") String deviceId,
                                @Field("signature") String signature);

    /**
     * Returns the focuses that the focuses filter of getWorkouts can take.
     */
    @GET("focuses/")
    Call<ArrayList<WorkoutFocus>> getFocuses(@Header("Authorization") String token);

    /**
     * params are page, page_size and the optional difficulty, completion and focuses filters.
     */
    @GET("workouts/")
    Call<PagedResponse> getWorkouts(@Header("Authorization") String token, @QueryMap Map<String, String> params);

    /**
     * Creates the session that a played workout's logs belong to; the id in the returned
     * SessionResponse is the {id} that uploadLog and getSession use.
     */
    @FormUrlEncoded
    @POST("sessions/")
    Call<SessionResponse> createSession(@Header("Authorization") String token,
                                        @Field("workout") String workoutId,
                                        @Field("duration") int duration,
                                        @Field("date") String date);

    /**
     * ExerciseLogUploader checks only whether this call succeeded, so the body type is Object.
     */
    @FormUrlEncoded
    @POST("sessions/{id}/logs/")
    Call<Object> uploadLog(@Header("Authorization") String token,
                           @Path("id") int sessionId,
                           @Field("step") String stepId,
                           @Field("time_spent") int timeSpent);

    @GET("sessions/{id}/")
    Call<WorkoutSummary> getSession(@Header("Authorization") String token, @Path("id") int sessionId);

    /**
     * The user's finished sessions grouped per day, newest day first.
     */
    @GET("history/")
    Call<ArrayList<DailyWorkouts>> getHistory(@Header("Authorization") String token);

    /**
     * Removes a whole session; deleteLog below removes a single log by its own id.
     */
    @DELETE("sessions/{id}/")
    Call<Object> deleteSession(@Header("Authorization") String token, @Path("id") int sessionId);

    @DELETE("logs/{id}/")
    Call<Object> deleteLog(@Header("Authorization") String token, @Path("id") int logId);
}
