package feature.blotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import javax.swing.SwingUtilities;

import jclient.Order;
import jfix.TrailingKey;
import norrivio.Attributes;
import norrivio.attribs.blotter.Acked;

import org.junit.Test;

/** Acknowledging a ticket marks it acknowledged for good and keeps or gives it a trailing key. */
public class AckOrderTaskTest {

    /**
     * An order with fresh attributes and the given trailing key, which may be null.
     */
    private static Order ticket(TrailingKey key) {
        Order ticket = new Order();
        ticket.setAttributes(new Attributes());
        ticket.getAttributes().setTrailingKey(key);
        return ticket;
    }

    @Test
    public void anAcknowledgedTicketIsInStateTwoWithItsTrailingKey() throws Exception {
        BlotterHelper helper = new BlotterHelper(new Object());
        TrailingKey key = new TrailingKey(7);
        Order keyed = ticket(key);
        Order plain = ticket(null);
        new OrderAckHandler(helper, keyed, null).acknowledge();
        new OrderAckHandler(helper, plain, null).acknowledge();
        // The acknowledgement completes on the event thread. An empty invokeAndWait waits for it.
        SwingUtilities.invokeAndWait(() -> { });

        // A key already present is kept as the same instance. A missing one is created.
        assertSame(key, keyed.getAttributes().getTrailingKey());
        assertNotNull(plain.getAttributes().getTrailingKey());
        assertEquals(Acked.STATE_TWO, ((Acked) keyed.getAttributes().get(Acked.class)).getInt());
        assertEquals(Acked.STATE_TWO, ((Acked) plain.getAttributes().get(Acked.class)).getInt());
    }
}
