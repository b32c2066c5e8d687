/*
 * Asks the in-app review API for a review flow, then launches that flow over the stored activity
 * if the request succeeds, or opens the app's store page if it fails. start and requestReview do
 * the same work. The request completes asynchronously, so launchReviewFlow runs from its
 * completion listener. activity backs the review manager and flow, while context supplies the
 * package name and starts the store intent.
 */
package app.rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.review.ReviewCallback;

public class ReviewPrompter {

    Context context;
    ReviewCallback callback;
    Activity activity;

    public ReviewPrompter(Context ctx, Activity act, ReviewCallback callback) {
        this.context = ctx;
        this.callback = callback;
        this.activity = act;
    }

    private void launchReviewFlow(ReviewManager manager, Task<ReviewInfo> request) {
        try {
            // Exceptions from either branch, including a failing store launch, are caught and
            // dropped.
            if (request.isSuccessful()) {
                ReviewInfo reviewInfo = request.getResult();

                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                // The flow's completion goes to ignoreResult whether or not a review was left.
                flow.addOnCompleteListener(task -> ignoreResult(task));
                Log.d("TestNative", "Native show isSuccessful ");
            } else {
                openStore();
            }
        } catch (Exception e) {
        }
    }

    // Completion of the review flow needs no handling.
    private static void ignoreResult(Task task) {

    }

    private void openStore() {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // The store opens as a separate document task and is kept out of the history stack.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    public void requestReview() {
        Log.d("TestNative", "Native show review");
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();

        // launchReviewFlow receives the completed request task and checks its success itself.
        request.addOnCompleteListener(task -> launchReviewFlow(manager, task));
    }

    public void start() {
        requestReview();
    }
}
