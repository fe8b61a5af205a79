package trader.common;

/** The types of tabs of the trading windows. */
public enum TabType {
    ALERTS
}
