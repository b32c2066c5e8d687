/*
 * Downloads videos into an app cache folder as queued batches of parts through PRDownloader,
 * reporting progress, speed and action labels to a VideoCacheListener. enqueue files each batch
 * under an increasing sequence number and, when idle, calls processQueue, which starts the batch's
 * first part. Every completion or error passes through finishTask, which drops that part and calls
 * processQueue again, so parts and batches run one at a time in order. When a batch runs out of
 * parts, prepareTask marks it completed in preferences unless failedKeys holds its id, and the
 * queue moves to the next number. Completion flags and summed byte sizes persist through
 * ContextHolder keys, while per-id status lives in statusMap.
 */
package app.videocache;

import android.content.Context;
import android.widget.Toast;

import app.metrics.SpeedMeter;

import java.io.File;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import app.listener.VideoCacheListener;

import app.model.StatusInfo;
import app.model.VideoTask;

import app.network.NetworkMonitor;

import context.ContextHolder;

public class VideoCacheManager {

    private Context context;
    private boolean          downloading;
    private String           cacheDirectory;
    private String           fileExtension = ".mp4";
    private SpeedMeter speedCalculator;
    private VideoCacheListener   listener;
    /**
     * A progress scale rather than a byte count: a whole video reports progress out of 1000, split
     * evenly across its parts.
     */
    private int              chunkSize = 1000;
    private NetworkMonitor        networkMonitor;
    private ContextHolder         preferences;
    /**
     * Appended to an exercise id to form the persisted completion flag key; getStatusCode lets a
     * true flag override any in-memory status.
     */
    private static String COMPLETED_KEY_SUFFIX = "_KEY_COMPLETED_V";
    /**
     * Appended to an exercise id to form the key holding the summed total bytes of that video's
     * completed parts.
     */
    private static String SIZE_KEY_SUFFIX      = "_KEY_SIZE";
    private ArrayList<VideoTask> pendingTasks;
    /**
     * Sequence number of the batch being processed; batches are numbered from 1, so 0 means none
     * has started yet.
     */
    private int                          queueIndex          = 0;
    private int                          taskCount           = 0;
    /**
     * Maps each batch's sequence number to its remaining parts; the first element is the part
     * running or next to run.
     */
    private HashMap<Integer, ArrayList<VideoTask>> taskMap;
    /**
     * Exercise id to sequence number; while an entry exists, enqueue refuses the id until
     * cancelTask or deleteTask removes it.
     */
    private HashMap<String, Integer>     indexMap;
    /**
     * Ids whose batch hit a download error or was cancelled while active; prepareTask consumes the
     * entry and reports status 5 instead of marking the video complete.
     */
    private HashMap<String, String>      failedKeys;
    private HashMap<String, StatusInfo>  statusMap;
    /**
     * List position of the part being downloaded, set by startTask.
     */
    private int                          activeId = 0;
    /**
     * Download id returned by PRDownloader for the running part.
     */
    private int                          currentTaskId;

    public VideoCacheManager(Context context, VideoCacheListener listener) {
        this.context = context;
        this.listener = listener;
        this.networkMonitor = new NetworkMonitor(context);
        this.preferences  = new ContextHolder(context);
        this.pendingTasks = new ArrayList<>();
        this.cacheDirectory = buildCacheDir(context);
        this.speedCalculator     = new SpeedMeter();

        this.taskMap     = new HashMap<>();
        this.indexMap     = new HashMap<>();
        this.failedKeys      = new HashMap<>();
        this.statusMap    = new HashMap<>();
    }

