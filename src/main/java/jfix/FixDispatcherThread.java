package jfix;

import java.nio.charset.StandardCharsets;

import obtator.jconnection.ByteQueue;
import obtator.jconnection.DispatcherThread;

/**
 * Takes the FIX messages that the socket listener put in the queue out one frame at a time and
 * hands each to the trading service, which passes it to the listener of its request.
 */
class FixDispatcherThread extends DispatcherThread {
    private final ByteQueue queue;
    private final TradingService service;

    FixDispatcherThread(ByteQueue queue, TradingService service) {
        super("FIX dispatcher");
        this.queue = queue;
        this.service = service;
    }

    @Override
    public void run() {
        FixMessage message;
        // The thread ends once nextMessage returns null: when it is interrupted or awaitData
        // returns false.
        while ((message = nextMessage()) != null) {
            service.dispatch(message);
        }
    }

    /** Waits for a whole frame and takes it out of the queue; null once interrupted. */
    private FixMessage nextMessage() {
        // Measuring the frame and reading it happen under one lock, so the frame measured is the
        // frame read.
        synchronized (queue) {
            while (!isInterrupted()) {
                int end = frameEnd();
                if (end > 0) {
                    byte[] frame = new byte[end];
                    queue.read(frame);
                    // ISO-8859-1 maps each byte to one char, so byte lengths and char positions
                    // agree.
                    return new FixMessage(new String(frame, StandardCharsets.ISO_8859_1));
                }
                // False from awaitData ends the wait and the thread gets null.
                if (!queue.awaitData()) {
                    break;
                }
            }
            return null;
        }
    }

    /**
     * The length of the first frame in the queue, 0 while it is incomplete: the header
     * "8=...|9=n|" is followed by n bytes of body and the checksum field.
     */
    private int frameEnd() {
        int headerEnd = queue.findEndMarker();
        // 0 means the header is not complete yet.
        if (headerEnd == 0) {
            return 0;
        }
        int lengthStart = queue.findNextMarker(0) + 2;
        // A BodyLength that is not a number throws NumberFormatException out of run.
        int bodyLength = Integer.parseInt(new String(queue.getData(), lengthStart, headerEnd - 1 - lengthStart,
                StandardCharsets.ISO_8859_1));
        int bodyEnd = headerEnd + bodyLength;
        // 0 until bytes past the body have arrived; then the frame runs to the next marker after
        // the body, the one closing the checksum field.
        return bodyEnd < queue.getSize() ? queue.findNextMarker(bodyEnd) : 0;
    }
}
