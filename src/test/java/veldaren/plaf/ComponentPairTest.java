/*
 * Checks that a ComponentPair equals, and hashes the same as, the pair with its two windows
 * swapped, and differs from a pair with another window. The windows are disposed in finally, so
 * none outlives the test.
 */
package veldaren.plaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import jclient.ClientWindow;

import org.junit.Test;

/** A left/right pair of windows is the same pair whichever side each window is on. */
public class ComponentPairTest {

    @Test
    public void pairEqualsItsSwappedTwinOnly() {
        ClientWindow left = new ClientWindow("left");
        ClientWindow right = new ClientWindow("right");
        ClientWindow other = new ClientWindow("other");
        try {
            ComponentPair pair = new ComponentPair(left, right);
            assertEquals(new ComponentPair(right, left), pair);
            assertEquals(new ComponentPair(right, left).hashCode(), pair.hashCode());
            // Sharing one window is not enough for two pairs to be equal.
            assertNotEquals(new ComponentPair(left, other), pair);
        } finally {
            left.dispose();
            right.dispose();
            other.dispose();
        }
    }
}
