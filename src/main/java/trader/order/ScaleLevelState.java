/*
 * Holds a flag plus a lower and an upper bound. Both bounds default to Integer.MAX_VALUE, and the
 * static accessors read them.
 */
package trader.order;

class ScaleLevelState {
    private boolean flag;
    private int lowerBound;
    private int upperBound;

    boolean isFlag() {
        return this.flag;
    }

    void setFlag(final boolean flag) {
        this.flag = flag;
    }

    /**
     * Integer.MAX_VALUE, zero and negatives all count as no bound; for example, 0 gives false and
     * 10 gives true.
     */
    boolean hasUpperBound() {
        return this.upperBound > 0 && this.upperBound != Integer.MAX_VALUE;
    }

    ScaleLevelState() {
        this.lowerBound = Integer.MAX_VALUE;
        this.upperBound = Integer.MAX_VALUE;
    }

    /**
     * The defaults are set first and then overwritten by the arguments.
     */
    ScaleLevelState(final int lowerBound, final int upperBound) {
        this.lowerBound = Integer.MAX_VALUE;
        this.upperBound = Integer.MAX_VALUE;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    static int upperBoundOf(final ScaleLevelState scaleLevelState) {
        return scaleLevelState.upperBound;
    }

    static int lowerBoundOf(final ScaleLevelState scaleLevelState) {
        return scaleLevelState.lowerBound;
    }
}
