package obtator.belvalio;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

import obtator.jconnection.PeerAddress;

public class PeerUpdateTaskTest {

    @Test
    public void writesThePeerThatTheStartReads() throws Exception {
        // user.dir is pointed at a fresh temp directory so the settings are written there. It is
        // restored in finally.
        String userDir = System.getProperty("user.dir");
        Path dir = Files.createTempDirectory("ini");
        System.setProperty("user.dir", dir.toString());
        try {
            new PeerUpdateTask(new PeerAddress("localhost", 4123)).run();
            assertEquals("localhost:4123", Settings2.readString("Communication", "Peer", null));
            // A second run overwrites the stored peer.
            new PeerUpdateTask(new PeerAddress("127.0.0.1", 4001)).run();
            assertEquals("127.0.0.1:4001", Settings2.readString("Communication", "Peer", null));
        } finally {
            System.setProperty("user.dir", userDir);
        }
    }
}
