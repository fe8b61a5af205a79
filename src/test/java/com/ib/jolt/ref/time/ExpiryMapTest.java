package com.ib.jolt.ref.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

public class ExpiryMapTest {

    private static Expiry day(String yyyymmdd) throws Exception {
        return new Expiry(yyyymmdd);
    }

    private static ExpiryMap vols() throws Exception {
        ExpiryMap map = new ExpiryMap();
        map.put(day("20250601"), "late");
        map.put(day("20240101"), "early");
        map.put(day("20240601"), "mid");
        return map;
    }

    @Test
    public void valuesAreKeptPerExpiryInExpiryOrderAndAClonesKeysAreItsOwn() throws Exception {
        ExpiryMap map = vols();
        // Putting on an existing expiry replaces its value, so the size stays 3.
        map.put(day("20240601"), "mid2");
        assertEquals(3, map.size());
        assertFalse(map.isEmpty());
        // Entries come back in expiry order, whatever the order of insertion.
        ArrayList entries = map.getEntries();
        assertEquals("early", ((ExpiryEntry) entries.get(0)).getValue());
        assertEquals("mid2", ((ExpiryEntry) entries.get(1)).getValue());
        assertEquals("late", ((ExpiryEntry) entries.get(2)).getValue());
        // Lookup is by exact expiry, so the next day finds nothing.
        assertNull(map.getEntry(day("20240602")));

        // The clone has its own keys. Removing from it, or clearing the original, leaves the other
        // untouched.
        ExpiryMap copy = (ExpiryMap) map.clone();
        copy.remove(day("20240101"));
        assertTrue(map.containsExpiry(day("20240101")));
        assertEquals(2, copy.size());
        map.clear();
        assertTrue(map.isEmpty());
        assertEquals(2, copy.size());
    }

    @Test
    public void aCurveKeysTheValuesByYearsFromItsExpiryWithEarlierOnesAtZero() throws Exception {
        // The earlier entry and the one on the curve date both land on year 0, and the later one
        // is kept, hence size 2.
        Curve curve = vols().newCurve(day("20240601"));
        assertEquals(2, curve.size());
        assertEquals("mid", curve.getPoint(0.0));
        assertEquals("late", curve.getPoint(1.0));

        // shift gives a new curve with every key moved by 0.25. The original keeps its keys.
        Curve shifted = curve.shift(0.25);
        assertEquals("mid", shifted.getPoint(0.25));
        assertEquals("late", shifted.getPoint(1.25));
        assertEquals(2, curve.getEntries().size());
        assertEquals("mid", curve.getPoint(0.0));
    }
}
