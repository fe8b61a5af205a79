package jclient;

/** Told when a market data record it is registered with changes. */
public interface AuctionDataListener {

    /** The update is the changed AuctionData. */
    void onUpdate(DataUpdate update);
}
