package feature.rss;

/**
 * Stops a walk over feed links once it is stopped; NEVER lets the walk visit every link.
 */
public interface LinkStopCondition {

    LinkStopCondition NEVER = new LinkStopCondition() {
        @Override
        public boolean isStopped() {
            // This always returns false, so the walk is never cut short.
            return false;
        }
    };

    boolean isStopped();
}
