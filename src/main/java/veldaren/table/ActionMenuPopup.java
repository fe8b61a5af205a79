/*
 * Combo-box popup that shows a tree of menu nodes as nested Swing menus, rebuilt from the model's
 * root each time it is shown. Building creates one action per node and collects every created item
 * in a flat list. A second pass over the component tree hands tagged nodes to the shared selector
 * menu builder, which then finishes the menu with this popup's registry state. The flat list is
 * afterwards used to bold the items along the model's node chain.
 */
package veldaren.table;

import feature.selector.ActionRegistry;
import feature.selector.SelectorMenuBuilder;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.plaf.basic.BasicComboPopup;

import jclient.AppContext;

import veldaren.ComboBoxComponent;

class ActionMenuPopup extends BasicComboPopup {

    /**
     * Registry state handed to the menu builder; it is destroyed on every rebuild so nothing from
     * a previous menu carries over.
     */
    private final ActionRegistry menuState = new ActionRegistry();

    /**
     * Flat list of every item buildMenu creates, including items inside submenus, in creation
     * order; highlightCurrent searches it.
     */
    private List menuItems = new LinkedList();
    final ActionMenuModel owner;

    private SelectorMenuBuilder getManager() {
        return AppContext.getInstance().getSelectorSupport().getMenuBuilder();
    }

    ActionMenuPopup(ActionMenuModel model, ComboBoxComponent comboBox) {
        super(comboBox);
        this.owner = model;
        setOpaque(true);
    }

    @Override
    public void show() {
        // Rebuilding before super.show() makes the popup reflect the model as it is at the moment
        // it opens.
        rebuildMenu();
        super.show();
    }

    void rebuildMenu() {
        // Order matters: old items and registry state are cleared before building, tags are
        // recorded only once all items exist, and finishMenu runs before highlighting.
        removeAll();
        this.menuState.destroy();
        this.menuItems.clear();
        buildMenu(this, ActionMenuModel.rootOf(this.owner));
        applyToItems(this);
        getManager().finishMenu(this, this.menuState);
        highlightCurrent();
    }

    // Marks in bold the menu item of each node on the chain starting at the current node.
    private void highlightCurrent() {
        boolean z = StyledTextCell.mode == 0;
        MenuNode currentNode = owner.getRoot();
        MenuNode node = currentNode;
        if (z) {
            if (node == null) {
                return;
            }
            node = currentNode;
        }
        // Only nodes that have a successor are looked up, so the walk ends at the first node whose
        // getNext() is null.
        while (node.getNext() != null) {
            Iterator iterator = this.menuItems.iterator();
            while (iterator.hasNext()) {
                JMenuItem item = (JMenuItem) iterator.next();
                MenuAction menuAction = (MenuAction) item.getAction();
                if (z) {
                    if (node.equals(MenuAction.getNode(menuAction))) {
                        // Only the first item whose node matches is changed
                        // for each chain node.
                        item.setFont(item.getFont().deriveFont(Font.BOLD));
                        break;
                    }
                } else {
                    break;
                }
            }
            node = node.getNext();
            if (!z) {
                return;
            }
        }
    }

    private void applyToItems(Container container) {
        boolean z = StyledTextCell.mode == 0;
        int i = 0;
        while (i < container.getComponentCount()) {
            Component child = container.getComponent(i);
            if (z) {
                // JMenu is a JMenuItem subclass, so submenus are recorded too and then descended
                // into through their popup menu.
                if (child instanceof JMenuItem) {
                    JMenuItem item = (JMenuItem) child;
                    recordMenuItem(item, MenuAction.getNode((MenuAction) item.getAction()));
                    if (child instanceof JMenu) {
                        applyToItems(((JMenu) item).getPopupMenu());
                    }
                    i++;
                } else {
                    i++;
                }
            }
            if (!z) {
                break;
            }
        }
    }

    private void recordMenuItem(JMenuItem item, MenuNode node) {
        // Untagged nodes are skipped; tagged ones are registered with the menu builder under the
        // item's visible text.
        if (node.getTag() != null) {
            getManager().tagVisitedElement(this, item.getText(), node.getTag());
        }
    }

    private void buildMenu(Container container, MenuNode node) {
        boolean z = StyledTextCell.mode == 0;
        for (MenuNode child : (Iterable<MenuNode>) node.getChildren()) {
            MenuAction menuAction = new MenuAction(this, child);
            JMenuItem item;
            // A node with children becomes a JMenu that is filled by recursion before it is added;
            // a leaf gets the item its action creates.
            if (child.getChildCount() > 0) {
                item = new JMenu(menuAction);
                buildMenu((Container) item, child);
                if (!z) {
                    item = menuAction.createItem();
                }
            } else {
                item = menuAction.createItem();
            }
            container.add(item);
            this.menuItems.add(item);
            if (!z) {
                break;
            }
        }
    }
}
