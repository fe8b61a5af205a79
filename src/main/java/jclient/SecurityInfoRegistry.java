package jclient;

import java.util.HashMap;
import java.util.Map;

import jfix.SecurityInfo;

/**
 * The security details the session keeps per contract id; a contract id gets its entry when it is
 * first looked up.
 */
public class SecurityInfoRegistry {
    private final Map<Integer, SecurityInfo> infos = new HashMap<Integer, SecurityInfo>();

    /**
     * Never returns null. An unknown id gets a new SecurityInfo that later lookups return, and any
     * int is accepted, zero and negatives included.
     */
    public synchronized SecurityInfo lookup(int contractId) {
        SecurityInfo info = infos.get(contractId);
        if (info == null) {
            info = new SecurityInfo();
            infos.put(contractId, info);
        }
        return info;
    }
}
