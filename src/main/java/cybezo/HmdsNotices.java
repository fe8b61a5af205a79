package cybezo;

import java.util.HashMap;
import java.util.Map;

import jclient.Contract2;

/**
 * The notices the historical data service gives for contracts (such as limited history), by
 * contract id.
 */
public class HmdsNotices {

    /**
     * Keyed by conid and guarded by this object's lock.
     */
    private final Map<Integer, String> noticesByConid = new HashMap<Integer, String>();

    /** Keeps the service's notice for the contract; null or empty text drops it. */
    public synchronized void setNotice(int conid, String notice) {
        // Null or empty text removes any notice, so a stored notice is never empty.
        if (notice == null || notice.length() == 0) {
            noticesByConid.remove(conid);
        } else {
            noticesByConid.put(conid, notice);
        }
    }

    public synchronized boolean hasNotice(Contract2 contract) {
        // A null contract has no notice.
        return contract != null && noticesByConid.containsKey(contract.getConid());
    }

    /** The notice for the contract, or null. */
    public synchronized String getNotice(Contract2 contract) {
        return contract == null ? null : noticesByConid.get(contract.getConid());
    }
}
