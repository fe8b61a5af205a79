package tordenex;

/**
 * Holds the basket summary's control flag; 0, the default, takes every normal branch.
 */
class LegRenderer {
    /**
     * Static, so one value holds for every summary. It is 0 until set.
     */
    static int controlFlag;

    private LegRenderer() {
    }
}
