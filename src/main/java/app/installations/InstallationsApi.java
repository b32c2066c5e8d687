/*
 * Declares two Task-returning calls: the installation id as a String, and an
 * InstallationTokenResult with a flag to force a refresh.
 */
package app.installations;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

public interface InstallationsApi {

    Task<String> getId();

    Task<InstallationTokenResult> getToken(boolean forceRefresh);
}
