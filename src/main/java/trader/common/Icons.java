package trader.common;

public enum Icons {
    COMPLETED_ORDERS, EXTRA_ICON, PRIMARY_ICON, RECALL_ICON, SHOW_BUTTONS_ICON
}
