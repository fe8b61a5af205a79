package feature.market;

/**
 * How a shown size changed with its last update.
 */
public interface ISizeDisplay {

    /** The direction of the last change of a size; NONE until it changed. */
    enum UpdateType {
        NONE,
        UP,
        DOWN;

        /** The change from the old size to the new one; NONE when either is unknown (MAX_VALUE). */
        public static UpdateType of(double oldSize, double newSize) {
            // E.g. of(100, 150) is UP and of(150, 100) is DOWN; an equal size or a missing one
            // (MAX_VALUE) gives NONE.
            if (oldSize == Double.MAX_VALUE || newSize == Double.MAX_VALUE || oldSize == newSize) {
                return NONE;
            }
            return newSize > oldSize ? UP : DOWN;
        }
    }
}
