package torlerel;

/**
 * A contract's request for its generic ticks, added to the contract with a priority; the manager
 * holds one and adds or removes it as the contract becomes visible.
 */
public class TickRequest {
    private final TickTag tag;

    public TickRequest() {
        // Without a tag, the request is for the index-capabilities tick.
        this(TorleRelRegistry.INDEX_CAPABILITIES);
    }

    public TickRequest(TickTag tag) {
        // The tag may be null; toString then shows "TickRequest[null]".
        this.tag = tag;
    }

    public TickTag getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "TickRequest[" + tag + "]";
    }
}
