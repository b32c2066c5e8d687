/*
 * Holds optional direct and indirect outcome source bodies and serializes them to JSON. The
 * setters return this so they can be chained, and either body may be null.
 */
package app.outcome;

import com.onesignal.outcomes.domain.OSOutcomeSourceBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class OutcomeSource {
    private OSOutcomeSourceBody directBody;
    private OSOutcomeSourceBody indirectBody;

    public final OSOutcomeSourceBody getDirectBody() {

        return this.directBody;
    }

    public final OutcomeSource setDirectBody(OSOutcomeSourceBody body) {

        this.directBody = body;
        return this;
    }

    public final OSOutcomeSourceBody getIndirectBody() {

        return this.indirectBody;
    }

    public final OutcomeSource setIndirectBody(OSOutcomeSourceBody body) {

        this.indirectBody = body;
        return this;
    }

    public OutcomeSource(OSOutcomeSourceBody directBody, OSOutcomeSourceBody indirectBody) {

        super();
        this.directBody = directBody;
        this.indirectBody = indirectBody;
    }

    /**
     * Each key is added only when its body is non-null, so a source with neither body serializes
     * to an empty object; the local variable is reused for the indirect body.
     */
    public final JSONObject toJSONObject() throws JSONException {

        JSONObject jsonObject = new JSONObject();
        OSOutcomeSourceBody directBody = this.directBody;
        if (directBody != null) {
            jsonObject.put("direct", directBody.toJSONObject());
        }

        directBody = this.indirectBody;
        if (directBody != null) {
            jsonObject.put("indirect", directBody.toJSONObject());
        }

        return jsonObject;
    }

    public String toString() {

        return "OSOutcomeSource{directBody=" + this.directBody + ", indirectBody=" + this.indirectBody + '}';
    }
}
