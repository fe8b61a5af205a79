package obtator.jauthentication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class MessageFramingTest {

    @Test
    public void fieldsArePaddedToFourBytesAndReadBackInOrder() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MessageBase.writeString(out, "hello");
        MessageBase.writeString(out, null);
        MessageBase.writeBytes(out, new byte[] {9, 8, 7, 6, 5, 4});
        MessageBase.writeLong(out, 0x0102030405060708L);
        MessageBase.writeInt(out, -2);
        byte[] wire = out.toByteArray();
        // 40 bytes in all. "hello" is a 4-byte length plus 5 bytes padded to 8, and null is a
        // 4-byte zero length. The bytes are 4 plus 6 padded to 8, then 8 for the long and 4 for
        // the int.
        assertEquals(4 + 8 + 4 + 4 + 8 + 8 + 4, wire.length);
        // The length comes first, big-endian, then the text, zero-padded to a multiple of four.
        assertArrayEquals(new byte[] {0, 0, 0, 5, 'h', 'e', 'l', 'l', 'o', 0, 0, 0}, java.util.Arrays.copyOf(wire, 12));

        ByteArrayInputStream in = new ByteArrayInputStream(wire);
        assertEquals("hello", MessageBase.readString(in));
        // A string written as null reads back as "".
        assertEquals("", MessageBase.readString(in));
        assertArrayEquals(new byte[] {9, 8, 7, 6, 5, 4}, MessageBase.readBytes(in));
        assertEquals(0x0102030405060708L, MessageBase.readLong(in));
        assertEquals(-2, MessageBase.readInt(in));
        assertEquals(0, in.available());
    }

    @Test(expected = java.io.IOException.class)
    public void aTruncatedFieldIsAnError() throws Exception {
        // The length says 9 bytes, but only 2 follow.
        MessageBase.readString(new ByteArrayInputStream(new byte[] {0, 0, 0, 9, 'a', 'b'}));
    }

    @Test
    public void packetIsTheCodeThenTheBody() {
        // The packet is the 4-byte code, big-endian, followed by the body as given.
        byte[] packet = new Packet(0x01020304, new byte[] {'o', 'k'}).buildPacket();
        assertArrayEquals(new byte[] {1, 2, 3, 4, 'o', 'k'}, packet);
        assertEquals(0x01020304, Packet.bytesToInt(packet));
        assertEquals(-1L, Packet.bytesToLong(Packet.longToBytes(-1L)));
        assertEquals("0001|", new MessageBase() {
            public void handle(DynamicColorsListener s, ListFactory f) {
            }
        }.encodeHeader());
    }
}