    /** Enqueue a batch of chunked tasks for one video. */
    public void enqueue(ArrayList<VideoTask> list) {
        // An empty list is ignored without any listener call; the first task's id and position
        // stand for the whole batch.
        if (list.size() > 0) {
            VideoTask task = list.get(0);
            String id = list.get(0).getId();
            if (networkMonitor.isConnected()) {
                if (indexMap.get(id) == null) {
                    // Status 4 marks the batch as queued, and the listener is told to offer Cancel
                    // at that position.
                    setStatus(4, id, 0, "");
                    notifyResult(false, task);
                    // Pre-increment numbers batches 1, 2, 3 and so on, the same values queueIndex
                    // steps through.
                    taskMap.put(++taskCount, list);
                    indexMap.put(id, taskCount);
                    pendingTasks.addAll(list);
                    // While a download runs the batch just waits; processQueue reaches it when
                    // queueIndex advances to its number.
                    if (!downloading) {
                        queueIndex++;
                        processQueue(queueIndex, id);
                    }
                } else {
                    // An id already queued or downloading is not added again; the listener is told
                    // to offer Resume instead.
                    notifyResult(true, task);
                }
            } else {
                showNoNetwork();
            }
        }
    }

    /** Delete cached files and reset state for [exerciseId]. */
    public void deleteTask(String exerciseId, ArrayList<String> _ids) {
        // Resetting the completion flag, the stored size and both in-memory entries lets enqueue
        // accept this id again.
        preferences.putBoolean(exerciseId + COMPLETED_KEY_SUFFIX, false);
        for (String c : _ids) {
            File f = new File(c);
            // Paths that no longer exist are skipped, and the result of delete is not checked.
            if (f.exists()) f.delete();
        }
        clearStoredSize(exerciseId);
        indexMap.remove(exerciseId);
        statusMap.remove(exerciseId);
    }

    /** Returns a formatted size string (e.g. "12.3 MiB") or "" if none. */
    public String getSizeText(String key) {
        long size = getStoredSize(key);
        // Zero, the default for an unknown key, yields an empty string rather than "0 B".
        if (size != 0) return formatSize(size);
        return "";
    }

    /** Returns the download progress for [exerciseId], or 0 if none is known. */
    public int getTaskSize(String exerciseId) {
        StatusInfo info = statusMap.get(exerciseId) != null
                ? statusMap.get(exerciseId) : null;
        // Progress is on the chunkSize scale of 0 to 1000; a failed download stores -1.
        return info != null ? info.getProgress() : 0;
    }

    /** Returns 2 if cached on disk, else the in-memory status (5 if none). */
    public int getStatusCode(String exerciseId) {
        // The persisted flag wins over statusMap, so a video finished in an earlier session still
        // reads as 2.
        if (preferences.getBoolean(exerciseId + COMPLETED_KEY_SUFFIX, false))
            return 2;
        StatusInfo info = statusMap.get(exerciseId) != null
                ? statusMap.get(exerciseId) : null;
        // Codes as set in this class: 4 on enqueue, 1 during progress, 3 after an error, 5 after a
        // finished part or a failed batch, 2 when a batch completes.
        return info != null ? info.getStatus() : 5;
    }

    /** Cancels a queued or active task for [exerciseId]. */
    public int cancelTask(String exerciseId) {
        // The loop breaks straight after taskMap.remove, so iterating the key set does not go on
        // over a modified map.
        for (int index : taskMap.keySet()) {
            if (taskMap.get(index).get(0) != null) {
                if (Objects.equals(taskMap.get(index).get(0).getId(), exerciseId)) {
                    taskMap.remove(index);
                    indexMap.remove(exerciseId);
                    preferences.putBoolean(exerciseId + COMPLETED_KEY_SUFFIX, false);
                    if (activeId != index) statusMap.remove(exerciseId);
                    // Cancelling the batch at queueIndex clears downloading and records the id in
                    // failedKeys, so prepareTask will not mark it complete.
                    if (index == queueIndex) {
                        downloading = false;
                        failedKeys.put(exerciseId, exerciseId);
                    }
                    break;
                }
            }
        }
        // Returns 0 whether or not an id matched.
        return 0;
    }

    // ── Private helpers ────────────────────────────────────────────────────────

