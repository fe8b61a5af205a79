package zenlavan;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class XDRUtilTest {

    private interface Writer {
        void write(DataOutputStream out) throws Exception;
    }

    /**
     * DataOutputStream writes big-endian, the byte order XDR uses.
     */
    private static byte[] bytes(Writer writer) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        writer.write(out);
        out.flush();
        return buf.toByteArray();
    }

    @Test
    public void bigEndianNumbersAndPaddedStringsDecodeToTheirValues() throws Exception {
        assertEquals(-2, XDRUtil.getInteger(bytes(out -> out.writeInt(-2))));
        assertEquals(0x01020304, XDRUtil.getInteger(new byte[] {1, 2, 3, 4}));
        assertEquals(-123456789012L, XDRUtil.getLong(bytes(out -> out.writeLong(-123456789012L))));
        assertEquals(-1.5f, XDRUtil.getFloat(bytes(out -> out.writeFloat(-1.5f))), 0);
        assertEquals(101.25, XDRUtil.getDouble(bytes(out -> out.writeDouble(101.25))), 0);

        // A length of 5 and the six bytes "EQUITY" fill 10 bytes, and zeros pad them to 12, a
        // multiple of four. getString keeps only the five counted bytes.
        byte[] padded = Arrays.copyOf(bytes(out -> {
            out.writeInt(5);
            out.writeBytes("EQUITY");
        }), 12);
        assertEquals("EQUIT", XDRUtil.getString(padded));
        // getStringFromFullText takes every byte as text, with no length prefix.
        assertEquals("OPT", XDRUtil.getStringFromFullText("OPT".getBytes("US-ASCII")));
    }
}
