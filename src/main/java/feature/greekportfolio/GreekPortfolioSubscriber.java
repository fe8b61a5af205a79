package feature.greekportfolio;

import java.io.DataInputStream;

/**
 * Reads the greek portfolio data (tag 256) and its VWAP data (tag 230) of the portfolio it
 * subscribed to; registered with the contract's portfolio data and the quote record.
 */
public interface GreekPortfolioSubscriber {

    /** The request the subscriber's data arrives under. */
    interface Request {
        int getRequestId();
    }

    /**
     * The request the subscriber's greek portfolio data arrives under; read is passed a request
     * id.
     */
    Request getSubscription();

    /** Reads the raw greek portfolio payload of the request. */
    void read(DataInputStream in, int requestId);

    /** Reads the raw VWAP payload. */
    void readVwap(DataInputStream in);
}
