package feature.configure.plugins.custom.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import feature.configure.ConfigContext;
import feature.configure.ConfigValidationException;
import feature.selector.ColumnItem;
import feature.selector.StockLoanKind;

import jcolumn.Columns;
import jcolumn.Layout;

import veldaren.table.sparse.SparseTableModel.SparseTableLayoutStyle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import trader.configuration.data.TraderConfig;

/** The column pages of the settings: the user ticks the columns a layout shows, and applying writes them back. */
public class ColumnSelectionPanelTest {
    /**
     * Column ids. The panel lists the offered ids in the order of the array it is given.
     */
    private static final int PRICE = 3220;
    private static final int TIF = 3180;
    private static final int DESTINATION = 3294;

    /**
     * Saved static flags, reset in restore so other tests see their previous values.
     */
    private boolean advisor;
    private boolean flag;
    private final TraderConfig config = new TraderConfig(null, null);
    private final ConfigContext owner = new ConfigContext() {
        public String getKey() {
            return "Columns";
        }

        public String getId() {
            return "Columns";
        }

        public feature.configure.panels.generic.BasePanel getPanel() {
            return null;
        }
    };

    @Before
    public void flags() {
        advisor = AdvisorSection.active;
        flag = obtator.jutils.AppFlags.flag;
        AdvisorSection.active = false;
        obtator.jutils.AppFlags.flag = false;
    }

    @After
    public void restore() {
        AdvisorSection.active = advisor;
        obtator.jutils.AppFlags.flag = flag;
    }

    private static List<Integer> ids(Columns columns) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            ids.add(columns.columnAt(i).getId());
        }
        return ids;
    }

    /**
     * Reads the private listModel field by reflection. TickerColumnsSectionTest uses it too, so
     * renaming the field breaks both tests.
     */
    static StockLoanKind items(ColumnSelectionPanel panel) throws Exception {
        Field f = ColumnSelectionPanel.class.getDeclaredField("listModel");
        f.setAccessible(true);
        return (StockLoanKind) f.get(panel);
    }

    private static ColumnItem item(StockLoanKind items, int index) {
        return (ColumnItem) items.getElementAt(index);
    }

    @Test
    public void tickedColumnsReplaceTheLayoutsColumnsInListOrder() throws Exception {
        Layout layout = new Layout("orders");
        layout.getColumns().addColumn(PRICE);
        // Offered as DESTINATION, PRICE, TIF. Only PRICE is in the layout, so only item 1 starts
        // ticked.
        ColumnSelectionPanel panel = new ColumnSelectionPanel(owner, new int[] {DESTINATION, PRICE, TIF},
                config, SparseTableLayoutStyle.ORDER, layout);
        StockLoanKind items = items(panel);
        assertEquals(3, items.getSize());
        assertFalse(item(items, 0).isSelected());
        assertTrue(item(items, 1).isSelected());

        // DESTINATION is ticked after PRICE, but the result at 203 still puts it first. Columns
        // follow list order, not tick order.
        item(items, 0).setSelected(true);
        panel.apply(true);
        assertEquals(List.of(DESTINATION, PRICE), ids(layout.getColumns()));
        assertTrue(config.isModified());
    }

    @Test
    public void anUnchangedChoiceLeavesTheSettingsUnmodifiedAndNoChoiceIsRefused() throws Exception {
        Layout layout = new Layout("orders");
        layout.getColumns().addColumn(TIF);
        ColumnSelectionPanel panel = new ColumnSelectionPanel(owner, new int[] {PRICE, TIF}, config,
                SparseTableLayoutStyle.ORDER, layout);
        // Applying with the choice unchanged must leave the config unmodified.
        panel.apply(true);
        assertFalse(config.isModified());
        assertEquals(List.of(TIF), ids(layout.getColumns()));

        // Unticks the only ticked column. Apply refuses the empty choice and the layout keeps TIF.
        item(items(panel), 1).setSelected(false);
        try {
            panel.apply(true);
            fail("no column ticked");
        } catch (ConfigValidationException expected) {
        }
        assertEquals(List.of(TIF), ids(layout.getColumns()));
    }
}
