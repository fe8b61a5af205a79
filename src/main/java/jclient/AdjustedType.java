package jclient;

/**
 * Returned by {@link Order#getAdjustedType()}.
 */
public class AdjustedType {

    /**
     * The value is false until setTrailing(true).
     */
    private boolean trailing;

    public boolean isTrailing() {
        return trailing;
    }

    public void setTrailing(boolean trailing) {
        this.trailing = trailing;
    }
}
