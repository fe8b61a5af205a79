package belvalio;

import java.util.HashSet;
import java.util.Set;

import jfix.SecurityType;

import mivalia.DontObfuscate;

import norrivio.Attributes;

import syvivio.OrderType;

/**
 * A named set of values that new orders start with: side, size, order type, time in force,
 * price offsets, attributes and routing. Order defaults form a tree (OrderDefaultNode); a
 * default with a parent overrides it for one security type or category.
 */
public class OrderDefault implements DontObfuscate {

    /** The version the defaults of this program are written in. */
    public static final int VERSION = 13;

    /**
     * A new default starts at VERSION; setVersion may store another.
     */
    private int m_version = VERSION;
    private String m_name;
    private String m_category;
    private String m_secType;
    /**
     * A raw set; the SecurityType constructor adds the type itself here, while m_secType keeps its
     * text.
     */
    private Set m_secTypes = new HashSet();
    /**
     * Transient; copy sets it back by hand.
     */
    private transient OrderDefault m_parent;
    private char m_side = '0';
    private double m_quantity;
    private double m_size;
    private OrderType m_orderType;
    private String m_tif;
    private String m_option;
    /**
     * Active and selectable by default; generic only through the SecurityType constructor or
     * setGeneric.
     */
    private boolean m_active = true;
    private boolean m_selectable = true;
    private boolean m_generic;
    private boolean m_defaultOrder;
    private boolean m_routingEnabled;
    private boolean m_smartRouting;
    private boolean m_useTicketQuantity;
    private boolean m_sizeEnabled = true;
    private OdPrimaryOrder m_priceDefaults = new OdPrimaryOrder();
    private OdStopSettings m_stopSettings = new OdStopSettings();
    private IPriceFormatter m_priceFormatter = IPriceFormatter.DEFAULT;
    private Attributes m_attributes = new Attributes();

    public OrderDefault() {
    }

    /** A generic default for the security type. */
    public OrderDefault(SecurityType secType) {
        // A null type leaves the type text null and the set empty, so isValid is false, yet the
        // default is still generic.
        m_secType = secType == null ? null : secType.toString();
        if (secType != null) {
            m_secTypes.add(secType);
        }
        m_generic = true;
    }

    /** A copy made by writing this default to settings xml and reading it back. */
    public OrderDefault copy() {
        OrderDefault copy = (OrderDefault) WindowsSettings.copy(this);
        // The copy gets the same parent object, not a copy of it.
        copy.m_parent = m_parent;
        return copy;
    }

    /** A default is usable when it names its security type. */
    public boolean isValid() {
        // Only m_secType counts; m_secTypes may be empty or name other types.
        return m_secType != null;
    }

    public int getVersion() { return m_version; }
    public void setVersion(int version) { m_version = version; }
    public String getName() { return m_name; }
    public void setName(String name) { m_name = name; }
    public String getCategory() { return m_category; }
    public void setCategory(String category) { m_category = category; }
    public String getSecType() { return m_secType; }
    public void setSecType(String secType) { m_secType = secType; }
    public Set getSecTypes() { return m_secTypes; }
    /**
     * Replaces the set itself; the caller's set is kept as given.
     */
    public void setSecTypes(Set secTypes) { m_secTypes = secTypes; }

    public OrderDefault getParent() { return m_parent; }
    public void setParent(OrderDefault parent) { m_parent = parent; }
    public boolean hasParent() { return m_parent != null; }

    /** The side new orders take, '0' for none. */
    public char getSide() { return m_side; }
    public void setSide(char side) { m_side = side; }
    public double getQuantity() { return m_quantity; }
    public void setQuantity(double quantity) { m_quantity = quantity; }
    public double getSize() { return m_size; }
    public void setSize(double size) { m_size = size; }
    public OrderType getOrderType() { return m_orderType; }
    public void setOrderType(OrderType orderType) { m_orderType = orderType; }
    public String getTif() { return m_tif; }
    public void setTif(String tif) { m_tif = tif; }
    public String getOption() { return m_option; }
    public void setOption(String option) { m_option = option; }

    public boolean isActive() { return m_active; }
    public void setActive(boolean active) { m_active = active; }
    public boolean isSelectable() { return m_selectable; }
    public void setSelectable(boolean selectable) { m_selectable = selectable; }
    public boolean isGeneric() { return m_generic; }
    public void setGeneric(boolean generic) { m_generic = generic; }
    public boolean isDefaultOrder() { return m_defaultOrder; }
    public void setDefaultOrder(boolean defaultOrder) { m_defaultOrder = defaultOrder; }
    public boolean isRoutingEnabled() { return m_routingEnabled; }
    public void setRoutingEnabled(boolean routingEnabled) { m_routingEnabled = routingEnabled; }
    public boolean isSmartRouting() { return m_smartRouting; }
    public void setSmartRouting(boolean smartRouting) { m_smartRouting = smartRouting; }
    public boolean isUseTicketQuantity() { return m_useTicketQuantity; }
    public void setUseTicketQuantity(boolean useTicketQuantity) { m_useTicketQuantity = useTicketQuantity; }
    public boolean isSizeEnabled() { return m_sizeEnabled; }
    public void setSizeEnabled(boolean sizeEnabled) { m_sizeEnabled = sizeEnabled; }

    /** The settings new orders of this default start with. */
    public jclient.OrderSettings getSettings() { return m_settings; }
    public void setSettings(jclient.OrderSettings settings) { m_settings = settings; }

    /** The price offsets of the primary order. */
    public OdPrimaryOrder getPriceDefaults() { return m_priceDefaults; }
    public void setPriceDefaults(OdPrimaryOrder priceDefaults) { m_priceDefaults = priceDefaults; }
    public OdStopSettings getStopSettings() { return m_stopSettings; }
    public void setStopSettings(OdStopSettings stopSettings) { m_stopSettings = stopSettings; }
    public IPriceFormatter getPriceFormatter() { return m_priceFormatter; }
    public void setPriceFormatter(IPriceFormatter priceFormatter) { m_priceFormatter = priceFormatter; }
    public Attributes getAttributes() { return m_attributes; }
    public void setAttributes(Attributes attributes) { m_attributes = attributes; }

    /**
     * Declared below the accessors, yet set at construction like the other initializers.
     */
    private jclient.OrderSettings m_settings = new jclient.OrderSettings();

    public String toString() {
        // Null parts print as null: a default named Day for STK with no category gives
        // OrderDefault[null/Day STK].
        return "OrderDefault[" + m_category + "/" + m_name + " " + m_secType + "]";
    }
}
