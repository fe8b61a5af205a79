package optionmodel;

/**
 * One computation an option model runs: what it computes, and for whom.
 */
public class Computation {
    private final String description;
    private final ModelListener requester;

    /**
     * The description serves only toString, while the requester is the listener the computation
     * runs for.
     */
    public Computation(String description, ModelListener requester) {
        this.description = description;
        this.requester = requester;
    }

    public ModelListener getRequester() {
        return requester;
    }

    @Override
    public String toString() {
        return description;
    }
}
