/*
 * Holds one page of parsed workouts together with the "next" value from the same response. It is
 * not Parcelable.
 */
package workout2;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PagedResponse {
    @SerializedName("results")
    ArrayList<Workout> results;

    @SerializedName("next")
    String next;

    public ArrayList<Workout> getResults() {
        return results;
    }

    public String getNext() {
        return next;
    }

    public void setResults(ArrayList<Workout> results) {
        this.results = results;
    }
}
