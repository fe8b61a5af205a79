package trader.common;

import jclient.TradeRecord;

/** A test on the trading windows; also names the kind of the alert windows. */
public interface AlertFilterBase {
    WindowKind ALERTS = new WindowKind("Alerts");

    boolean accept(TradeRecord window);
}
