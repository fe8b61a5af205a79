package feature.clearing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import jclient.AppContext;

public class RecentItemTrackerTest {

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
    }

    private static ClearingAccount2 ib(String code) {
        return new ClearingAccount2(code, false, true);
    }

    @Test
    public void plainAccountsComeFirstByNameThenNamedAccounts() {
        RecentItemTracker tracker = new RecentItemTracker();
        NamedAccount named = new NamedAccount("N1", "Alpha", false);
        // add reports whether the list changed. Adding an item already held gives false and keeps
        // the size.
        assertTrue(tracker.add(named));
        assertTrue(tracker.add(ib("C2")));
        assertTrue(tracker.add(ib("A1")));
        assertFalse(tracker.add(tracker.get(1)));
        assertEquals(3, tracker.size());
        // Plain accounts sort by code ahead of the named account, whatever the order of adding.
        assertEquals("A1", tracker.get(0).getCode());
        assertEquals("C2", tracker.get(1).getCode());
        assertSame(named, tracker.get(2));
        assertTrue(tracker.remove(named));
        assertEquals(-1, tracker.indexOf(named));
    }

    @Test
    public void theTimerRunsOnlyWhileTheItemsStayOrWereMarkedDirty() {
        RecentItemTracker tracker = new RecentItemTracker();
        assertFalse(tracker.hasTimestamp());
        // With no timestamp the window never counts as passed.
        assertFalse(tracker.hasWindowPassed());
        tracker.updateTimestamp(true);
        assertTrue(tracker.hasTimestamp());
        // Updating with false clears the timestamp, unless markDirty was called first.
        tracker.updateTimestamp(false);
        assertFalse(tracker.hasTimestamp());
        tracker.markDirty();
        tracker.updateTimestamp(false);
        assertTrue(tracker.hasTimestamp());
    }
}
