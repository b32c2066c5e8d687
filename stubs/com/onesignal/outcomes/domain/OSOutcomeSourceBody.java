// Stand-in for OneSignal's outcomes.domain.OSOutcomeSourceBody (not served here): the notification
// and in-app message ids of one outcome source, as app/outcome/OutcomeSource writes them to JSON.
package com.onesignal.outcomes.domain;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OSOutcomeSourceBody {
    private final JSONArray notificationIds;
    private final JSONArray inAppMessagesIds;

    public OSOutcomeSourceBody(JSONArray notificationIds, JSONArray inAppMessagesIds) {
        this.notificationIds = notificationIds;
        this.inAppMessagesIds = inAppMessagesIds;
    }

    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject()
                .put("notification_ids", notificationIds)
                .put("in_app_message_ids", inAppMessagesIds);
    }

    @Override
    public String toString() {
        return "OSOutcomeSourceBody{notificationIds=" + notificationIds
                + ", inAppMessagesIds=" + inAppMessagesIds + '}';
    }
}
