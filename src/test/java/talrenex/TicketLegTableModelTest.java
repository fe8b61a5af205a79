package talrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import jclient.AppContext;

import org.junit.Test;

public class TicketLegTableModelTest {

    /**
     * Ids are static and only grow, so every leg built in any test gets its own id.
     */
    private static int legId = 500;

    private static OrderRow leg(int quantity, boolean market) {
        RowDetails details = new RowDetails("leg", ++legId);
        OrderRow.Terms terms = new OrderRow.Terms() {
            public boolean isMarketOrder() {
                return market;
            }

            public String description() {
                return "IBM";
            }

            public String symbol() {
                return "IBM";
            }

            public String exchange() {
                return "SMART";
            }

            public double multiplier() {
                return 1;
            }

            public double referencePrice() {
                return Double.MAX_VALUE;
            }

            public char side() {
                return '1';
            }

            public double limitPrice() {
                return 12.5;
            }
        };
        return new OrderRow() {
            public RowDetails details() {
                return details;
            }

            public int quantity() {
                return quantity;
            }

            public Terms contract() {
                return terms;
            }

            public String priceText() {
                return "12.5";
            }

            public boolean isComboLeg() {
                return false;
            }

            public OrderRow parentRow() {
                return null;
            }

            public Object comboId() {
                return null;
            }

            public int conid() {
                return 8314;
            }

            public String exchange() {
                return "SMART";
            }

            public void setModified(boolean modified) {
            }
        };
    }

    /**
     * Only a privileged client may edit quantities; see the read-only case below.
     */
    private static AppContext editingClient() {
        AppContext client = new AppContext();
        client.setPrivileged(true);
        return client;
    }

    @Test
    public void newTicketTakesTheLegAndLoweredQuantitiesAreSplitIntoANewRow() throws Exception {
        TicketLegTableModel model = new TicketLegTableModel(editingClient(), leg(100, false));
        assertEquals(1, model.getRowCount());
        // Column 5 holds the quantity and column 6 the price, both as text.
        assertEquals("100", model.getValueAt(0, 5));
        assertEquals("12.5", model.getValueAt(0, 6));
        assertTrue(model.isCellEditable(0, 5));

        // Lowering 100 to 60 puts the remaining 40 into a new row at the same price, so the total
        // stays 100.
        model.setValueAt("60", 0, 5);
        assertEquals(2, model.getRowCount());
        assertEquals("60", model.getValueAt(0, 5));
        assertEquals("40", model.getValueAt(1, 5));
        assertEquals("12.5", model.getValueAt(1, 6));
        assertEquals(100, model.getTotalQuantity());
        // Rows that sum to the leg's quantity pass validation.
        model.validateRows();

        // a zero quantity drops the row and gives its quantity to the last row left
        model.setValueAt("0", 1, 5);
        assertEquals(1, model.getRowCount());
        assertEquals("100", model.getValueAt(0, 5));

        // raising the quantity above the leg is refused when the rows are checked
        model.setValueAt("120", 0, 5);
        assertEquals(120, model.getTotalQuantity());
        // validateRows reports the excess by throwing ColumnOwner.
        try {
            model.validateRows();
            fail();
        } catch (ColumnOwner expected) {
        }
    }

    @Test
    public void marketLegsStartWithoutAPriceAndOnlyEditorsMayChangeQuantities() {
        TicketLegTableModel model = new TicketLegTableModel(editingClient(), leg(10, true));
        // A market leg starts with an empty price, yet the price cell can still be set.
        assertEquals("", model.getValueAt(0, 6));
        assertEquals("10", model.getValueAt(0, 5));
        model.setValueAt("11.25", 0, 6);
        assertEquals("11.25", model.getValueAt(0, 6));

        AppContext viewer = new AppContext();
        // A plain AppContext is not privileged: quantity is locked, while column 0 stays editable.
        TicketLegTableModel readOnly = new TicketLegTableModel(viewer, leg(10, false));
        assertFalse(readOnly.isCellEditable(0, 5));
        assertTrue(readOnly.isCellEditable(0, 0));
    }
}
