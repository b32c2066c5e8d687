/*
 * Maps each OSInfluenceType ordinal to a case number: DIRECT 1, INDIRECT 2, UNATTRIBUTED 3;
 * ordinals not set here stay 0.
 */
package app.notify.callback;

import com.onesignal.influence.domain.OSInfluenceType;

public final class InfluenceTypeSwitchMap {
    public static final int[] influenceTypeCases = new int[OSInfluenceType.values().length];

    static {
        influenceTypeCases[OSInfluenceType.DIRECT.ordinal()] = 1;
        influenceTypeCases[OSInfluenceType.INDIRECT.ordinal()] = 2;
        influenceTypeCases[OSInfluenceType.UNATTRIBUTED.ordinal()] = 3;
    }
}
