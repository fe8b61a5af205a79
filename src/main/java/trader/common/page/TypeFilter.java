package trader.common.page;

/**
 * Takes only the rows of the classes it accepts.
 */
public interface TypeFilter {
    /**
     * True when rows of the class are kept; rows of other classes are left out.
     */
    boolean accepts(Class cls);
}
