// Stand-in for OneSignal's influence.domain.OSInfluence (not served here): only the type, which
// app/outcome/OutcomeStore takes and returns in lists.
package com.onesignal.influence.domain;

public class OSInfluence {
}
