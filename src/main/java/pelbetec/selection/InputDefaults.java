package pelbetec.selection;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

import belvalio.NamedDefaultKey;
import belvalio.WindowGroup;

import feature.group.GroupedItem;

import pelbetec.HotkeyAction;

/**
 * Where the defaults of an order input come from: the selection, the window and its window
 * group. DEFAULT takes them from the current selection.
 */
public class InputDefaults {
    public static final InputDefaults DEFAULT = new InputDefaults();

    /** The window group of the nearest enclosing grouped item; GROUP_UNKNOWN when there is none. */
    public static WindowGroup windowGroupOf(Component component) {
        Component c = component;
        while (c != null) {
            if (c instanceof GroupedItem) {
                WindowGroup group = ((GroupedItem) c).getWindowGroup();
                return group != null ? group : WindowGroup.GROUP_UNKNOWN;
            }
            c = c.getParent();
        }
        return WindowGroup.GROUP_UNKNOWN;
    }

    /** The window that holds the component; the component itself when it is a window. */
    public static Window getWindow(Component component) {
        return component instanceof Window ? (Window) component : SwingUtilities.getWindowAncestor(component);
    }

    public static WindowGroup getGroup(Window window) {
        return windowGroupOf(window);
    }

    /** The items of one selected row of the provider's window. */
    public static SelectedItem[] create(Object row, SelectionProvider provider) {
        return new SelectedItem[] { new SelectedItem(row, null, provider) };
    }

    /** The items that pass the test, in order. */
    public static SelectionItem[] filter(SelectionItem[] items, SelectionPredicate predicate) {
        java.util.List<SelectionItem> result = new java.util.ArrayList<SelectionItem>();
        if (items != null) {
            for (SelectionItem item : items) {
                if (predicate.matches(item)) {
                    result.add(item);
                }
            }
        }
        return result.toArray(new SelectionItem[result.size()]);
    }

    /** The named order defaults of the first item; null for the plain defaults. */
    public static NamedDefaultKey getKey(SelectionItem[] selection) {
        return selection != null && selection.length > 0 ? selection[0].getDefaultKey() : null;
    }

    /** An action is shown when its own check passed and the application allows it. */
    public static boolean isVisible(HotkeyAction action, boolean available, ChildRegistry registry) {
        return thSelectionFilter.checkVisibility(action, available, registry);
    }
}
