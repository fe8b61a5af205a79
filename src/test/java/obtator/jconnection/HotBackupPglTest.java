package obtator.jconnection;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class HotBackupPglTest {

    private static List<String> hosts(List<?> peers) {
        List<String> out = new ArrayList<String>();
        for (Object peer : peers) {
            out.add(((PeerAddress) peer).getHost());
        }
        return out;
    }

    @Test
    public void expandsTheFirstHostLabelIntoNumberedBackups() {
        PeerAddress primary = new PeerAddress("gw.example.com", 4000);
        // The numbered backups keep the primary's port: gw_hb2.example.com is still on 4000.
        List<?> list = HotBackupPgl.createHotBackupList(primary, 2);
        assertEquals(Arrays.asList("gw.example.com", "gw_hb1.example.com", "gw_hb2.example.com"), hosts(list));
        assertEquals(4000, ((PeerAddress) list.get(2)).getPort());

        assertEquals(Arrays.asList("localhost"), hosts(HotBackupPgl.createHotBackupList(new PeerAddress("localhost", 1), 2)));
        assertEquals(Arrays.asList("gw_hb1.example.com"),
                hosts(HotBackupPgl.createHotBackupList(new PeerAddress("gw_hb1.example.com", 1), 2)));
    }

    @Test
    public void usableListAlternatesTheTwoFirstHostsAndRepeatsTheFirstOnTop() {
        List<PeerAddress> peers = new ArrayList<PeerAddress>();
        for (String host : new String[] {"a", "b", "c", "d"}) {
            peers.add(new PeerAddress(host, 1));
        }
        // Four hosts give seven entries: "a" on top, then "a" and "b" alternating, with "c" and
        // "d" slotted between them.
        assertEquals(Arrays.asList("a", "a", "b", "a", "c", "b", "d"), hosts(HotBackupPgl.buildUsableConnections(peers)));
    }

    @Test
    public void searchWrapsRoundInEitherDirection() {
        List<PeerAddress> peers = Arrays.asList(new PeerAddress("a", 1), new PeerAddress("b", 1), new PeerAddress("c", 1));
        // Starting at index 2 still finds "a" at 0, so the search wraps past the end of the list.
        assertEquals(0, HotBackupPgl.indexOfConnectionFrom(new PeerAddress("a", 1), peers, 2));
        // Starting at 0 still reaches the last entry at index 2.
        assertEquals(2, HotBackupPgl.searchConnectionIndex(new PeerAddress("c", 1), peers, 0, false));
        // The port is part of the match: "a" on port 2 is not "a" on port 1.
        assertEquals(-1, HotBackupPgl.indexOfConnection(new PeerAddress("a", 2), peers));
        // A host not in the list gives -1 whatever the start index.
        assertEquals(-1, HotBackupPgl.searchConnectionIndex(new PeerAddress("z", 1), peers, 1, false));
    }
}
