// Stand-in for OneSignal's influence.domain.OSInfluenceType (not served here).
package com.onesignal.influence.domain;

public enum OSInfluenceType {
    DIRECT, INDIRECT, UNATTRIBUTED, DISABLED
}
