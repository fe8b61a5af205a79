package trader.order;

/** How an order built by a hotkey is sent on. */
public enum TransmitMode {
    DEFAULT
}
