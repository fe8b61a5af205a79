package belvalio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import jutils.ArString;

import org.junit.Test;

public class ArEnumCollectionTest {

    @Test
    public void theEnumViewWritesThroughToTheStoredNames() {
        ArString names = new ArString("SECONDS");
        // An enum view over the stored names: it contains TimeUnit constants, not the raw strings.
        ArEnumCollection units = new ArEnumCollection(names, TimeUnit.class);
        assertTrue(units.contains(TimeUnit.SECONDS));
        assertFalse(units.contains("SECONDS"));

        units.add(TimeUnit.HOURS);
        units.addAll(Arrays.asList(TimeUnit.DAYS));
        // Adds write the constant names into the backing list, in order.
        assertEquals(Arrays.asList("SECONDS", "HOURS", "DAYS"), new ArrayList<Object>(names));
        assertEquals(TimeUnit.HOURS, new ArrayList<Object>(units).get(1));
        assertArrayEquals(new Object[] { TimeUnit.SECONDS, TimeUnit.HOURS, TimeUnit.DAYS }, units.toArray());

        units.remove(TimeUnit.SECONDS);
        // Only constants count as members, so the string "HOURS" retains nothing and HOURS is
        // dropped with the rest.
        units.retainAll(Arrays.asList(TimeUnit.DAYS, "HOURS"));
        assertEquals(Arrays.asList("DAYS"), new ArrayList<Object>(names));
        assertEquals(TimeUnit.DAYS, units.iterator().next());
    }
}
