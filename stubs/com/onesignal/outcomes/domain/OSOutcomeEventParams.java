// Stand-in for OneSignal's outcomes.domain.OSOutcomeEventParams (not served here): only the type,
// which app/outcome/OutcomeStore takes and returns.
package com.onesignal.outcomes.domain;

public class OSOutcomeEventParams {
}
