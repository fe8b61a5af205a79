package trader.workspace.predefined;

/** The states of a shared query whose result is kept for later callbacks. */
class PostProcessorCache {

    /**
     * QueryHolder starts in QUERY_NOT_SENT and moves to QUERY_SENT when its first callback comes.
     */
    enum State {
        /** The query could not be sent (no connection); a later callback sends it again. */
        QUERY_NOT_SENT,
        /** The query is out and its callbacks wait for the answer. */
        QUERY_SENT,
        /** The answer came and is kept for callbacks that come later. */
        QUERY_DONE
    }

    /**
     * Holds only the State enum; no instances.
     */
    private PostProcessorCache() {
    }
}
