package app.lanmetro;

/**
 * Callback that receives a LanmeTro once it has been created.
 */
public interface SessionListener {
    void onSessionCreated(LanmeTro session);
}
