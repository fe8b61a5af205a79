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

    private static ClearingAccount2 away(String code) {
        return new ClearingAccount2(code, false, false);
    }

    @Test
    public void theSelectRowComesFirstThenPlainAccountsByNameThenNamedAccounts() {
        RecentItemTracker tracker = new RecentItemTracker();
        NamedAccount named = new NamedAccount("N1", "Alpha", false);
        ClearingPlaceholder select = new ClearingPlaceholder();
        assertTrue(tracker.add(named));
        assertTrue(tracker.add(ib("C2")));
        assertTrue(tracker.add(ib("A1")));
        assertTrue(tracker.add(select));
        assertFalse(tracker.add(tracker.get(1)));
        assertEquals(4, tracker.size());
        assertSame(select, tracker.get(0));
        assertEquals("A1", tracker.get(1).getCode());
        assertEquals("C2", tracker.get(2).getCode());
        assertSame(named, tracker.get(3));
        assertTrue(tracker.remove(named));
        assertEquals(-1, tracker.indexOf(named));
    }

    @Test
    public void addingTheSelectRowAfterAnAccountKeepsTheAccount() {
        RecentItemTracker tracker = new RecentItemTracker();
        ClearingAccount2 account = ib("A1");
        tracker.add(account);
        tracker.add(new ClearingPlaceholder());
        assertEquals(2, tracker.size());
        assertEquals(1, tracker.indexOf(account));
    }

    @Test
    public void accountsOfDifferentStatesSortTheSameWhateverTheOrderTheyCameIn() {
        ClearingAccount2 ibAccount = ib("A1");
        ClearingAccount2 awayAccount = away("Z9");
        RecentItemTracker first = new RecentItemTracker();
        first.add(ibAccount);
        first.add(awayAccount);
        RecentItemTracker second = new RecentItemTracker();
        second.add(awayAccount);
        second.add(ibAccount);
        assertSame(first.get(0), second.get(0));
        assertSame(first.get(1), second.get(1));
    }

    @Test
    public void theTimerRunsOnlyWhileTheItemsStayOrWereMarkedDirty() {
        RecentItemTracker tracker = new RecentItemTracker();
        assertFalse(tracker.hasTimestamp());
        assertFalse(tracker.hasWindowPassed());
        tracker.updateTimestamp(true);
        assertTrue(tracker.hasTimestamp());
        tracker.updateTimestamp(false);
        assertFalse(tracker.hasTimestamp());
        tracker.markDirty();
        tracker.updateTimestamp(false);
        assertTrue(tracker.hasTimestamp());
    }
}
