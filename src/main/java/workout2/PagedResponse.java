package workout2;

import java.util.ArrayList;

import ub.c_2;

/**
 * One page of workouts; next holds whatever the response gives for the following page, possibly
 * null on the last one.
 */
public class PagedResponse {
    @c_2("results")
    ArrayList<Workout> results;

    @c_2("next")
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
