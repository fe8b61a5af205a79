/*
 * Tests the desk report editor: it fills its fields from the report a DeskReportSource supplies,
 * validates them, and copies them back on save. A failed check throws a TraderException whose
 * owner is the offending component, which rejectedAt returns so each check can be pinned to one
 * field. The range check compares the quantity with the order's quantity, reached through the
 * source's order context.
 */
package feature.oats.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static jclient.MainWindowSession.findBelow;

import java.awt.Component;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JTextArea;

import feature.oats.data.DeskReport;
import feature.oats.data.OatsReport;
import feature.oats.enums.DeskType;

import trader.common.TraderException;

import veldaren.LongField;

import org.junit.Test;

public class DeskReportPanelTest {

    /**
     * Returns the component validateFields rejected, or null when every field passes; range
     * selects whether the quantity is also held against the order.
     */
    private static Component rejectedAt(DeskReportPanel panel, boolean range) {
        try {
            panel.validateFields(range);
        } catch (TraderException e) {
            return e.getOwner();
        }
        return null;
    }

    @Test
    public void editorShowsTheReportAndSavesOnlyValidFieldsWithinTheOrderQuantity() throws Exception {
        DeskReport report = new DeskReport("D-1", new Date(0), DeskType.TRADING, 100);
        report.setDescription("Block of IBM");
        report.setMemo("desk memo");
        OatsReport order = new OatsReport("O-1", "77", new Date(0));
        order.setFields(new feature.oats.data.OrderFieldsReport.Fields(null, null));
        order.getFields().setQuantity(150);
        DeskReportSource source = new DeskReportSource() {
            public DeskReport getDeskReport() {
                return report;
            }

            public OrderContext getOrderContext() {
                // Nested lambdas whose innermost one returns the order with quantity 150, the
                // upper limit for the desk quantity.
                return () -> () -> order;
            }
        };
        DeskReportPanel panel = new DeskReportPanel(source);
        panel.populateFields();
        LongField quantity = findBelow(panel, LongField.class);
        JComboBox deskTypes = null;
        // The desk type box is taken from the panel's direct children, skipping OatsFlags so the
        // memo component is not mistaken for it.
        for (Component c : panel.getComponents()) {
            if (c instanceof JComboBox && !(c instanceof OatsFlags)) {
                deskTypes = (JComboBox) c;
            }
        }
        OatsFlags memo = findBelow(panel, OatsFlags.class);
        assertEquals(100, quantity.getValue());
        assertSame(DeskType.TRADING, deskTypes.getSelectedItem());
        assertEquals("desk memo", memo.getMemo());
        assertNull(rejectedAt(panel, true));

        // more than the order holds is refused, and the report keeps its values
        quantity.setValue(151);
        // 151 exceeds the order's 150, so the range check rejects the quantity field, while the
        // same value passes without it.
        assertSame(quantity, rejectedAt(panel, true));
        assertNull(rejectedAt(panel, false));
        // saveFields applies the range check, so it throws here and the report keeps quantity 100.
        try {
            panel.saveFields();
            fail();
        } catch (TraderException expected) {
        }
        assertEquals(100, report.getQuantity());

        // 150 equals the order quantity and is accepted, so the limit is inclusive.
        quantity.setValue(150);
        deskTypes.setSelectedItem(DeskType.SALES);
        panel.saveFields();
        assertEquals(150, report.getQuantity());
        assertSame(DeskType.SALES, report.getDeskType());

        // required fields are checked in order: memo, desk type, quantity
        memo.setMemo("");
        // An empty memo is rejected even without the range check.
        assertSame(memo, rejectedAt(panel, false));
        memo.setMemo("m");
        deskTypes.setSelectedItem(null);
        assertSame(deskTypes, rejectedAt(panel, false));
        deskTypes.setSelectedItem(DeskType.OTHER);
        // Text that is not a number makes the quantity field fail.
        quantity.setText("many");
        assertSame(quantity, rejectedAt(panel, false));
        // The panel hands back the report's own special handling codes object, compared by
        // identity.
        assertTrue(panel.getSpecialHandlingCodes() == report.getSpecialHandlingCodes());
    }

    @Test
    public void withoutAReportTheFieldsAreEmptied() {
        DeskReportPanel panel = new DeskReportPanel(new DeskReportSource() {
            public DeskReport getDeskReport() {
                return null;
            }

            public OrderContext getOrderContext() {
                return null;
            }
        });
        panel.populateFields();
        // With a null report the quantity shows 0, the memo is empty and there are no handling
        // codes.
        assertEquals(0, findBelow(panel, LongField.class).getValue());
        assertEquals("", findBelow(panel, OatsFlags.class).getMemo());
        assertNull(panel.getSpecialHandlingCodes());
        assertEquals(DeskType.SALES, DeskType.findByKey("S"));
    }

    @Test
    public void aReportWithoutDescriptionShowsTheEditorDefault() {
        DeskReport report = new DeskReport("D-2", new Date(0), DeskType.TRADING, 100);
        // A description of only whitespace counts as none, so the text area shows a non-blank
        // default instead.
        report.setDescription(" ");
        DeskReportPanel panel = new DeskReportPanel(new DeskReportSource() {
            public DeskReport getDeskReport() {
                return report;
            }

            public OrderContext getOrderContext() {
                return null;
            }
        });
        panel.populateFields();
        assertFalse(findBelow(panel, JTextArea.class).getText().trim().isEmpty());
    }
}
