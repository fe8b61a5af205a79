package belvalio;

import mivalia.DontObfuscate;

/**
 * Settings of the order blotter and its mass edit: whether new orders get selected, and the
 * size mass edit applies, as a count or as a percent.
 */
public class BlotterSettings extends trader.order.OrderSettings implements DontObfuscate {

    private boolean m_selectNewOrders;
    private boolean m_percentMode;
    private int m_count;
    private double m_percent;
    /**
     * transient, so Java serialization skips it; a new object reads false until init runs.
     */
    private transient boolean m_loaded;

    /** Called after the settings are loaded. */
    public void init() {
        m_loaded = true;
    }

    /** True for the settings that came with the loaded settings, false for a fresh object. */
    public boolean isLoaded() { return m_loaded; }

    public boolean isSelectNewOrders() { return m_selectNewOrders; }
    public void setSelectNewOrders(boolean select) { m_selectNewOrders = select; }
    public boolean isPercentMode() { return m_percentMode; }
    public void setPercentMode(boolean percentMode) { m_percentMode = percentMode; }
    /**
     * isPercentSize, getDefaultSize and getSizePercent read the same fields as isPercentMode,
     * getCount and getPercent.
     */
    public boolean isPercentSize() { return m_percentMode; }
    public int getCount() { return m_count; }
    public void setCount(int count) { m_count = count; }
    public int getDefaultSize() { return m_count; }
    public double getPercent() { return m_percent; }
    public void setPercent(double percent) { m_percent = percent; }
    public double getSizePercent() { return m_percent; }

    /** What mass edit does with a ticket that fails validation. */
    public enum ConfirmMode {
        /** The whole batch is rejected. */
        REJECT,
        /** The user is warned and the ticket is left out. */
        WARN,
        /** The user confirms or drops the batch. */
        CONFIRM
    }

    /**
     * Defaults to WARN, so a failing ticket is left out rather than the whole batch rejected.
     */
    private ConfirmMode m_confirmMode = ConfirmMode.WARN;
    /**
     * getOrderDefaults returns this map itself, not a copy, so callers change the stored presets
     * directly; the map is raw, so nothing checks the type of its entries.
     */
    private java.util.Map m_orderDefaults = new java.util.HashMap();

    public ConfirmMode getConfirmMode() { return m_confirmMode; }
    public void setConfirmMode(ConfirmMode confirmMode) { m_confirmMode = confirmMode; }

    /** The order presets (jclient.Order) by order key. */
    public java.util.Map getOrderDefaults() { return m_orderDefaults; }
}
