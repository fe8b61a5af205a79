package feature.slb;

/** Told the answer of a request to locate shares to borrow. */
public interface LocateCallback {

    /** Shares were located. */
    void onLocated();

    /** No shares could be located, for the reason. */
    void onLocateFailed(String reason);
}
