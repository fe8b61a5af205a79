package cybezo.settings;

import com.ib.chart.action.ChartActionCatalog;

/**
 * The shown flags of chart toolbar items as bits: bit i stands for the i-th item.
 */
public class BranchFlags {

    private final ArChartToolbarItem m_items;

    public BranchFlags(ArChartToolbarItem items) {
        m_items = items;
    }

    /** Shows each item whose bit is set and hides the others. */
    public void apply(int flags) {
        for (int i = 0; i < m_items.size(); i++) {
            // Items from index 32 on have no bit and are always hidden.
            m_items.getItem(i).setShown(i < 32 && (flags & (1 << i)) != 0);
        }
    }

    /** The bits of the items that are shown. */
    public int getFlags() {
        int flags = 0;
        // Only the first 32 items count; e.g. items 0 and 2 shown gives 5.
        for (int i = 0; i < m_items.size() && i < 32; i++) {
            if (m_items.getItem(i).isShown()) {
                // With bit 31 set the result is negative.
                flags |= 1 << i;
            }
        }
        return flags;
    }

    /** An item for each chart action, all shown or all hidden. */
    public static ArChartToolbarItem createItems(boolean shown) {
        // One item per catalog action, in catalog order, so bit i follows that order.
        ArChartToolbarItem items = new ArChartToolbarItem();
        for (ChartAction action : ChartActionCatalog.ALL_ACTIONS) {
            ChartToolbarItem item = new ChartToolbarItem(action);
            item.setShown(shown);
            items.add(item);
        }
        return items;
    }
}
