package com.ib.nia.omed.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class NearestValueSetTest {

    @Test
    public void theClosestMemberIsFoundOnEitherSideAndBeyondTheEnds() {
        NearestValueSet set = new NearestValueSet();
        // An empty set answers null, not a number.
        assertNull(set.nearestValue(1.0));
        set.add(1.0);
        set.add(3.0);
        set.add(10.0);
        // 2.6 lies 0.4 from 3.0 and 1.6 from 1.0. Likewise 1.9 lies 0.9 from 1.0 and 1.1 from 3.0.
        assertEquals(3.0, set.nearestValue(2.6), 0);
        assertEquals(1.0, set.nearestValue(1.9), 0);
        assertEquals(3.0, set.nearestValue(3.0), 0);
        assertEquals(10.0, set.nearestValue(7.0), 0);
        // Beyond either end, the end member is the nearest.
        assertEquals(10.0, set.nearestValue(25.0), 0);
        assertEquals(1.0, set.nearestValue(-5.0), 0);
    }
}
