/*
 * Checks that a cancel request formats as a FIX message of type F, carrying the account in tag 1,
 * the new order id in tag 11 and, only when one is given, the original order id in tag 41.
 */
package feature.blotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import jfix.FixMessage;
import jfix.OrderId;

import org.junit.Test;

public class CancelRequestMessageTest {

    @Test
    public void cancelCarriesAccountAndBothOrderIdsWhenTheOriginalIsKnown() {
        FixMessage sent = new FixMessage(new CancelRequestMessage("DU123", new OrderId("c2"), new OrderId("c1")).format(5));
        assertEquals("F", sent.getField(35));
        assertEquals("DU123", sent.getField(1));
        assertEquals("c2", sent.getField(11));
        assertEquals("c1", sent.getField(41));

        // A null original order id leaves tag 41 out of the message altogether.
        FixMessage noOriginal = new FixMessage(new CancelRequestMessage("DU123", new OrderId("c3"), null).format(6));
        assertEquals("c3", noOriginal.getField(11));
        assertNull(noOriginal.getField(41));
    }
}
