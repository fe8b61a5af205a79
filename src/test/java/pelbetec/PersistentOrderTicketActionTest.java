package pelbetec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jclient.AppContext;
import jclient.SessionFeatures;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import pelbetec.selection.ChildRegistry;
import pelbetec.selection.Context;
import pelbetec.selection.RowKind;

/** The persistent ticket button: shown with the feature on, except where a ticket is already in use; enabled on trading pages or persistent-ticket rows, never when blocked. */
public class PersistentOrderTicketActionTest {

    private SessionFeatures previous;
    private final SessionFeatures features = new SessionFeatures();
    private final PersistentOrderTicketAction action = new PersistentOrderTicketAction();

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // The shared context's features are swapped for a fresh set here and restored after each
        // test.
        previous = AppContext.getInstance().features();
        AppContext.getInstance().setFeatures2(features);
    }

    @After
    public void restore() {
        AppContext.getInstance().setFeatures2(previous);
    }

    private static ChildRegistry in(Context context) {
        // Only the context is given; the other two arguments are null.
        return new ChildRegistry(null, context, null);
    }

    @Test
    public void theButtonShowsOnlyWithTheFeatureAndOutsideTicketTables() {
        // A new SessionFeatures has the persistent ticket off, so the button is hidden.
        assertFalse(action.isVisible(in(Context.TRADING_PAGE)));
        features.setPersistentTicketEnabled(true);
        assertTrue(action.isVisible(in(Context.TRADING_PAGE)));
        assertFalse(action.isVisible(in(Context.ORDER_ENTRY)));
        assertFalse(action.isVisible(in(Context.ORDER_TICKET_QUOTE_TABLE)));
        assertFalse(action.isVisible(in(Context.ACCUMULATE_DISTRIBUTE_QUOTE_TABLE)));
        // Blocked hides the button even on a trading page with the feature on.
        ChildRegistry blocked = in(Context.TRADING_PAGE);
        blocked.setBlocked(true);
        assertFalse(action.isVisible(blocked));
    }

    @Test
    public void theActionRunsOnTradingPagesOrPersistentTicketRowsUnlessBlocked() {
        // The feature stays off in this test, so enabling does not depend on the feature flag.
        assertTrue(action.isEnabled(in(Context.TRADING_PAGE)));
        ChildRegistry elsewhere = in(Context.ORDER_ENTRY);
        assertFalse(action.isEnabled(elsewhere));
        // A focused persistent-ticket row enables the action outside a trading page, but blocked
        // still wins.
        elsewhere.addFocusedKind(RowKind.PERSISTENT_TICKET);
        assertTrue(action.isEnabled(elsewhere));
        elsewhere.setBlocked(true);
        assertFalse(action.isEnabled(elsewhere));
    }
}
