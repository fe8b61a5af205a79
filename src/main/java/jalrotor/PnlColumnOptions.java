package jalrotor;

import jclient.AppContext;

/**
 * Marks the profit and loss columns of the account and portfolio tables, and gives their
 * display options.
 */
public interface PnlColumnOptions {

    /** The display options of the column. */
    default PnlColumnOptions getOptions() {
        // A column is its own options unless it overrides this.
        return this;
    }

    /** Whether the tooltip gives the full P&L text, as the extended tips do. */
    default boolean isDetailed() {
        // The setting is read on each call, so a change to extended tips takes effect at once.
        return AppContext.get().showsExtendedTips();
    }
}
