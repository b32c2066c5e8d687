package app.outcome;

import com.onesignal.OneSignalApiResponseHandler;

import com.onesignal.influence.domain.OSInfluence;

import java.util.List;
import java.util.Set;

/**
 * Storage contract for outcome events, notification ids and influence ids. saveOutcome also takes
 * an a4_2 handler.
 */
public interface OutcomeStore {
    void addObserver(OutcomeEvent event);

    List<OSInfluence> getInfluences(String name, List<OSInfluence> influences);

    Set<String> getIds();

    List<OutcomeEvent> getSavedNotifications();

    void saveNotificationIds(Set<String> ids);

    void saveInfluenceIds(String first, String second);

    void saveOutcome(String id, int type, OutcomeEvent event, OneSignalApiResponseHandler handler);

    void updateNotification(OutcomeEvent event);

    void removeNotification(OutcomeEvent event);
}
