package feature.integratedticket.orderentry;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotEquals;

import javax.swing.DefaultComboBoxModel;

import jclient.Contract2;
import jclient.Order;
import trader.order.WindowType;

import org.junit.Test;

/**
 * The ticket's order combo holds the contract's working orders beside the new-order entry; a
 * working order (one placed, with its id in the session) is told from the new order, so the combo
 * can show either as the one Buy sends.
 */
public class OrderContextTest {

    @Test
    public void theComboTellsTheNewOrderEntryFromAWorkingOrder() {
        Order sent = new Order(new Contract2(), WindowType.INTEGRATED_TICKET);
        // The order id marks this order as placed; the context built with true below is the
        // new-order entry.
        sent.setOrderId(1);
        OrderContext working = new OrderContext(sent);
        OrderContext newOrder = new OrderContext(new Order(new Contract2(), WindowType.INTEGRATED_TICKET), true);
        // DefaultComboBoxModel ignores a selection equal to the current one, so if these two were
        // equal the later setSelectedItem calls would keep the earlier object and assertSame would
        // fail.
        assertNotEquals(newOrder, working);

        DefaultComboBoxModel<OrderContext> combo = new DefaultComboBoxModel<>(new OrderContext[] { newOrder, working });
        combo.setSelectedItem(working);
        assertSame(working, combo.getSelectedItem());
        combo.setSelectedItem(newOrder);
        assertSame(newOrder, combo.getSelectedItem());
    }
}
