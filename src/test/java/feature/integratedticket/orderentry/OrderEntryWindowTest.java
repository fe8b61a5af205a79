package feature.integratedticket.orderentry;

import static org.junit.Assert.*;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import jclient.AppContext;
import jclient.Contract2;
import jfix.TifUtil;
import pelbetec.selection.HotkeySelection;
import syvivio.OrderType;

public class OrderEntryWindowTest {

    @Before
    public void session() {
        // AppContext and its FeatureManager are shared instances; create each only when absent so
        // tests in the same JVM reuse one session.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        if (AppContext.getInstance().getFeatureManager() == null) {
            AppContext.getInstance().setFeatureManager(new feature.selector.FeatureManager(AppContext.getInstance()));
        }
    }

    @Test
    public void aContractFillsTheOrderComboAndOpgIsTakenOnlyByALimitOrder() throws Exception {
        // The window is built and driven on the event thread; invokeAndWait wraps a failed assert
        // and rethrows it, so the test still fails.
        SwingUtilities.invokeAndWait(() -> {
            OrderEntryWindow w = new OrderEntryWindow(new HotkeySelection(null, null));
            OrderEntryPanel2 panel = OrderEntryWindow.getEntryHandler(w);
            Contract2 c = new Contract2();
            c.setConid(265598);
            c.setFullSymbol("AAPL");
            c.setSymbol("AAPL");
            c.setExchange("SMART");
            c.setCurrency("USD");
            panel.open(c);

            JComboBox combo = w.getOrderCombo();
            // A freshly opened contract yields a single entry, selected and bound to that
            // contract, which is also the order Buy would send.
            assertEquals(1, combo.getItemCount());
            assertSame(c, ((OrderContext) combo.getSelectedItem()).getSession().getContract());
            assertSame(c, panel.currentOrder().getContract());

            // Add DAY and OPG only when the TIF combo lacks them, so the items are never listed
            // twice.
            for (String tif : new String[] { "DAY", "OPG" }) {
                if (((DefaultComboBoxModel) w.getTifCombo().getModel()).getIndexOf(tif) < 0)
                    w.getTifCombo().addItem(tif);
            }
            w.getTifCombo().setSelectedItem("DAY");
            assertEquals(TifUtil.fromText("DAY"), panel.currentOrder().getTif());

            // an order with no type refuses OPG: the TIF stays and the combo goes back
            char before = panel.currentOrder().getTif();
            Object shown = w.getTifCombo().getSelectedItem();
            // the new order takes the type the ticket shows; one with no type refuses OPG
            assertEquals(w.getSelectedOrderType(), panel.currentOrder().getOrderType());
            // With no order type, OPG is refused: the order keeps its TIF and the combo falls back
            // to the item it showed.
            panel.currentOrder().setOrderType(null);
            w.getTifCombo().setSelectedItem("OPG");
            assertEquals(before, panel.currentOrder().getTif());
            assertEquals(shown, w.getTifCombo().getSelectedItem());

            // Once the order is a limit order, OPG reaches both the order and the combo.
            panel.currentOrder().setOrderType(OrderType.LIMIT);
            w.getTifCombo().setSelectedItem("OPG");
            assertEquals(TifUtil.fromText("OPG"), panel.currentOrder().getTif());
            assertEquals("OPG", w.getTifCombo().getSelectedItem());
        });
    }

    @Test
    public void anOrderRemovedWhileTheTicketHasNothingOpenLeavesTheManualEntrySelected() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            OrderEntryWindow w = new OrderEntryWindow(new HotkeySelection(null, null));
            // No contract is open, so this removal matches nothing; the selection must stay on the
            // manual entry. run() is called directly, not queued.
            jclient.Order filled = new jclient.Order(Contract2.EMPTY, trader.order.WindowType.TEST);
            filled.setOrderId(7);
            new OrderRemovalTask(OrderEntryWindow.getEntryHandler(w), filled).run();
            assertTrue(((OrderContext) w.getOrderCombo().getSelectedItem()).isManual());
        });
    }
}