    private void showNoNetwork() {
        Toast.makeText(context, "Error. No Internet Connection!", Toast.LENGTH_LONG).show();
    }

    private void setStatus(int status, String id, int size, String speed) {
        StatusInfo info = new StatusInfo();
        info.setStatus(status);
        info.setProgress(size);
        statusMap.put(id, info);
    }

    /**
     * True sends "Resume" and false sends "Cancel", both for the task's list position.
     */
    private void notifyResult(boolean isCancel, VideoTask task) {
        if (isCancel) listener.onAction(task.getPosition(), "Resume");
        else          listener.onAction(task.getPosition(), "Cancel");
    }

    private void prepareTask(String id) {
        // A batch is marked complete only when its id is not in failedKeys and the device is still
        // online at that moment.
        if (failedKeys.get(id) == null && networkMonitor.isConnected()) {
            listener.onQueueStart(getActiveId());
            setStatus(2, id, chunkSize, "");
            preferences.putBoolean(id + COMPLETED_KEY_SUFFIX, true);
        } else {
            statusMap.remove(id);
            // Dropping the failedKeys entry lets a later enqueue of the same id complete normally.
            failedKeys.remove(id);
            setStatus(5, id, 0, "");
            listener.onQueueUpdate(getActiveId());
            if (!networkMonitor.isConnected()) showNoNetwork();
        }
    }

    /**
     * Feeds SpeedMeter only the bytes received since the previous callback; prev starts at 0 for
     * each new part.
     */
    private String computeSpeed(long downloaded, long prev) {
        speedCalculator.addBytes(downloaded - prev);
        return speedCalculator.getSpeedText();
    }

    // Overall progress across all parts of a video, scaled to chunkSize.
    private int computeProgress(VideoTask task, long downloaded, long progress) {
        // Each part gets chunkSize / partCount units. With 4 parts, step is 250; for part index 2
        // at 500 of 1000 bytes, 1000 / 250 = 4, round(500 / 4) = 125, giving 250 * 2 + 125 = 625.
        // A part count of zero throws ArithmeticException.
        int step         = chunkSize / task.getPartCount();
        int currentCount = task.getPartIndex();
        int averageSize  = Math.round((float) downloaded / (progress / step));
        return (step * currentCount) + averageSize;
    }

    private void startTask(VideoTask task) {
        // Set before the download starts, so enqueue queues new batches instead of starting a
        // second download.
        downloading = true;
        String taskId = task.getId();
        setActiveId(task.getPosition());

        // AtomicLong holders give the progress lambda mutable per-part counters, since captured
        // locals must be effectively final.
        AtomicLong currentProgress = new AtomicLong();
        AtomicLong downloadProgress   = new AtomicLong();

        currentTaskId = PRDownloader.download(task.getUrl(), cacheDirectory, task.getFileName())
                .build()
                .setOnStartOrResumeListener(VideoCacheManager::onStartAction)
                .setOnPauseListener(VideoCacheManager::onStopAction)
                .setOnCancelListener(new TaskHolder(this, taskId))
                .setOnProgressListener(info -> onProgress(task, currentProgress, taskId, downloadProgress, info))
                .start(new OnDownloadListener() {
                    @Override public void onError(Error cause) {
                        // On error the stored size is reset and the id goes into failedKeys, yet
                        // the queue still continues through finishTask.
                        clearStoredSize(taskId);
                        setStatus(3, taskId, -1, "");
                        failedKeys.put(taskId, taskId);
                        finishTask(taskId);
                    }
                    @Override public void onDownloadComplete() {
                        // Adds this part's total size to the running sum, so the stored size
                        // covers every completed part.
                        updateStoredSize(taskId, downloadProgress.get());
                        setStatus(5, taskId, chunkSize, "");
                        finishTask(taskId);
                    }
                });
    }

