package obtator.jconnection;

import java.nio.charset.StandardCharsets;

/**
 * Frames FIX fields for the wire: BeginString and BodyLength before the body, CheckSum after it.
 * Bytes that already start with BeginString are returned as they are.
 */
public class MessageFramer {
    private static final char SOH = '\u0001';
    private static final String BEGIN_STRING = "FIX.4.1";

    public byte[] frame(byte[] body) {
        if (body.length >= 2 && body[0] == '8' && body[1] == '=') {
            return body;
        }
        String text = "8=" + BEGIN_STRING + SOH + "9=" + body.length + SOH + new String(body, StandardCharsets.ISO_8859_1);
        int sum = 0;
        for (int i = 0; i < text.length(); i++) {
            sum += text.charAt(i);
        }
        return (text + "10=" + String.format("%03d", sum % 256) + SOH).getBytes(StandardCharsets.ISO_8859_1);
    }
}
