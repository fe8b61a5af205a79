package trader.common.activity;

/**
 * Moves the divider above the order part of a window when that part needs room.
 */
public interface DividerAdjuster {

    /** Makes room for delta more pixels; lastChild ends an adjustment run. */
    void adjustDivider(int delta, boolean lastChild);

    /**
     * The same adjustment, without saying whether it ends a run.
     */
    void adjustDivider(int delta);

    /** True when the order part is collapsed. */
    boolean isCollapsed();
}
