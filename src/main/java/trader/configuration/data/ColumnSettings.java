package trader.configuration.data;

import jcolumn.Layout;

/**
 * The column layout a window's settings hold; while none is set, the defaults are taken.
 */
public class ColumnSettings {
    private Layout layout;
    /**
     * Transient, so the account is left out of serialization and is null after reading until set
     * again.
     */
    private transient jalrotor.def.AccountSpec account;

    /** The account the columns show values for; the session sets it at each start, it is not saved. */
    public jalrotor.def.AccountSpec getAccount() {
        return account;
    }

    public void setAccount(jalrotor.def.AccountSpec account) {
        this.account = account;
    }

    public Layout getLayout() {
        return layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    /** Takes the default layout when no layout is set. */
    public void apply(Layout defaults) {
        // Only an unset layout is filled; a layout already set is kept.
        if (layout == null) {
            layout = defaults;
        }
    }
}
