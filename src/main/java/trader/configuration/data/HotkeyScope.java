package trader.configuration.data;

/** The keys of the tables whose hotkeys are kept on their own. */
public final class HotkeyScope {

    /**
     * Made here rather than taken from ConfigKind. Its key is BlotterOrders.
     */
    public static final ConfigKind BLOTTER_ORDERS = new ConfigKind("BlotterOrders");

    private HotkeyScope() {
    }
}
