package feature.configupload;

import java.io.IOException;
import java.util.Base64;

import jfix.FixMessage;

import obtator.jconnection.Connection;

/**
 * Sends the user's settings to the server over the logged-in connection.
 */
public class ConfigUploadManager {
    private static final ConfigUploadManager INSTANCE = new ConfigUploadManager();

    private Connection connection;
    /**
     * The sequence number the next upload uses; attach resets it to nextSeqNum.
     */
    private int seqNum = 1;

    public static ConfigUploadManager getInstance() {
        return INSTANCE;
    }

    /** The connection to upload over; null detaches. */
    public synchronized void attach(Connection connection, int nextSeqNum) {
        this.connection = connection;
        this.seqNum = nextSeqNum;
    }

    public synchronized boolean isAvailable() {
        return connection != null && connection.isConnected();
    }

    /**
     * Sends the settings XML as RawData (tags 95/96, base64) of a user-defined message "U".
     * @return the sequence number used
     */
    public synchronized int upload(byte[] settingsXml) throws IOException {
        // Base64 keeps the raw XML bytes out of the message text. Tag 95 is the encoded length: 3
        // bytes of XML become 4 characters, so 95 is "4".
        String data = Base64.getEncoder().encodeToString(settingsXml);
        FixMessage message = new FixMessage();
        message.setField(35, "U");
        message.setField(95, String.valueOf(data.length()));
        message.setField(96, data);
        // The number is taken before the write, so a write that throws still uses it up.
        int used = seqNum++;
        // Needs an attached connection, as isAvailable reports. Base64 and "U" are ASCII, so
        // ISO-8859-1 writes one byte per character.
        connection.write(message.format(used).getBytes("ISO-8859-1"));
        return used;
    }
}
