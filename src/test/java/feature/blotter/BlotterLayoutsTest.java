package feature.blotter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import belvalio.Settings;
import jclient.AppContext;
import jcolumn.Layout;

public class BlotterLayoutsTest {

    /**
     * Tests share one AppContext singleton, so it and its settings are created only when absent;
     * whatever an earlier test installed stays.
     */
    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        if (AppContext.getSettings() == null) {
            AppContext.getInstance().setSettings(new Settings());
        }
    }

    /** The ids keep the defaults' order, hold only defaults (ids with no built column are dropped) and hold the given ones. */
    private static void assertDefaultsInOrder(int[] defaults, int[] ids, int... mustHave) {
        // d only moves forward, so each id must sit in defaults at or after the previous id's
        // place. An out-of-order or unknown id runs d past the end; a repeated id passes, since d
        // stays on it.
        int d = 0;
        for (int id : ids) {
            while (d < defaults.length && defaults[d] != id) {
                d++;
            }
            assertTrue("unexpected or misplaced column " + id, d < defaults.length);
        }
        for (int id : mustHave) {
            boolean found = false;
            for (int x : ids) {
                found |= x == id;
            }
            assertTrue("missing column " + id, found);
        }
    }

    @Test
    public void theMainBlotterTableGetsTheTicketAndOrderDefaultColumnsAndSorts() {
        Layout layout = BlotterLayouts.MAIN.createLayout();
        assertTrue(layout.isSortable());
        assertDefaultsInOrder(BlotterLayouts.primaryColumns(), layout.getPrimaryColumns().getIds(), 4, 5);
        assertDefaultsInOrder(BlotterLayouts.secondaryColumns(), layout.getSecondaryColumns().getIds(), 3220, 3301);
    }

    @Test
    public void theCrossOrderTableFallsBackToTheBlotterDefaultsAndIsBuiltIn() {
        Layout layout = BlotterLayouts.CROSS_ORDER.createLayout();
        assertDefaultsInOrder(BlotterLayouts.primaryColumns(), layout.getPrimaryColumns().getIds(), 4, 5);
        assertDefaultsInOrder(BlotterLayouts.secondaryColumns(), layout.getSecondaryColumns().getIds(), 3220, 3301);
        // CROSS_ORDER is a BlotterColumnSet that is built in and fixed: no customization and no
        // totals.
        BlotterColumnSet set = (BlotterColumnSet) BlotterLayouts.CROSS_ORDER;
        assertTrue(set.isBuiltIn());
        assertFalse(set.allowsCustomization());
        assertFalse(set.showsTotals());
    }

    @Test
    public void mergingKeepsTheGivenIdsAndAddsTheMissingOrderColumnsOnce() {
        // The given ids keep their place in front, and the missing defaults follow once each in
        // default order. An empty input yields exactly the secondary defaults.
        assertArrayEquals(new int[] { 3090, 1, 3320, 3004, 3130, 3210, 3220, 3180, 3294, 3301 },
                BlotterLayouts.mergeColumnIds(new int[] { 3090, 1, 3320 }));
        assertArrayEquals(BlotterLayouts.secondaryColumns(), BlotterLayouts.mergeColumnIds(new int[0]));
    }
}
