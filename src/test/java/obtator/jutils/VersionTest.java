package obtator.jutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionTest {

    @Test
    public void parsesJavaStyleVersionsWithAnOptionalBuild() {
        Version old = new Version("1.8.0_292");
        assertEquals("1.8.0_292", old.toString());
        // Missing parts count as 0, and leading blanks are ignored for equality and hashing.
        assertEquals(new Version(11, 0, 2, 0), new Version("11.0.2"));
        assertEquals(new Version(11, 0, 2, 0).hashCode(), new Version(" 11.0.2").hashCode());
        // A part that is not a number leaves it and the rest at 0: "7.x" reads as 7.0.0_0.
        assertEquals("7.0.0_0", new Version("7.x").toString());
    }

    @Test
    public void comparesMajorThenMinorThenMicroThenBuild() {
        assertTrue(new Version("11.0.2").isAtLeast(new Version("1.8.0_292")));
        assertFalse(new Version("1.8.0_291").isAtLeast(new Version("1.8.0_292")));
        // Micro outranks build: 1.8.1 beats 1.8.0_999.
        assertTrue(new Version("1.8.1").compareTo(new Version("1.8.0_999")) > 0);
        // Parts compare as numbers, not text: 10 is above 9.
        assertTrue(new Version("1.10").compareTo(new Version("1.9.9")) > 0);
        assertFalse(new Version("0.9").isFlagged());
        assertTrue(new Version("2").isFlagged());
    }
}
