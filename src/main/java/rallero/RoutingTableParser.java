package rallero;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import jfix.FixField;
import jfix.FixFieldIterator;

/**
 * Reads a routing table ("T") message: its request id (262) and, as entries, the values of its
 * other body fields in order.
 */
public final class RoutingTableParser {
    private static final int REQUEST_ID_TAG = 262;

    private RoutingTableParser() {
    }

    /** Parses the body from bodyStart to the end of the frame that starts at offset with the length. */
    public static RoutingTable parse(byte[] data, int bodyStart, int length, int offset) {
        // The end is clamped to the buffer, so a length running past the data reads only what is
        // there.
        int end = Math.min(offset + length, data.length);
        // ISO-8859-1 maps each byte to one char, so no byte is lost or rejected. The body is empty
        // when bodyStart is at or past the end.
        String body = bodyStart < end ? new String(data, bodyStart, end - bodyStart, StandardCharsets.ISO_8859_1) : "";
        // This stays null without a 262 field; a repeated 262 keeps the last value.
        String requestId = null;
        List<String> entries = new ArrayList<String>();
        for (FixFieldIterator fields = new FixFieldIterator(body); fields.hasNext(); ) {
            FixField field = fields.next();
            int tag = field.getTag();
            if (tag == REQUEST_ID_TAG) {
                requestId = field.getValue();
            } else if (tag != 8 && tag != 9 && tag != 10 && tag != 34 && tag != 35) {
                entries.add(field.getValue());
            }
        }
        return new RoutingTable(requestId, entries);
    }
}
