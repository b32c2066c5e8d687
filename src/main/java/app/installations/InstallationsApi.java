package app.installations;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.f_2;

/**
 * Both calls are asynchronous; results arrive through the returned Task.
 */
public interface InstallationsApi {

    Task<String> getId();

    Task<f_2> getToken(boolean forceRefresh);
}
