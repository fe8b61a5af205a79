package jconnection;

import obtator.jconnection.ByteQueue;
import obtator.jconnection.MessageDispatcher;

/**
 * Base of the dispatchers that hand the frames read from one connection to their handlers: auth
 * payloads, FIX admin messages and the other framed messages.
 */
public abstract class AppState implements MessageDispatcher {
    /**
     * The FIX field separator.
     */
    private static final byte SOH = 1;
    private final String name;
    private final ByteQueue queue;

    protected AppState(String name, ByteQueue queue) {
        this.name = name;
        this.queue = queue;
    }

    public String getName() {
        return name;
    }

    public ByteQueue getQueue() {
        return queue;
    }

    public abstract void handleAuthMessage(byte[] data, int offset, int length);

    public abstract void handleFixMessage(String text, byte[] data, int length);

    public abstract void handleMessage(byte[] data, int offset, int length);

    /**
     * The length of the header starting at the offset: the fields up to and including the SOH
     * that ends the MsgType (35) field; 0 when the frame has no MsgType.
     */
    protected int getHeaderLength(byte[] data, int offset) {
        int fieldStart = offset;
        // The scan runs to the end of the array, not to a frame length, so a frame without MsgType
        // can match a field of the bytes after it.
        for (int i = offset; i < data.length; i++) {
            if (data[i] == SOH) {
                // Only the start of a field is matched, so a tag ending in 35, such as 135, does
                // not count; "35=" with an empty value does.
                if (i - fieldStart >= 3 && data[fieldStart] == '3' && data[fieldStart + 1] == '5' && data[fieldStart + 2] == '=') {
                    return i + 1 - offset;
                }
                fieldStart = i + 1;
            }
        }
        return 0;
    }
}
