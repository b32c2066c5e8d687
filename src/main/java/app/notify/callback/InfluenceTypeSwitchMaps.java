/*
 * Holds two arrays indexed by OSInfluenceType ordinal, filled by the static block when the class
 * loads. Both map DIRECT to 1 and INDIRECT to 2. Every other ordinal keeps the default 0 in both
 * arrays, UNATTRIBUTED included.
 */
package app.notify.callback;

import com.onesignal.influence.domain.OSInfluenceType;

public final class InfluenceTypeSwitchMaps {
    public static final int[] influenceTypeCases = new int[OSInfluenceType.values().length];
    public static final int[] influenceTypeCasesCopy;

    static {
        OSInfluenceType direct = OSInfluenceType.DIRECT;
        influenceTypeCases[direct.ordinal()] = 1;
        OSInfluenceType indirect = OSInfluenceType.INDIRECT;
        influenceTypeCases[indirect.ordinal()] = 2;
        influenceTypeCasesCopy = new int[OSInfluenceType.values().length];
        influenceTypeCasesCopy[direct.ordinal()] = 1;
        influenceTypeCasesCopy[indirect.ordinal()] = 2;
    }
}
