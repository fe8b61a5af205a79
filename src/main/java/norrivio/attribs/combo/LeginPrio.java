package norrivio.attribs.combo;

/**
 * The leg-in priority of a combo order: the turn in which each leg is sent.
 */
public final class LeginPrio {

    /** Guard read by the combo attributes; set, their checks are skipped. */
    public static boolean bypass;

    /** The legs of a leg-in order, by their turn. */
    public enum Type {
        /**
         * SECOND_IN is the only turn listed.
         */
        SECOND_IN
    }

    /**
     * Holds only the static guard and the enum.
     */
    private LeginPrio() {
    }
}
