/*
 * Persists the host end points found by probing as host:port strings and rebuilds PeerAddress
 * objects from them after loading, along with the time of the probe.
 */
package belvalio;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import jconnection.service.EndPointParser;

import jutils.ArString;
import jutils.StringUtils;

import mivalia.ISetting;

import obtator.jconnection.PeerAddress;

public class HostProbeSettings implements ISetting {

    private ArString m_hosts;
    private long m_probedHostsTimeStamp = Long.MIN_VALUE;
    /**
     * Not persisted; it stays null after loading until restoreEndPoints or updateEndPoints sets
     * it.
     */
    private transient List m_endPoints;

    public List getEndPoints() {
        return m_endPoints;
    }

    public long getProbedHostsTimeStamp() {
        return m_probedHostsTimeStamp;
    }

    public void updateEndPoints(Long probedHostsTimeStamp, List endPoints) {
        m_endPoints = endPoints;
        // The timestamp is unboxed, so a null value throws NullPointerException; the list must
        // hold only PeerAddress objects.
        m_probedHostsTimeStamp = probedHostsTimeStamp;
        ArString endPointsToPersist = new ArString();
        for (ListIterator it = endPoints.listIterator();
                it.hasNext();) {
            PeerAddress peerAddr = (PeerAddress) it.next();
            // Example: a peer on port 4001 of host h is saved as h:4001.
            endPointsToPersist.add(
                    peerAddr.getHost() + ":" + peerAddr.getPort());
        }
        m_hosts = endPointsToPersist;
    }

    public void restoreEndPoints() {
        m_endPoints = new ArrayList<PeerAddress>();
        if (m_hosts == null) {
            return;
        }
        for (String connPoint : (Iterable<String>) m_hosts) {
            try {
                m_endPoints.add(
                        EndPointParser.parse(connPoint));
            } catch (MalformedURLException ex) {
                StringUtils.logParams(
                        "HostProbeSettings: Failed to parse saved end point",
                        new Object[]{connPoint});
            }
        }
    }
}
