package norrivio.attribs.hedging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class HedgingTypeEnumTest {

    @Test
    public void hedgeTypesAreFoundByIdAndLetterAndUnknownsAreNone() {
        // The numeric id and the FIX value differ: FOREX is found by id 3 but its FIX value is
        // "1".
        assertSame(HedgingTypeEnum.FOREX, HedgingTypeEnum.fromValue(3));
        assertEquals("1", HedgingTypeEnum.FOREX.getFixValue());
        assertSame(HedgingTypeEnum.PAIR, HedgingTypeEnum.fromCode("P"));
        // Unknown, null and negative inputs all map to NONE instead of null, and isNone accepts
        // null.
        assertSame(HedgingTypeEnum.NONE, HedgingTypeEnum.fromCode("X"));
        assertSame(HedgingTypeEnum.NONE, HedgingTypeEnum.fromCode(null));
        assertSame(HedgingTypeEnum.NONE, HedgingTypeEnum.fromValue(-1));
        assertTrue(HedgingTypeEnum.isNone(null));
    }

    @Test
    public void aSavedHedgeTypeIsReadBackAsTheSharedValueWithItsKind() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(HedgingTypeEnum.BETA);
        }
        Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // Deserializing must return the existing constant, so identity checks keep working, and
        // the constant's type must come back with it.
        assertSame(HedgingTypeEnum.BETA, read);
        assertNotNull(((HedgingTypeEnum) read).getType());
    }
}
