package trader.permticket.flowline;

import static org.junit.Assert.assertEquals;

import java.awt.Font;

import jclient.AppContext;
import jclient.Order;
import jclient.OrderDetails;

import jcolumn.Layout;

import org.junit.Test;

import syvivio.OrderType;

import veldaren.wintab.WintabColorSchemaStyle;

/** The flow-line ticket body: a clicked quote price or position size goes into the right field of the ticket's order. */
public class OrderTicketTablePanelTest {

    private static Order order(OrderType type) {
        Order order = new Order();
        order.setOrderType(type);
        // Details are set because applySize reads the fractional flag from them.
        order.setDetails(new OrderDetails());
        return order;
    }

    private static Connection connection() {
        return new Connection(new Layout("ticket"));
    }

    private static OrderTicketTablePanel ticket(Connection connection) {
        // An AppContext is made only when no earlier test made one.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        return new OrderTicketTablePanel(connection, new Font("Dialog", Font.PLAIN, 12), WintabColorSchemaStyle.DEFAULT,
                null, 18, true);
    }

    @Test
    public void aClickedPriceGoesToTheLimitOrTheAuxPriceByOrderType() {
        Connection connection = connection();
        OrderTicketTablePanel panel = ticket(connection);

        // A default-type order takes a clicked price as its limit price. TRAIL and MARKET_ON_CLOSE
        // orders take it as the aux price.
        Order limit = order(OrderType.DEFAULT_TYPE);
        connection.setOrder(limit);
        panel.applyPrice(101.25);
        assertEquals(101.25, limit.getPrice(), 0);

        Order trail = order(OrderType.TRAIL);
        connection.setOrder(trail);
        panel.applyPrice(2.5);
        assertEquals(2.5, trail.getAuxPrice(), 0);

        Order moc = order(OrderType.MARKET_ON_CLOSE);
        connection.setOrder(moc);
        panel.applyPrice(99);
        assertEquals(99, moc.getAuxPrice(), 0);

        // Double.MAX_VALUE is no price and leaves the order's price unchanged.
        double before = limit.getPrice();
        connection.setOrder(limit);
        panel.applyPrice(Double.MAX_VALUE);
        assertEquals(before, limit.getPrice(), 0);
    }

    @Test
    public void aClickedSizeIsTakenAsWholeSharesUnlessTheOrderIsFractional() {
        Connection connection = connection();
        OrderTicketTablePanel panel = ticket(connection);
        Order order = order(OrderType.DEFAULT_TYPE);
        connection.setOrder(order);
        // 300.7 is cut to 300 whole shares, not rounded to 301.
        panel.applySize(300.7);
        assertEquals(300, order.getSize());

        // With the fractional flag set, applying 500 leaves the size at 300.
        order.getDetails().setFractional(true);
        panel.applySize(500);
        assertEquals(300, order.getSize());
    }

    private static Layout columns(int... ids) {
        Layout layout = new Layout("ticket");
        for (int id : ids) {
            layout.primaryColumns().add(new jcolumn.QuantityColumn(id, jcolumn.ColumnCategory.DEFAULT));
        }
        return layout;
    }

    @Test
    public void thePersistentTicketUsesNarrowerColumnsAndBothKeepTheTicketColumnOrder() {
        // Columns are added as 3180, 3130, 3210, and the panel reorders them to 3210, 3130, 3180.
        // The persistent ticket (last argument true) uses widths 30, 58 and 65, against 60 and 65
        // for the plain ticket.
        Layout persistent = columns(3180, 3130, 3210);
        new OrderTicketTablePanel(new Connection(persistent), new Font("Dialog", Font.PLAIN, 12),
                WintabColorSchemaStyle.DEFAULT, null, 18, true);
        assertEquals(30, persistent.getColumn(3210).getWidth());
        assertEquals(58, persistent.getColumn(3180).getWidth());
        assertEquals(65, persistent.getColumn(3130).getWidth());
        assertEquals(3210, persistent.primaryColumns().get(0).getId());
        assertEquals(3130, persistent.primaryColumns().get(1).getId());
        assertEquals(3180, persistent.primaryColumns().get(2).getId());

        Layout plain = columns(3180, 3210);
        new OrderTicketTablePanel(new Connection(plain), new Font("Dialog", Font.PLAIN, 12),
                WintabColorSchemaStyle.DEFAULT, null, 18, false);
        assertEquals(60, plain.getColumn(3210).getWidth());
        assertEquals(65, plain.getColumn(3180).getWidth());
        assertEquals(3210, plain.primaryColumns().get(0).getId());
    }

    @Test
    public void hidingTheTicketHidesItsBody() throws Exception {
        Connection connection = connection();
        OrderTicketTablePanel panel = ticket(connection);
        connection.setShown(false);
        // Waiting for the Swing thread lets the queued visibility change run before isVisible is
        // read.
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertEquals(false, panel.isVisible());
        connection.setShown(true);
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertEquals(true, panel.isVisible());
    }
}
