package feature.selector.menu;

import java.awt.Component;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

import feature.selector.FeatureKey;

import jclient.AppContext;

import trader.common.tag.ActionTag;

/**
 * Remembers which feature key each menu item belongs to, and shows only the items whose feature
 * is on. Items are found inside a menu element by their action tag (name or action command) or by
 * their name.
 */
public class MenuFeatureTracker {
    private final AppContext context;
    /**
     * Keyed by the component itself; a tag stays until unregister or clear removes it.
     */
    private final Map<Component, FeatureKey> itemKeys = new HashMap<>();
    /**
     * Tags of whole elements, set only when no item by the name was found inside them.
     */
    private final Map<MenuElement, FeatureKey> elementKeys = new HashMap<>();

    public MenuFeatureTracker(AppContext context) {
        this.context = context;
    }

    public void tagItem(MenuElement element, ActionTag tag, FeatureKey key) {
        // The tag's key is matched as a name or action command.
        tagItemByName(element, tag.key(), key);
    }

    public void tagItemByName(MenuElement element, String name, FeatureKey key) {
        Component item = find(element, name);
        // A name that matches no item tags nothing and is dropped silently.
        if (item != null) {
            itemKeys.put(item, key);
        }
    }

    /** Tags the menu item itself. */
    public void tagComponent(Component item, FeatureKey key) {
        if (item != null) {
            itemKeys.put(item, key);
        }
    }

    /** Tags the named item, and the element itself when it holds no such item. */
    public void addNamedItem(MenuElement element, String name, FeatureKey key) {
        Component item = find(element, name);
        if (item != null) {
            itemKeys.put(item, key);
        } else {
            // The element itself is tagged, so apply hides the whole element while its feature is
            // off.
            elementKeys.put(element, key);
        }
    }

    public FeatureKey getFeature(MenuElement element) {
        // An element tag wins over an item tag of the same component.
        FeatureKey key = elementKeys.get(element);
        if (key == null && element instanceof Component) {
            key = itemKeys.get(element);
        }
        return key;
    }

    /**
     * Shows or hides the tagged items inside the element by their feature. A popup menu is also
     * refreshed each time it is shown; with force it gets a new listener even if it has one.
     */
    public void refresh(MenuElement element, boolean force) {
        if (element instanceof JPopupMenu) {
            JPopupMenu popup = (JPopupMenu) element;
            // Any FeaturePopupListener counts, even one of another tracker, so repeated refreshes
            // do not stack listeners.
            boolean listening = false;
            for (Object listener : popup.getPopupMenuListeners()) {
                listening |= listener instanceof FeaturePopupListener;
            }
            if (force || !listening) {
                // With force a further listener is added, and apply then runs once per listener on
                // each showing.
                popup.addPopupMenuListener(new FeaturePopupListener(this, element));
            }
        }
        apply(element);
    }

    void apply(MenuElement element) {
        FeatureKey own = elementKeys.get(element);
        // An element's own tag takes effect only when the element is a Component.
        if (own != null && element instanceof Component) {
            ((Component) element).setVisible(isOn(own));
        }
        MenuElement[] children = element.getSubElements();
        for (int i = 0; i < children.length; i++) {
            MenuElement child = children[i];
            // Only direct children are checked at this level; deeper ones are reached by the
            // recursion.
            FeatureKey key = child instanceof Component ? itemKeys.get(child) : null;
            if (key != null) {
                ((Component) child).setVisible(isOn(key));
            }
            // Hidden children are still walked, so their tagged items are right when they show
            // again.
            apply(child);
        }
    }

    private boolean isOn(FeatureKey key) {
        // With no context or no feature selector every feature counts as on, so nothing is hidden.
        return context == null || context.getFeatureSelector() == null || context.getFeatureSelector().isFeatureOn(key);
    }

    public void unregister(MenuElement element) {
        elementKeys.remove(element);
        MenuElement[] children = element.getSubElements();
        for (int i = 0; i < children.length; i++) {
            // Drops each child's item tag and then its subtree; the item tag of the element passed
            // in stays.
            itemKeys.remove(children[i]);
            unregister(children[i]);
        }
    }

    /** Shows every tagged item again; the tags stay. */
    public void reset() {
        // Only tagged items are shown again; elements hidden by their own tag stay hidden.
        for (Iterator<Component> it = itemKeys.keySet().iterator(); it.hasNext();) {
            it.next().setVisible(true);
        }
    }

    public void clear() {
        itemKeys.clear();
        elementKeys.clear();
    }

    private static Component find(MenuElement element, String name) {
        // A null name matches nothing.
        if (name == null) {
            return null;
        }
        MenuElement[] children = element.getSubElements();
        for (int i = 0; i < children.length; i++) {
            MenuElement child = children[i];
            if (child instanceof AbstractButton) {
                AbstractButton button = (AbstractButton) child;
                // The first match in depth-first order wins; a JMenu is also a button, so a
                // matching menu is returned before its children are searched.
                if (name.equals(button.getName()) || name.equals(button.getActionCommand())) {
                    return button;
                }
            }
            // Only menus and popups are searched deeper.
            if (child instanceof JMenu || child instanceof JPopupMenu) {
                Component found = find(child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
