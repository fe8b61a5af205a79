package pelbetec.selection;

/**
 * A toolbar button target that works on the market data of the selected contracts: it is enabled
 * only for the selections it can work on.
 */
public interface TickBase {
    /**
     * Called with the current selection; false keeps the button disabled.
     */
    boolean isEnabledFor(ChildRegistry selection);
}
