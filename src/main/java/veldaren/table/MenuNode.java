package veldaren.table;

import java.util.Iterator;

import feature.selector.FeatureKey;

/**
 * A node of a menu tree, such as a route and its sub routes.
 */
public interface MenuNode {

    String getName();

    String getLabel();

    Iterable getChildren();

    boolean hasChildren();

    int getChildCount();

    MenuNode getChildNode(int index);

    MenuNode getParentNode();

    default boolean isLeaf() {
        return !hasChildren();
    }

    /** The next node under the same parent, or null for the last one and for the root. */
    default MenuNode getNext() {
        MenuNode parent = getParentNode();
        if (parent == null) {
            return null;
        }
        // Nodes are matched by identity, not equals, so equal siblings still find their own place.
        for (Iterator it = parent.getChildren().iterator(); it.hasNext();) {
            if (it.next() == this) {
                return it.hasNext() ? (MenuNode) it.next() : null;
            }
        }
        // Reached when the parent does not list this node among its children.
        return null;
    }

    /** Feature the node's menu item selects, or null. */
    FeatureKey getSelector();

    /** Tag recorded when the node's menu item is used: its feature. */
    default FeatureKey getTag() {
        // Defaults to the selector; override to tag the item differently.
        return getSelector();
    }

    default boolean isEnabled() {
        return true;
    }

    default boolean isSelectable() {
        // By default only enabled nodes can be chosen.
        return isEnabled();
    }

    /** Whether the node only opens more nodes instead of being a choice itself. */
    default boolean isExpander() {
        return false;
    }

    default boolean isMarked() {
        return false;
    }

    default boolean isFavorite() {
        return false;
    }
}
