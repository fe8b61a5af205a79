package belvalio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class DisplayTypeTest {

    /**
     * Writes the object and reads it back, as saved settings would be loaded.
     */
    private static Object roundTrip(Object o) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(o);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return in.readObject();
        }
    }

    @Test
    public void basisPointTypesMapFromTheirFixValueAndAbbreviation() {
        for (DisplayType type : new DisplayType[] {DisplayType.NORMAL, DisplayType.ANNUALIZED_RATE, DisplayType.COMPOUND_RATE}) {
            // Each basis-point type must map back from its own fix value.
            assertSame(type, DisplayType.fromFixValue(type.getFixValue()));
        }
        assertSame(DisplayType.ANNUALIZED_RATE, DisplayType.fromAbbreviation("A"));
        assertSame(DisplayType.COMPOUND_RATE, DisplayType.fromAbbreviation("C"));
        // An empty abbreviation, an SLB type's fix value and an unused value all give null; SLB
        // types are not reached through fromFixValue.
        assertNull(DisplayType.fromAbbreviation(""));
        assertNull(DisplayType.fromFixValue(DisplayType.SLB_FEE_RATE.getFixValue()));
        assertNull(DisplayType.fromFixValue(Integer.MAX_VALUE));
        assertTrue(DisplayType.COMPOUND_RATE.isRateType());
        assertFalse(DisplayType.SLB_FEE_RATE.isBasisPointsRate());
        assertTrue(DisplayType.SLB_REBATE_RATE.isSlbRate());
    }

    @Test
    public void savedDisplayAndSizeTypesReadBackAsTheSharedConstants() throws Exception {
        for (DisplayType type : new DisplayType[] {DisplayType.NORMAL, DisplayType.CBOE_DN_DISPLAY_TYPE, DisplayType.COMPOUND_RATE,
                DisplayType.ANNUALIZED_RATE, DisplayType.SLB_REBATE_RATE, DisplayType.SLB_FEE_RATE}) {
            DisplayType back = (DisplayType) roundTrip(type);
            // Reading back must yield the shared constant so that identity comparisons still hold
            // after loading, and that constant must pass validation.
            assertSame(type, back);
            back.validate();
        }
        for (SizeDisplayType type : new SizeDisplayType[] {SizeDisplayType.NORMAL, SizeDisplayType.FACE_VALUE_LONG,
                SizeDisplayType.FACE_VALUE_SHORT, SizeDisplayType.SLB_REBATE_RATE, SizeDisplayType.SLB_FEE_RATE,
                SizeDisplayType.FACTOR_COMBO, SizeDisplayType.FX_MK_MODE, SizeDisplayType.FX_NORMAL_MODE, SizeDisplayType.NULL}) {
            // The same holds for every size display type, NULL included.
            assertSame(type, roundTrip(type));
        }
        // The constant read back keeps its behaviour as well as its identity.
        assertTrue(((SizeDisplayType) roundTrip(SizeDisplayType.FACE_VALUE_SHORT)).isFaceValue());
    }
}
