package trader.common;

import jclient.TradeRecord;

/** A test on the trading windows; also names the kind of the alert windows. */
public interface AlertFilterBase {
    WindowKind ALERTS = new WindowKind("Alerts");

    /** By default the test of matches; implementations give one of the two. */
    default boolean accept(TradeRecord window) {
        // Implementations must override accept or matches; overriding neither rejects every
        // window.
        return matches(window);
    }

    default boolean matches(TradeRecord window) {
        return false;
    }
}
