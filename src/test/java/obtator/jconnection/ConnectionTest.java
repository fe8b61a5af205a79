package obtator.jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

import org.junit.Test;

public class ConnectionTest {

    @Test
    public void connectsWritesAndDisconnects() throws Exception {
        // Port 0 lets the system pick a free port, bound to loopback only; the backlog of 1 queues
        // the client's connect, so connect() returns before accept() is called.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Connection connection = new Connection(new PeerAddress("localhost", server.getLocalPort()));
            connection.connect();
            assertTrue(connection.isConnected());
            try (Socket accepted = server.accept()) {
                connection.write("8=FIX".getBytes("ISO-8859-1"));
                InputStream in = accepted.getInputStream();
                // readNBytes blocks until all 5 bytes arrive, so a short read cannot fail the
                // comparison.
                byte[] read = in.readNBytes(5);
                assertEquals("8=FIX", new String(read, "ISO-8859-1"));
                connection.disconnect(DisconnectReason.DISCONNECT_BY_DESIGN);
                assertFalse(connection.isConnected());
                // End of stream on the server side shows disconnect closed the socket rather than
                // only clearing a flag.
                assertEquals(-1, in.read());
            }
        }
    }

    @Test(expected = java.io.IOException.class)
    public void writingWhenNotConnectedFails() throws Exception {
        // Nothing is connected here, so write must throw rather than connect on demand.
        new Connection(new PeerAddress("localhost", 1)).write(new byte[] {1});
    }

    @Test
    public void reconnectDelayBacksOff() {
        Connection connection = new Connection(new PeerAddress("localhost", 1));
        long first = connection.computeReconnectDelay();
        // Each step is checked as a range: about 2 to 7 seconds first, about 7 to 17 seconds next,
        // and back to the first range after resetBackoff.
        assertTrue("first delay " + first, first >= 1900 && first < 7000);
        long second = connection.computeReconnectDelay();
        assertTrue("second delay " + second, second >= 6900 && second < 17000);
        connection.resetBackoff();
        long afterReset = connection.computeReconnectDelay();
        assertTrue("delay after reset " + afterReset, afterReset >= 1900 && afterReset < 7000);
    }

    @Test
    public void hotBackupListExpandsRemoteHostsOnly() {
        // With 2 backups a remote host expands to itself plus _hb1 and _hb2 on its first label;
        // localhost and a host already named _hb1 stay single.
        List remote = HotBackupPgl.buildHotBackupList(new PeerAddress("gw.example.com", 4001), 2, false);
        assertEquals(3, remote.size());
        assertEquals("gw.example.com", ((PeerAddress) remote.get(0)).getHost());
        assertEquals("gw_hb1.example.com", ((PeerAddress) remote.get(1)).getHost());
        assertEquals("gw_hb2.example.com", ((PeerAddress) remote.get(2)).getHost());
        assertEquals(1, HotBackupPgl.buildHotBackupList(new PeerAddress("localhost", 4001), 2, false).size());
        assertEquals(1, HotBackupPgl.buildHotBackupList(new PeerAddress("gw_hb1.example.com", 4001), 2, false).size());
    }
}