    private void onProgress(VideoTask task, AtomicLong currentProgress, String taskId,
                            AtomicLong downloadProgress, Progress info) {
        int    progress = computeProgress(task, info.currentBytes, info.totalBytes);
        String speed    = computeSpeed(info.currentBytes, currentProgress.get());
        currentProgress.set(info.currentBytes);
        listener.onProgress(task.getPosition(), progress, chunkSize, speed);
        setStatus(1, taskId, progress, speed);
        // Recording totalBytes on each callback leaves the last reported size for
        // onDownloadComplete to persist.
        downloadProgress.set(info.totalBytes);
    }

    private void finishTask(String id) {
        // getTaskList returns a copy, so the shortened list must be put back into taskMap for the
        // removal to stick.
        ArrayList<VideoTask> list = getTaskList(queueIndex);
        if (list.size() > 0) list.remove(0);
        taskMap.put(queueIndex, list);
        downloading = false;
        processQueue(queueIndex, id);
    }

    private void processQueue(int index, String id) {
        ArrayList<VideoTask> tasks = new ArrayList(getTaskList(index));
        if (tasks.size() > 0) {
            startTask(tasks.get(0));
        } else {
            // An exhausted batch is dropped and finalised through prepareTask, then the queue
            // moves to the next sequence number if one exists.
            taskMap.remove(index);
            prepareTask(id);
            if (queueIndex < taskCount) {
                queueIndex++;
                // A next batch with no parts, such as one removed by cancelTask, is skipped by
                // recursing into processQueue.
                if (getTaskList(queueIndex).size() > 0) startTask(getTaskList(queueIndex).get(0));
                else processQueue(queueIndex, id);
            }
        }
    }

    private static void onStartAction() {}
    private static void onStopAction()  {}
    public  void setActiveId(int id)    { activeId = id; }
    public  int  getActiveId()          { return activeId; }

    private long getStoredSize(String key) {
        // Missing keys read as 0, which getSizeText treats as no size.
        return preferences.getLong(key + SIZE_KEY_SUFFIX, 0L);
    }

    private void updateStoredSize(String key, long size) {
        long current = getStoredSize(key);
        long total   = current + size;
        preferences.putLong(key + SIZE_KEY_SUFFIX, total);
    }

    private void clearStoredSize(String key) {
        preferences.putLong(key + SIZE_KEY_SUFFIX, 0L);
    }

    private ArrayList<VideoTask> getTaskList(int index) {
        // Always a fresh copy, and an empty list for unknown numbers, so callers never get null or
        // mutate taskMap directly.
        return new ArrayList<>(taskMap.get(index) != null
                ? taskMap.get(index) : new ArrayList());
    }

    private String buildCacheDir(Context context) {
        File externalCacheDir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable; the internal cache
        // directory is then used with the same subfolder.
        if (externalCacheDir == null) {
            return context.getCacheDir().toString() + "/video-cache/";
        }
        return externalCacheDir.toString() + "/video-cache/";
    }

    private String formatSize(long bytes) {
        final long unit = 1024;
        // Math.abs(Long.MIN_VALUE) stays negative, so that one value is replaced by Long.MAX_VALUE
        // before comparing.
        long absBytes = (bytes == Long.MIN_VALUE) ? Long.MAX_VALUE : Math.abs(bytes);
        // Magnitudes under 1024 are printed as whole bytes with their sign kept.
        if (absBytes < unit) return bytes + " B";
        CharacterIterator iter      = new StringCharacterIterator("KMGTPE");
        long remainder  = absBytes;
        // Each pass shifts the remainder right by 10 bits and advances to the next unit letter;
        // the sign is restored afterwards, and dividing by 1024.0 gives one decimal place.
        for (int i = 40; i >= 0 && absBytes > 0xfffccccccccccccL >> i; i -= 10) {
            remainder >>= 10;
            iter.next();
        }
        remainder *= Long.signum(bytes);
        return String.format("%.1f %ciB", remainder / 1024.0, iter.current());
    }
}
