package zenlavan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The buffer a price-scan reply is read into, chunk by chunk, until it ends with the end marker. */
public class ByteArrayListTest {

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    @Test
    public void chunksAppendOnlyTheirReadBytesAndTheEndIsFoundInsideALargerBuffer() {
        ByteArrayList buffer = new ByteArrayList(4);
        byte[] chunk = new byte[8192];
        System.arraycopy(ascii("cmd;PUBLISH"), 0, chunk, 0, 11);
        // Only the first 11 of the 8192 bytes are appended.
        buffer.add(chunk, 11);
        assertEquals(11, buffer.getSize());
        assertFalse(buffer.endsWith(ascii("END^;\r\n\r\n")));

        // Only the 9 marker bytes are taken, not "ignored": 11 + 9 + 1 = 21.
        buffer.add(ascii("END^;\r\n\r\nignored"), 9);
        buffer.add((byte) '\n');
        assertEquals(21, buffer.getSize());
        assertTrue(buffer.getBackArray().length >= 21);
        // endsWith looks at the filled size, not at the rest of the larger back array.
        assertTrue(buffer.endsWith(ascii("\r\n\r\n\n")));
        assertFalse("a marker longer than the content never matches", buffer.endsWith(new byte[30]));

        // trimToSize cuts the back array to exactly the 21 filled bytes.
        buffer.trimToSize();
        assertEquals(21, buffer.getBackArray().length);
        // The end index is exclusive. In "cmd;PUBLISH", bytes 4 to 10 are PUBLISH.
        assertArrayEquals(ascii("PUBLISH"), ByteArrayList.subArray(buffer.getBackArray(), 4, 11));
    }

    @Test
    public void prefixTestsRespectOffsetsAndLengths() {
        byte[] text = ascii("cmdCLVOL");
        assertTrue(ByteArrayList.startsWith(text, ascii("cmd")));
        assertTrue(ByteArrayList.startsWith(text, ascii("CLVOL"), 3));
        // A prefix running past the end, or a negative offset, never matches.
        assertFalse(ByteArrayList.startsWith(text, ascii("CLVOLX"), 3));
        assertFalse(ByteArrayList.startsWith(text, ascii("c"), -1));
        assertTrue(ByteArrayList.endsWith(text, ascii("VOL")));
        assertFalse(ByteArrayList.endsWith(ascii("OL"), ascii("VOL")));
        // A buffer started at 0 still accepts adds.
        ByteArrayList empty = new ByteArrayList(0);
        empty.add((byte) 1);
        assertEquals(1, empty.getSize());
    }
}
