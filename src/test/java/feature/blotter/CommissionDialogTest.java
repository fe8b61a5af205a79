/*
 * Exercises CommissionDialog on a combo order of two legs. Setup builds legs with conids 11 and 12
 * and symbols L11 and L12, then wraps them in a combo contract and in an order with combo data and
 * empty attributes. Each test builds the dialog on the event thread and takes the first
 * AttributeField in its content pane as the commission field. The tests check that the commission
 * is shown and written back on OK, that Double.MAX_VALUE shows blank and survives a blank OK, and
 * that a dialog adds one change listener to a leg and removes it on dispose.
 */
package feature.blotter;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;

import javax.swing.SwingUtilities;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;
import jalrorio.order.ComboOrderData;
import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;
import norrivio.attribs.blotter.Commission;
import norrivio.components.AttributeField;

import org.junit.Before;
import org.junit.Test;

/** The commission dialog of a combo order: one attribute row per leg, the order's commission shown, the typed one written back on OK. */
public class CommissionDialogTest {

    private Order order;

    @Before
    public void session() {
        // An existing AppContext is reused, and one is created only when none exists yet.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        ComboLegs legs = new ComboLegs();
        for (int conid : new int[] {11, 12}) {
            Contract2 leg = new Contract2();
            leg.setConid(conid);
            leg.setSymbol("L" + conid);
            legs.addLeg(new ComboLeg(leg, conid, 1, conid == 11 ? '1' : '2', '0'));
        }
        Contract2 combo = new Contract2();
        combo.setConid(28812380);
        combo.setSecType(jfix.SecurityType.COMBO);
        combo.setComboLegs(legs);
        // The legs are set twice, as the ComboLegs object and as a plain list copied from it.
        combo.setLegs(new java.util.ArrayList<Object>(legs.getLegs()));
        order = new Order();
        order.setContract(combo);
        order.setComboData(ComboOrderData.create(combo, legs));
        order.setAttributes(new norrivio.Attributes());
    }

    /**
     * Depth-first search that returns the first AttributeField in component order, or null when
     * there is none.
     */
    private static AttributeField field(Container in) {
        for (Component c : in.getComponents()) {
            if (c instanceof AttributeField) {
                return (AttributeField) c;
            }
            if (c instanceof Container) {
                AttributeField found = field((Container) c);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theOrdersCommissionIsShownAndTheTypedOneIsKeptOnOk() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The commission is set before the dialog is built, so the dialog shows 2.5 when it
            // fills its field.
            order.getDetails().setCommission(2.5);
            CommissionDialog dialog = new CommissionDialog(null, order, false);
            try {
                // The table has one row per leg, and the combo has two legs.
                assertEquals(2, CommissionDialog.getTable(dialog).getRowCount());
                AttributeField field = field(dialog.getContentPane());
                assertEquals(Commission.INSTANCE.formatPrice(2.5), field.getText());
                field.setText("3.25");
                // onOk must report success and write the typed 3.25 into the order's details.
                assertTrue(dialog.onOk());
                assertEquals(3.25, order.getDetails().getCommission(), 1e-9);
            } finally {
                dialog.dispose();
            }
        });
    }

    @Test
    public void closingTheDialogEndsTheLegsMarketDataSubscriptions() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Contract2 leg = AppContext.getInstance().getContractRegistry().lookup(11, "L11");
            // The listener count is taken first, so the test checks only the change this dialog
            // makes, whatever listeners were already attached.
            int before = leg.getChangeListeners().size();
            CommissionDialog dialog = new CommissionDialog(null, order, true);
            assertEquals(before + 1, leg.getChangeListeners().size());
            dialog.dispose();
            assertEquals(before, leg.getChangeListeners().size());
        });
    }

    @Test
    public void anUnsetCommissionShowsBlankAndABlankFieldLeavesItUnset() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Double.MAX_VALUE is the unset commission: it shows as an empty field, and OK on that
            // empty field leaves it at exactly MAX_VALUE.
            order.getDetails().setCommission(Double.MAX_VALUE);
            CommissionDialog dialog = new CommissionDialog(null, order, true);
            try {
                AttributeField field = field(dialog.getContentPane());
                assertEquals("", field.getText());
                assertTrue(dialog.onOk());
                assertEquals(Double.MAX_VALUE, order.getDetails().getCommission(), 0);
            } finally {
                dialog.dispose();
            }
        });
    }
}
