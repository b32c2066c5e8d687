package app.playback.selector;

/**
 * Scores a {@link Playable}.
 */
public interface PlayableScorer {
    /**
     * Scores a playable.
     * @param playable a playable
     * @return a score to applies for the given playable
     */
    int score(Playable playable);

    /**
     * Gives every playable 0, so all rank equal.
     */
    public final PlayableScorer ZERO_SCORER = new PlayableScorer() {
        @Override
        public int score(Playable playable) {
            return 0;
        }
    };
}
