package obtator.jconnection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteQueueTest {

    private static byte[] bytes(String s) throws Exception {
        return s.getBytes("US-ASCII");
    }

    @Test
    public void incomingBytesGrowTheBufferAndAreReadFromTheFront() throws Exception {
        ByteQueue queue = new ByteQueue("in", 4);
        queue.append(bytes("8=FIX\u00019=5\u000135=A\u0001"), 15);
        assertEquals(15, queue.getSize());
        assertEquals(2048 + 4, queue.getData().length);
        assertEquals(10, queue.findEndMarker());
        assertEquals(6, queue.findNextMarker(0));
        assertEquals(15, queue.findNextMarker(10));

        byte[] first = new byte[10];
        assertEquals(10, queue.read(first));
        assertArrayEquals(bytes("8=FIX\u00019=5\u0001"), first);
        assertEquals("35=A\u0001", new String(queue.peek(100), "US-ASCII"));
        assertEquals(0, queue.getSize());
        assertEquals(0, queue.findEndMarker());

        queue.append(bytes("abc"), 3);
        queue.discard(1);
        assertEquals("bc", new String(queue.peek(2), "US-ASCII"));
    }
}
