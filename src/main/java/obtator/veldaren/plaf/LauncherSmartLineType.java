package obtator.veldaren.plaf;

/**
 * Line kinds of a SmartLineBorder.
 */
public final class LauncherSmartLineType {
    /** How one side of the border draws its line. */
    public enum SmartLineConstant {
        /** The border's own choice for that side. */
        DEFAULT,
        /**
         * A line drawn unbroken along the side.
         */
        SOLID,
        /** A line fading out towards its end. */
        FADED,
        NONE
    }

    /**
     * This class only holds the enum, so the private constructor keeps it from being instantiated.
     */
    private LauncherSmartLineType() {
    }
}
