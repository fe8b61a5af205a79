package trader.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import jclient.Contract2;
import jclient.Order;

import org.junit.Test;

public class WindowTypeTest {

    @Test
    public void originsAreFoundByTheNameStampedOnOrders() {
        // fromName matches the name stamped on orders. UNKNOWN_NAME maps to no type.
        assertSame(WindowType.BOOK_TRADER, WindowType.fromName("BookTrader"));
        assertSame(WindowType.SOCKET, WindowType.fromName(WindowType.SOCKET_NAME));
        assertNull(WindowType.fromName(WindowType.UNKNOWN_NAME));
        // keepsOrigin accepts the WindowType.DDE constant but not the literal "DDE".
        assertTrue(WindowType.keepsOrigin(WindowType.DDE));
        assertFalse(WindowType.keepsOrigin("DDE"));
        assertFalse(WindowType.isOtherType(WindowType.BLANK));
        assertTrue(WindowType.isOtherType(WindowType.RFQ));
    }

    @Test
    public void ownWindowsTicketsAndCloseWindowsAreTold() {
        // An order from OPT_TRADER counts as an own window; one from RFQ does not.
        assertTrue(WindowType.isOwnWindow(new Order(new Contract2(), WindowType.OPT_TRADER)));
        assertFalse(WindowType.isOwnWindow(new Order(new Contract2(), WindowType.RFQ)));
        assertTrue(WindowType.isTicketWindow(WindowType.BOOK_TRADER));
        assertFalse(WindowType.isBlotterWindow(WindowType.BOOK_TRADER));
        assertTrue(WindowType.isCloseWindow(WindowType.CLOSE));
        assertFalse(WindowType.isMonitorWindow(null));
    }
}
