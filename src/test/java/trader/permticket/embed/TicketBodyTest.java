/*
 * Runs an EmbeddedTicket end to end inside a LoggedInSession. The ticket is built in a JFrame on
 * the event thread and given a contract, and after a short pause its order type combo, body cells
 * and Buy button are driven on the event thread too. The resulting orders are read from the
 * session's order manager on the test thread once invokeAndWait has returned after the click. The
 * helper find walks the component tree depth first to reach the combo, the SparseTable body and
 * the Buy button.
 */
package trader.permticket.embed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jclient.Contract2;
import jclient.LoggedInSession;
import jclient.Order;

import org.junit.Test;

import syvivio.OrderType;
import veldaren.table.sparse.SparseTable;

/**
 * The order ticket shows its ticket body; the quantity and limit price entered in
 * its cells show there and go out in the order.
 */
public class TicketBodyTest {

    @Test(timeout = 30000)
    public void theQuantityAndLimitPriceEnteredInTheBodyGoOutInTheOrder() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            // A FeatureManager is put on the session context before any ticket is created.
            session.context.setFeatureManager(new feature.selector.FeatureManager(session.context));
            Contract2 acme = acme();
            // A one-element array lets the event-thread lambda hand the ticket back to the test
            // thread.
            EmbeddedTicket[] ticket = new EmbeddedTicket[1];
            SwingUtilities.invokeAndWait(() -> {
                ticket[0] = new EmbeddedTicket();
                JFrame frame = new JFrame();
                frame.add(ticket[0]);
                ticket[0].setContract(acme);
                frame.pack();
            });
            // A fixed 300 ms pause is the only wait between setting the contract and using the
            // ticket.
            Thread.sleep(300);
            SwingUtilities.invokeAndWait(() -> {
                // The first TwsComboBox found depth first is taken to be the order type combo.
                find(ticket[0], veldaren.TwsComboBox.class, null).setSelectedItem(OrderType.DEFAULT_TYPE);
            });
            SwingUtilities.invokeAndWait(() -> {
                SparseTable table = find(ticket[0], SparseTable.class, null);
                // Walks row 0 column by column and types only into the cells whose column id is
                // 3130 or 3220, leaving every other cell as it is.
                for (int cell = 0; cell < table.getColumnCount(); cell++) {
                    int id = table.getOrderSource().getCellColumn(0, cell).getId();
                    String text = id == 3130 ? "100" : id == 3220 ? "41.5" : null;
                    if (text != null) {
                        assertTrue("cell " + id + " is entered", table.editCellAt(0, cell));
                        ((JTextField) table.getEditorComponent()).setText(text);
                        // stopCellEditing commits the typed text to the cell before the renderer
                        // is asked what it shows.
                        table.getCellEditor().stopCellEditing();
                        // the cell shows what was entered
                        Component shown = table.prepareRenderer(table.getCellRenderer(0, cell), 0, cell);
                        // The rendered component is cast to JLabel; any other component type fails
                        // the test with a ClassCastException.
                        assertEquals(text, ((javax.swing.JLabel) shown).getText());
                    }
                }
                // The click runs in the same event-thread task, right after the last cell is
                // committed.
                find(ticket[0], AbstractButton.class, "Buy").doClick();
            });
            List<Order> orders = session.context.getOrderManager().getOrders();
            assertEquals(1, orders.size());
            assertEquals(100, orders.get(0).getQuantity());
            assertEquals(41.5, orders.get(0).getLimitPrice(), 0);
        }
    }

    /** MKT picked in the ticket's type combo goes out as a market order, with no price needed. */
    @Test(timeout = 30000)
    public void aMarketOrderPickedInTheTypeComboGoesOutAsAMarketOrder() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            session.context.setFeatureManager(new feature.selector.FeatureManager(session.context));
            Contract2 acme = acme();
            EmbeddedTicket[] ticket = new EmbeddedTicket[1];
            SwingUtilities.invokeAndWait(() -> {
                ticket[0] = new EmbeddedTicket();
                // Unlike the first test, this frame is neither packed nor shown.
                new JFrame().add(ticket[0]);
                // the ticket shows LMT when its new order opens, then MKT is picked
                find(ticket[0], veldaren.TwsComboBox.class, null).setSelectedItem(OrderType.DEFAULT_TYPE);
                ticket[0].setContract(acme);
            });
            Thread.sleep(300);
            SwingUtilities.invokeAndWait(() -> {
                find(ticket[0], veldaren.TwsComboBox.class, null).setSelectedItem(OrderType.MARKET);
                find(ticket[0], AbstractButton.class, "Buy").doClick();
            });
            List<Order> orders = session.context.getOrderManager().getOrders();
            assertEquals(1, orders.size());
            assertEquals(OrderType.MARKET, orders.get(0).getOrderType());
            // what goes out: type 1 (market), no price field
            jfix.OrderRequest request = new jfix.OrderRequest(acme, orders.get(0).getLimitPrice(), 100);
            request.setOrder(orders.get(0));
            StringBuffer fields = new StringBuffer();
            request.writeBody(fields);
            assertTrue(fields.toString(), fields.indexOf("40=1") >= 0 && fields.indexOf("44=") < 0);
        }
    }

    /** The first component of the type (with the text, when one is given) in the container. */
    @SuppressWarnings("unchecked")
    static <T extends Component> T find(Container container, Class<T> type, String text) {
        for (Component c : container.getComponents()) {
            // Text is matched by casting to AbstractButton, so a text may be passed only when type
            // is a button class.
            if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
                return (T) c;
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when nothing matches; callers use the result directly, so a missing
        // component fails the test with a NullPointerException.
        return null;
    }

    /** The stand-in's ACME, as the server defines it. */
    private static Contract2 acme() {
        Contract2 acme = new Contract2();
        acme.setConid(1001);
        acme.setSymbol("ACME");
        acme.setExchange("NASDAQ");
        acme.setCurrency("USD");
        return acme;
    }
}
