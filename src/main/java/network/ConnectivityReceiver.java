/*
 * Remembers connectivity across broadcasts and, on an offline-to-online change, runs one
 * background pass that downloads missing cover images. onReceive checks that state and calls sync,
 * which builds the folder and URL prefix and runs syncImages on the io scheduler. syncImages maps
 * each image name to a file with imageFile and downloads it through save. The count or the error
 * comes back on the main thread, where onSynced or onSyncFailed clears the syncing flag.
 * setDependencies must be called before any broadcast can start a sync.
 */
package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.network.NetworkMonitor;
import common.CellFocusController;
import content.ContentUrlProvider;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import model.ExtraWorkout;
import model.NutritionPlan;
import okhttp3.ResponseBody;
import retrofit2.Response;
import sync.SyncDependencies;

/**
 * Syncs the plans' content when the network comes back: the cover images of the plans and of the
 * nutrition programs that are not on the device yet are fetched through the content API into the
 * app's image folder.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    private static final String TAG = "ConnectivityReceiver";
    private static final String CONTENT_URL = "https://cdn.example/content/workout/";

    private SyncDependencies dependencies;
    private CellFocusController controller;
    /**
     * Starts false, so the first broadcast that finds the network up counts as a reconnect.
     */
    private boolean connected;
    /**
     * True from sync until onSynced or onSyncFailed runs, so broadcasts that overlap a pass do not
     * start a second one.
     */
    private boolean syncing;

    public void setDependencies(SyncDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public void setController(CellFocusController controller) {
        this.controller = controller;
    }

    /**
     * A sync starts only on the change from offline to online, and never while one is running.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean nowConnected = new NetworkMonitor(context).isConnected();
        boolean reconnected = nowConnected && !connected;
        // Updated on every broadcast, even during a pass. Offline to online starts a sync, online
        // to online does nothing, and online to offline to online starts another only if the first
        // has finished.
        connected = nowConnected;
        if (reconnected && !syncing && dependencies != null) {
            // The application context is passed so the background pass holds no reference to the
            // broadcast's context.
            sync(context.getApplicationContext());
        }
    }

    private void sync(Context context) {
        // Set before the work is scheduled, so a broadcast arriving meanwhile already sees it.
        syncing = true;
        File folder = new File(context.getFilesDir(), "images");
        // The system property "content.images.url" points the sync at another content server, as
        // the local server (WallServer.startFromSettings) does for runs and tests.
        String prefix = System.getProperty("content.images.url", CONTENT_URL) + ContentUrlProvider.get(context);
        // Runs syncImages on the io scheduler and delivers its count, or any exception it throws,
        // on the main thread.
        Observable.fromCallable(() -> syncImages(folder, prefix))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> onSynced(count), error -> onSyncFailed(error));
    }

    private int syncImages(File folder, String prefix) throws IOException {
        // An existing folder is reused. If the folder is missing and mkdirs fails, the whole pass
        // fails through onSyncFailed.
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        int count = 0;
        // All names are gathered before any download, so the DAO read finishes before the first
        // network call.
        List<String> workoutImages = new ArrayList<>();
        for (ExtraWorkout workout : dependencies.getExtraworkoutDao().getAllExtraworkouts()) {
            workoutImages.add(workout.getImageName());
        }
        for (String name : workoutImages) {
            File file = imageFile(folder, name);
            // Only images with no final file are fetched. save creates that file only after a
            // complete copy, so an image that was only partly downloaded is fetched again on the
            // next pass.
            if (file != null && !file.exists()) {
                // blockingSingle waits on the io thread and throws if the call emits no item or
                // more than one. Any exception here ends the pass, and files already saved are
                // kept.
                count += save(dependencies.getSyncApi().fetchWorkouts(prefix + file.getName()).blockingSingle(), file);
            }
        }
        List<String> nutritionImages = new ArrayList<>();
        for (NutritionPlan plan : dependencies.getNutritionPlansDao().findNutritionPlans()) {
            nutritionImages.add(plan.getImageName());
        }
        for (String name : nutritionImages) {
            File file = imageFile(folder, name);
            if (file != null && !file.exists()) {
                // blockingFirst takes the first emission. As in the loop above, a thrown error
                // stops the remaining downloads.
                count += save(dependencies.getSyncApi().fetchNutrition(prefix + file.getName()).blockingFirst(), file);
            }
        }
        return count;
    }

    private File imageFile(File folder, String name) {
        // Null or empty names give null, which both loops skip.
        if (name == null || name.isEmpty()) {
            return null;
        }
        // For example, the name "Abs" becomes abs.jpg, and that lowercase name is also the end of
        // the download URL, prefix + "abs.jpg".
        return new File(folder, name.toLowerCase() + ".jpg");
    }

    /**
     * Writes a successful response to the file, through a temporary file so a broken transfer
     * leaves nothing behind; returns 1 for a saved file.
     */
    private int save(Response<ResponseBody> response, File file) throws IOException {
        ResponseBody body = response.body();
        // An error status or a missing body counts as 0 saved; an error body is closed so its
        // connection is released.
        if (!response.isSuccessful() || body == null) {
            if (body != null) {
                body.close();
            }
            return 0;
        }
        // The copy goes to abs.jpg.part first, so abs.jpg appears only after a full copy.
        File part = new File(file.getPath() + ".part");
        try (InputStream in = body.byteStream(); OutputStream out = new java.io.FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        // If the rename fails, the part file is deleted and nothing is counted.
        if (!part.renameTo(file)) {
            part.delete();
            return 0;
        }
        return 1;
    }

    private void onSynced(int count) {
        // Cleared on the main thread, so the next reconnect broadcast can start a new pass.
        syncing = false;
        Log.d(TAG, "synced " + count + " images");
    }

    private void onSyncFailed(Throwable error) {
        syncing = false;
        Log.e(TAG, "sync failed", error);
    }
}
