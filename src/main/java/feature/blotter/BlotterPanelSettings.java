package feature.blotter;

import jcolumn.Layout;

import belvalio.WindowGroup;

/**
 * The settings of one blotter panel: its window group, column layout, the account it shows and
 * the key its rows were last sorted by.
 */
public class BlotterPanelSettings implements BlotterSettings2 {
    /**
     * The group is unknown until one is set.
     */
    private WindowGroup windowGroup = WindowGroup.GROUP_UNKNOWN;
    private Layout layout;
    private String account;
    private int sortKey;

    public WindowGroup getWindowGroup() {
        return windowGroup;
    }

    public void setWindowGroup(WindowGroup windowGroup) {
        this.windowGroup = windowGroup;
    }

    /** The column layout; the blotter orders layout until one is set. */
    public Layout getLayout() {
        // The default is taken on the first read and kept; after setLayout(null), the next read
        // takes the default again.
        if (layout == null) {
            layout = BlotterLayouts.ORDERS_KIND.getLayout();
        }
        return layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    /** The account whose tickets are shown; null for all. */
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * This is the sort key, 0 until set.
     */
    public int getKey() {
        return sortKey;
    }

    public void setKey(int sortKey) {
        this.sortKey = sortKey;
    }

    /**
     * This is 0 until set.
     */
    private int trailingKey;

    /** The trailing key the blotter applies to its orders. */
    public int getTrailingKey() {
        return trailingKey;
    }

    public void setTrailingKey(int trailingKey) {
        this.trailingKey = trailingKey;
    }
}
