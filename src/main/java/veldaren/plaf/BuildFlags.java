package veldaren.plaf;

/**
 * Shared guard flag read by the look and feel classes; nonzero skips their work.
 */
public final class BuildFlags {

    /**
     * Not volatile, so a change made on one thread may not be seen at once by others.
     */
    public static int mode;

    private BuildFlags() {
    }
}
