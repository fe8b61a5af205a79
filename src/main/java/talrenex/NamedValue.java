package talrenex;

/**
 * A value of an account kept under a name; Double.MAX_VALUE while it is not known.
 */
public interface NamedValue {
    /**
     * Callers must test for Double.MAX_VALUE before doing arithmetic with it.
     */
    double getValue();
}
