package jalrorio.order;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import jfix.VolType;
import jutils.ArString;
import optionmodel.Level1Type;

import org.junit.Test;

/** The per-leg volatilities of a combo order ticket. */
public class LegVolatilityTest {

    /**
     * Double.MAX_VALUE stands for a leg without a volatility.
     */
    private static final double NONE = Double.MAX_VALUE;

    @Test
    public void savedPercentsReadBackAsFractionsAndMissingLegsTakeTheDefault() {
        // The saved strings are percents: 25 reads as 0.25 and 40.5 as 0.405, which getScaled
        // turns back into 40.5.
        LegVolatility vols = new LegVolatility(new ArString("25", String.valueOf(NONE), "40.5"));
        assertEquals(3, vols.size());
        assertEquals(0.25, vols.getOrDefault(0, 0.3), 1e-12);
        assertEquals(0.3, vols.getOrDefault(1, 0.3), 0);
        assertEquals(40.5, vols.getScaled(2, 0.3), 1e-9);
        assertEquals("a missing leg without a default stays missing", NONE, vols.getScaled(1, NONE), 0);
        assertFalse(vols.isFull());
        assertTrue(vols.hasAnyValue());

        // fillMissing fills only the gaps, so leg 0 keeps its 0.25, as the copy shows below.
        vols.fillMissing(0.2);
        assertTrue(vols.isFull());
        assertEquals(0.2, vols.getOrDefault(1, 0.9), 0);

        // The copy does not follow the original: resetting the original leaves the copy's values
        // in place.
        LegVolatility copy = vols.copy();
        vols.reset();
        assertFalse(vols.hasAnyValue());
        assertEquals("a copy keeps its values", 0.25, copy.getOrDefault(0, 0), 1e-12);
    }

    @Test
    public void updatesOfAnotherSizeAreRefusedAndChangesAreTold() {
        List<Object> told = new ArrayList<>();
        LegVolatility vols = new LegVolatility(new ArString("10", "20"));
        vols.addListener(new Listener() {
            public void attach(Object source) { }
            public void update(Object source) { told.add(source); }
        });
        // One value for two legs is refused: the values stay and no listener is told.
        vols.updateFrom(new LegVolatility(new ArString("30")), 5L);
        assertEquals(0.1, vols.getOrDefault(0, 0), 1e-12);
        assertEquals(List.of(), told);

        vols.updateFrom(new LegVolatility(new ArString("30", "35")), 6L);
        assertEquals(0.35, vols.getOrDefault(1, 0), 1e-12);
        vols.setValue(0, 0.5);
        // A null update clears every value and is still told to listeners, each time with the
        // stamp passed in as the source.
        vols.updateFrom(null, 7L);
        assertFalse(vols.hasAnyValue());
        assertEquals(List.of(6L, 7L), told);
    }

    @Test
    public void dailyVolatilitiesTurnYearlyAndBack() {
        LegVolatility vols = new LegVolatility(new ArString("1", String.valueOf(NONE)));
        // The saved 1 is read as 0.01 and scaled by Level1Type.UNIT_FACTOR going from daily to
        // percent; the missing leg stays missing.
        vols.convertUnits(VolType.DAILY, VolType.PERCENT, 0);
        assertEquals(0.01 * Level1Type.UNIT_FACTOR, vols.getOrDefault(0, 0), 1e-12);
        assertEquals(NONE, vols.getOrDefault(1, NONE), 0);
        // Converting back divides the factor out again.
        vols.convertUnits(VolType.PERCENT, VolType.DAILY, 0);
        assertEquals(0.01, vols.getOrDefault(0, 0), 1e-12);
        // to or from no unit the numbers stay
        vols.convertUnits(VolType.DAILY, VolType.NONE, 0);
        vols.convertUnits(VolType.NONE, VolType.DAILY, 0);
        assertEquals(0.01, vols.getOrDefault(0, 0), 1e-12);
    }
}
