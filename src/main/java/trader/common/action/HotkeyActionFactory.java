/*
 * Creates a fresh hotkey action of a configured class on each call, using its no-argument
 * constructor, and wraps it in a HotkeyBindableAction bound to a hotkey manager, a tag and an
 * icon. The result is returned as a menu item, a button or the bound action. The static
 * selectionAware switch decides whether an action qualifies. When it is false the action's
 * isAvailable decides, with a warning logged for actions that are not SelectionAwareAction. When
 * it is true, only SelectionAwareAction instances qualify. An exception during creation is logged
 * and the method returns null, so callers must handle null.
 */
package trader.common.action;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import javax.swing.JButton;
import javax.swing.JMenuItem;

import jclient.AppContext;
import jclient.action.SelectionActionListener;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionAwareAction;

import jutils.StringUtils;

import trader.action.HotkeyBindableAction;
import trader.common.Icon2;
import trader.common.ImageCatalog;
import trader.common.tag.ActionTag;

public class HotkeyActionFactory {
    private final ActionTag tag;
    /**
     * Must name a HotkeyAction subclass with an accessible no-argument constructor; otherwise
     * creation throws, the error is logged and null is returned.
     */
    private final Class actionClass;
    /**
     * Passed to every bound action; whether it is the shared ImageCatalog.emptyIconRef decides the
     * flag given to createMenuItem.
     */
    private final Icon2 policy;
    /**
     * Static and mutable, so it is shared by every factory; SelectionPopupMenu reads and writes it
     * as well.
     */
    public static boolean selectionAware;

    public HotkeyActionFactory(Class actionClass, ActionTag tag) {
        // Uses the empty icon, so menu items from this factory get false as their icon flag.
        this(actionClass, tag, ImageCatalog.emptyIconRef);
    }

    public HotkeyActionFactory(Class actionClass, ActionTag tag, Icon2 policy) {
        this.actionClass = actionClass;
        this.tag = tag;
        this.policy = policy;
    }

    public JMenuItem createMenuItem(HotkeyMgr hotkeyMgr) {
        return createMenuItem(hotkeyMgr, tag, false, null);
    }

    /** Same as createMenuItem. */
    public JMenuItem createItem(HotkeyMgr hotkeyMgr) {
        return createMenuItem(hotkeyMgr);
    }

    public JMenuItem createMenuEntry(HotkeyMgr hotkeyMgr) {
        return createMenuItem(hotkeyMgr);
    }

    public JMenuItem createMenuItem(HotkeyMgr hotkeyMgr, FeatureKey fontKey) {
        return createMenuItem(hotkeyMgr, tag, false, fontKey);
    }

    public JMenuItem createMenuItem(HotkeyMgr hotkeyMgr, ActionTag tag) {
        return createMenuItem(hotkeyMgr, tag, false, null);
    }

    public JMenuItem createMenuItem(HotkeyMgr hotkeyMgr, ActionTag tag, FeatureKey fontKey) {
        return createMenuItem(hotkeyMgr, tag, false, fontKey);
    }

    public JMenuItem createMenuItem(HotkeyMgr hotkeyMgr, boolean checkable) {
        return createMenuItem(hotkeyMgr, tag, checkable, null);
    }

    public JMenuItem createMenuItem(HotkeyMgr hotkeyMgr, ActionTag tag, boolean checkable) {
        return createMenuItem(hotkeyMgr, tag, checkable, null);
    }

    public JMenuItem createMenuItem(HotkeyMgr hotkeyMgr, ActionTag tag, boolean checkable, FeatureKey fontKey) {
        // Read once at the start; every later branch in this call uses this copy.
        boolean aware = selectionAware;
        JMenuItem menuItem = null;
        try {
            HotkeyAction hotkeyAction = (HotkeyAction) actionClass.newInstance();
            // UI mode is switched on before isAvailable is asked.
            hotkeyAction.setUiMode(true);
            boolean createItem = hotkeyAction instanceof SelectionAwareAction;
            if (!aware) {
                if (!createItem) {
                    StringUtils.warning("use selection aware action [" + hotkeyAction + "]");
                }
                // Outside selection-aware mode, availability alone decides; a non-selection-aware
                // action only adds a warning.
                createItem = hotkeyAction.isAvailable();
            }
            if (createItem) {
                menuItem = new HotkeyBindableAction(hotkeyMgr, hotkeyAction, tag, checkable, policy)
                        .createMenuItem(policy != ImageCatalog.emptyIconRef);
                FeatureKey feature = hotkeyAction.getFeature();
                if (!aware) {
                    // Outside selection-aware mode, an action with no feature returns its item
                    // without a selection listener.
                    if (feature == null) return menuItem;
                    feature = hotkeyAction.getFeature();
                }
                // Compared by identity; for any other feature a SelectionActionListener is added,
                // keyed by fontKey when given or else by the action's own feature.
                if (feature != TradingFeatures.unnamed) {
                    menuItem.addActionListener(new SelectionActionListener(AppContext.getInstance(),
                            fontKey == null ? hotkeyAction.getFeature() : fontKey));
                }
            }
        } catch (Exception e) {
            StringUtils.error(e);
        }
        // Null when the action did not qualify or creation failed.
        return menuItem;
    }

    public JButton createButton(HotkeyMgr hkManager) {
        return createButton(hkManager, tag);
    }

    /**
     * Applies the same qualification as createMenuItem but adds no feature listener.
     */
    public JButton createButton(HotkeyMgr hkManager, ActionTag tag) {
        JButton action = null;
        try {
            HotkeyAction hotkeyAction = (HotkeyAction) actionClass.newInstance();
            hotkeyAction.setUiMode(true);
            boolean b = hotkeyAction instanceof SelectionAwareAction;
            if (!selectionAware) {
                if (!b) {
                    StringUtils.warning("use selection aware action [" + hotkeyAction + ']');
                }
                b = hotkeyAction.isAvailable();
            }
            if (b) {
                action = new HotkeyBindableAction(hkManager, hotkeyAction, tag).createButton();
            }
        } catch (Exception e) {
            StringUtils.error(e);
        }
        return action;
    }

    public HotkeyBindableAction createAction(HotkeyMgr hkManager) {
        return createAction(hkManager, tag);
    }

    public HotkeyBindableAction createAction(HotkeyMgr hkManager, ActionTag tag) {
        HotkeyBindableAction action = null;
        try {
            // Unlike the menu item and button paths, this one does not set UI mode before
            // isAvailable is asked.
            HotkeyAction hotkeyAction = (HotkeyAction) actionClass.newInstance();
            boolean b = hotkeyAction instanceof SelectionAwareAction;
            if (!selectionAware) {
                if (!b) {
                    StringUtils.warning("use selection aware action [" + hotkeyAction + "]");
                }
                b = hotkeyAction.isAvailable();
            }
            if (b) {
                action = new HotkeyBindableAction(hkManager, hotkeyAction, tag);
            }
        } catch (Exception e) {
            StringUtils.error(e);
        }
        return action;
    }

}
