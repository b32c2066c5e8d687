/*
 * Declares the storage operations for outcome events, notification ids and influence ids, with no
 * behavior of its own. Callers depend only on this contract, so each implementation decides how
 * events are persisted, updated and removed, and saveOutcome passes the given
 * OneSignalApiResponseHandler along.
 */
package app.outcome;

import com.onesignal.OneSignalApiResponseHandler;

import com.onesignal.influence.domain.OSInfluence;
import com.onesignal.outcomes.domain.OSOutcomeEventParams;

import java.util.List;
import java.util.Set;

/**
 * Storage contract for outcome events, notification ids and influence ids. saveOutcome also takes
 * a OneSignalApiResponseHandler.
 */
public interface OutcomeStore {
    void addObserver(OSOutcomeEventParams event);

    List<OSInfluence> getInfluences(String name, List<OSInfluence> influences);

    Set<String> getIds();

    List<OSOutcomeEventParams> getSavedNotifications();

    void saveNotificationIds(Set<String> ids);

    void saveInfluenceIds(String first, String second);

    void saveOutcome(String id, int type, OSOutcomeEventParams event, OneSignalApiResponseHandler handler);

    void updateNotification(OSOutcomeEventParams event);

    void removeNotification(OSOutcomeEventParams event);
}
