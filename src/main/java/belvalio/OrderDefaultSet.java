package belvalio;

import java.util.Iterator;

import jclient.AppContext;

import jfix.SecurityType;

/**
 * The order defaults of the user, kept in the order defaults tree of the settings: finds the
 * default that applies to an order and saves changes with the settings.
 */
public class OrderDefaultSet {

    private static Settings settings() {
        return AppContext.getInstance().getSettings();
    }

    /** The root of the order defaults tree; none in a session without settings. */
    private static OrderDefaultNode root() {
        // Without settings there is no tree, and both finds fall back to the generic default of
        // the security type.
        return settings() == null ? null : settings().getOrderDefaultRoot();
    }

    /**
     * The default for the security type and symbol: one named after the symbol if there is one,
     * else one for the security type, else the root default; without any order defaults, the
     * generic default of the security type. The exchange does not select a default.
     */
    public OrderDefault find(SecurityType secType, String exchange, String symbol) {
        OrderDefaultNode root = root();
        if (root == null) {
            // No order defaults were loaded: the generic default of the security type.
            return new OrderDefault(secType);
        }
        OrderDefault bySymbol = null;
        OrderDefault bySecType = null;
        String type = secType == null ? null : secType.toString();
        // Only the root's direct children are scanned; deeper nodes never select a default.
        // Invalid defaults and nodes without one are skipped.
        for (Iterator it = root.getChildren().iterator(); it.hasNext(); ) {
            OrderDefault od = ((OrderDefaultNode) it.next()).getOrderDefault();
            if (od == null || !od.isValid()) {
                continue;
            }
            // A type matches the default's single type by its string form, or its list of types.
            // With no security type nothing matches, and the root default is used.
            boolean typeMatches = type != null && (type.equals(od.getSecType()) || od.getSecTypes().contains(secType));
            // The first match in child order wins. Example: with children [STK, STK with category
            // XYZ], symbol XYZ gives the second and symbol ABC gives the first.
            if (typeMatches && symbol != null && symbol.equals(od.getCategory()) && bySymbol == null) {
                bySymbol = od;
            } else if (typeMatches && bySecType == null) {
                bySecType = od;
            }
        }
        // This is null when the root has no default of its own.
        return bySymbol != null ? bySymbol : bySecType != null ? bySecType : root.getOrderDefault();
    }

    /**
     * The default for an order of the security type and side: one for the security type that is
     * set to that side if there is one, else one for the security type, else the root default;
     * without any order defaults, the generic default of the security type. The destination does
     * not select a default.
     */
    public OrderDefault find(SecurityType secType, String destination, char side) {
        OrderDefaultNode root = root();
        if (root == null) {
            // No order defaults were loaded: the generic default of the security type.
            return new OrderDefault(secType);
        }
        OrderDefault bySide = null;
        OrderDefault bySecType = null;
        String type = secType == null ? null : secType.toString();
        for (Iterator it = root.getChildren().iterator(); it.hasNext(); ) {
            OrderDefault od = ((OrderDefaultNode) it.next()).getOrderDefault();
            if (od == null || !od.isValid()) {
                continue;
            }
            boolean typeMatches = type != null && (type.equals(od.getSecType()) || od.getSecTypes().contains(secType));
            // This is the same choice as the symbol find, with the side in place of the category.
            if (typeMatches && od.getSide() == side && bySide == null) {
                bySide = od;
            } else if (typeMatches && bySecType == null) {
                bySecType = od;
            }
        }
        return bySide != null ? bySide : bySecType != null ? bySecType : root.getOrderDefault();
    }

    /** The default for orders of the instrument; null without an instrument. */
    public OrderDefault getDefault(jclient.Instrument2 instrument) {
        if (instrument == null) {
            return null;
        }
        // The exchange is passed but takes no part in the choice.
        return find(instrument.getSecType(), instrument.getExchange(), instrument.getSymbol());
    }

    /** The default for an order of the security type and symbol; the currency does not select one. */
    public OrderDefault lookup(SecurityType secType, String symbol, String currency) {
        return find(secType, null, symbol);
    }

    /** The links of the order defaults tree, from its root; <code>null</code> without a tree. */
    public OrderDefaultLink getRoot() {
        OrderDefaultNode root = root();
        // Each call builds a new link tree with no owner plugin. Links from an earlier call do not
        // see nodes added since.
        return root == null ? null : new OrderDefaultLink(root, null);
    }

    public OrderDefaultLink getRootLink() {
        return getRoot();
    }

    /** Writes the settings, which hold the order defaults, to their file. */
    public void save() {
        settings().save(AppContext.getInstance(), null);
    }

    /**
     * Copy-on-write: a listener may remove itself or others while fireChanged runs. The loop goes
     * on over the list as it was when the loop started.
     */
    private final java.util.List<Runnable> changeListeners = new java.util.concurrent.CopyOnWriteArrayList<Runnable>();

    /** Runs the listener when the defaults change; the handle given back removes it. */
    public obtator.trader.common.ConditionComponent addListener(final Runnable listener) {
        // A listener added twice runs twice, and each handle removes one entry.
        changeListeners.add(listener);
        return () -> changeListeners.remove(listener);
    }

    /** Tells the listeners that the defaults changed. */
    public void fireChanged() {
        // Listeners run on the caller's thread, in the order they were added.
        for (Runnable listener : changeListeners) {
            listener.run();
        }
    }
}
