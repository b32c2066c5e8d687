/*
 * Adds the start step to SessionManager and shares its context and session fields.
 */
package media;

import android.content.Context;
import android.media.session.MediaSession;

/**
 * Starts the app's media session with the main screen; the workout player then sets its title and
 * releases it.
 */
public class MediaHelper extends SessionManager {

    public MediaHelper(Context context) {
        super(context);
    }

    public void start() {
        // The session is created only when none exists. A second start reuses and reactivates it,
        // and after release a new session is created.
        if (session == null) {
            session = new MediaSession(context, "SevenMinutes");
        }
        session.setActive(true);
    }
}
