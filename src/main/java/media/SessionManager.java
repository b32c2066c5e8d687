/*
 * Holds the shared media session. setTitle and release do nothing until a subclass creates the
 * session. release clears the field, so a later start builds a new one.
 */
package media;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaSession;

/**
 * The app's media session as the workout player sees it: it shows the player's title (the current
 * exercise or countdown text) and is released when the player stops. MediaHelper starts it.
 */
public class SessionManager {

    protected final Context context;
    protected MediaSession session;

    public SessionManager(Context context) {
        // Prefers the application context when there is one, so the session does not keep the
        // calling activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setTitle(String title) {
        if (session != null) {
            // Each call builds new metadata that carries only the title, and it replaces whatever
            // metadata the session had before.
            session.setMetadata(new MediaMetadata.Builder()
                    .putString(MediaMetadata.METADATA_KEY_TITLE, title)
                    .build());
        }
    }

    public void release() {
        if (session != null) {
            session.setActive(false);
            session.release();
            // Nulling the field turns later setTitle and release calls into no-ops.
            session = null;
        }
    }
}
