package jconnection;

import jccp.MarketDataUpdate;

import jclient.MarketState;

import jfix.PendingKind;

/**
 * The market data connection a farm message handler reports to: it finds contracts, hands on
 * updates, sends requests and takes the farm's acks, updates, statuses, errors and notices.
 */
public interface MarketDataConnection {
    MarketState findContract(int conid);

    /**
     * Each update is handed on here; the farm replies arrive through the callbacks below.
     */
    void distribute(MarketDataUpdate update);

    void send(Object request);

    void onAck(PendingKind message);

    void onUpdate(PendingKind message);

    void onStatus(PendingKind message);

    void onError(PendingKind message);

    void onNotify(PendingKind message);
}
