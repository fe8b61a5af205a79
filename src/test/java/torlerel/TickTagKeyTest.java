package torlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TickTagKeyTest {

    @Test
    public void keysAreSharedPerPairAndOrderedByTheFirstThenTheSecondNumber() {
        // of() hands out one shared instance per ordered pair, so 232/221 and 221/232 are
        // different objects.
        TickTagKey mark = TickTagKey.of(232, 221);
        assertSame(mark, TickTagKey.of(232, 221));
        assertNotSame(mark, TickTagKey.of(221, 232));
        // 232/221 sorts after 232/0 because the first numbers tie and 221 > 0, but before 233/0.
        assertTrue(mark.compareTo(TickTagKey.of(232, 0)) > 0);
        assertTrue(mark.compareTo(TickTagKey.of(233, 0)) < 0);
        assertTrue(TickTagKey.of(295, 0).compareTo(mark) > 0);
        assertEquals(0, mark.compareTo(TickTagKey.of(232, 221)));
        assertEquals(mark.hashCode(), TickTagKey.of(232, 221).hashCode());
    }
}
