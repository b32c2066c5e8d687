package app.review;

/**
 * A screen that can show the store review prompt through ReviewPrompter.
 */
public interface ReviewCallback {
}
