package app.core;

/**
 * Event will be fired in case user subscription status changes
 */
public class SubscriptionChangedEvent {
}
