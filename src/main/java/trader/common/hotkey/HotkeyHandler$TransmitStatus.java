package trader.common.hotkey;

/** The outcome of checking (and possibly transmitting) an order from a hotkey. */
public enum HotkeyHandler$TransmitStatus {
    TRANSMITTED,
    TRANSMIT_ALLOWED,
    NEEDS_ALERT_CONFIRMATION,
    FAILED_TO_TRANSMIT
}
