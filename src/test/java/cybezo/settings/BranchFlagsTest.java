package cybezo.settings;

import static org.junit.Assert.*;

import org.junit.Test;

import com.ib.chart.action.ChartActionCatalog;

public class BranchFlagsTest {

    @Test
    public void shownItemsRoundTripThroughTheirBits() {
        // With false, every item starts hidden, so the flags start at 0.
        ArChartToolbarItem items = BranchFlags.createItems(false);
        assertEquals(ChartActionCatalog.ALL_ACTIONS.length, items.size());
        BranchFlags flags = new BranchFlags(items);
        assertEquals(0, flags.getFlags());

        // Bit i stands for item i, so 0b101 shows items 0 and 2 and hides item 1.
        flags.apply(0b101);
        assertTrue(items.getItem(0).isShown());
        assertFalse(items.getItem(1).isShown());
        assertTrue(items.getItem(2).isShown());
        assertEquals(0b101, flags.getFlags());

        // With every item shown, all bits are set: three items give (1 << 3) - 1 = 7; from 32
        // items on, every bit of the int is set, which is -1.
        int all = BranchFlags.createItems(true).size() >= 32 ? -1 : (1 << items.size()) - 1;
        assertEquals(all, new BranchFlags(BranchFlags.createItems(true)).getFlags());
    }

    @Test
    public void aSavedItemRunsItsActionOrTheDefault() {
        ChartToolbarItem item = new ChartToolbarItem(ChartActionCatalog.ALL_ACTIONS[3]);
        assertSame(ChartActionCatalog.ALL_ACTIONS[3], item.getAction());
        // An id that matches no action in the catalog falls back to the default action.
        item.setActionId(-12345);
        assertSame(ChartActionCatalog.DEFAULT_ACTION, item.getAction());
    }
}
