/*
 * Reads the id JSON field of a session-creation reply; when the id is missing, the field stays 0.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

/**
 * The id the backend gives a new workout session.
 */
public class SessionResponse {

    @SerializedName("id") int id;

    public int getId() {
        return id;
    }
}
