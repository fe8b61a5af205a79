package solleza.xml;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BoundedSetTest {

    @Test
    public void admitsUpToItsCapacityOfQueriesAndHoldsEachUntilItsEnd() {
        BoundedSet lost = new BoundedSet(2);
        assertTrue(lost.tryAcquire("q1", false));
        // Acquiring a query that is already held succeeds again without using more capacity.
        assertTrue(lost.tryAcquire("q1", false));
        assertTrue(lost.tryAcquire("q2", false));
        assertFalse(lost.tryAcquire("q3", false));
        assertFalse(lost.isExhausted());

        // the end of a held query releases it, but the capacity it used is not given back
        assertTrue(lost.tryAcquire("q1", true));
        // q1's slot stays used after its end, so a new query is still refused.
        assertFalse(lost.tryAcquire("q4", false));
        assertFalse(lost.isExhausted());
        assertTrue(lost.tryAcquire("q2", true));
        // Both slots are now used and nothing is held, so the set is exhausted.
        assertTrue(lost.isExhausted());
    }

    @Test
    public void theEndOfANewQueryUsesCapacityWithoutHoldingIt() {
        BoundedSet lost = new BoundedSet(1);
        assertTrue(lost.tryAcquire("q1", true));
        assertTrue(lost.isExhausted());
        // q1 ended on arrival and holds nothing, and with capacity gone it cannot be acquired
        // again.
        assertFalse(lost.tryAcquire("q1", false));
    }
}
