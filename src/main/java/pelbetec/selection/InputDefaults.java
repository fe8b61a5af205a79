package pelbetec.selection;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import belvalio.NamedDefaultKey;
import belvalio.WindowGroup;

import jclient.Contract2;
import jclient.Instrument2;
import jclient.MarketState;

import feature.group.GroupedItem;

import pelbetec.HotkeyAction;

/**
 * Where the defaults of an order input come from: the selection, the window and its window
 * group. DEFAULT takes them from the current selection.
 */
public class InputDefaults {
    /**
     * One shared instance that every user of the defaults gets.
     */
    public static final InputDefaults DEFAULT = new InputDefaults();

    /** The window group of the nearest enclosing grouped item; GROUP_UNKNOWN when there is none. */
    public static WindowGroup windowGroupOf(Component component) {
        // Walks up the parents; the nearest GroupedItem decides, even when its group is null, and
        // outer ones are not asked.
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

    /** Whether the row kinds hold the kind. */
    /** The rows of the kind, in order. */
    public static SelectedRow[] filter(SelectedRow[] rows, RowKind kind) {
        List<SelectedRow> result = new ArrayList<SelectedRow>();
        // Null rows give an empty array; the rows of the kind keep their order.
        for (SelectedRow row : rows != null ? rows : new SelectedRow[0]) {
            if (row.isOfKind(kind)) {
                result.add(row);
            }
        }
        return result.toArray(new SelectedRow[result.size()]);
    }

    public static boolean contains(java.util.Collection<RowKind> kinds, RowKind kind) {
        // A null collection holds no kind.
        return kinds != null && kinds.contains(kind);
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
        // A single item with no order, pointing at the provider as its selection.
        return new SelectedItem[] { new SelectedItem(row, null, provider) };
    }

    /** The items that pass the test, in order. */
    public static SelectionItem[] filter(SelectionItem[] items, SelectionPredicate predicate) {
        // Null items give an empty array; the predicate is asked only when there are items.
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

    /** Where the windows opened for the items go: the window group the first item was selected in. */
    public static SelectionKey getKey(SelectionItem[] selection) {
        // Only the first item counts; with no items, or a source that is not a Component, the
        // group is GROUP_UNKNOWN.
        SelectionComponent c = selection != null && selection.length > 0 ? selection[0].getSource().getComponent() : null;
        return new SelectionKey(c instanceof Component ? windowGroupOf((Component) c) : WindowGroup.GROUP_UNKNOWN);
    }

    /** An action is shown when its own check passed and the application allows it. */
    public static boolean isVisible(HotkeyAction action, boolean available, ChildRegistry registry) {
        return thSelectionFilter.checkVisibility(action, available, registry);
    }

    /** The contracts of the items, each once, in the order selected. */
    public static Instrument2[] getContracts(SelectionItem[] items) {
        // A Contract2 is an Instrument2, so the contracts fit this array.
        Set set = getContractSet(items, true);
        return (Instrument2[]) set.toArray(new Instrument2[set.size()]);
    }

    /**
     * The contracts of the items, each once, in the order selected; with validOnly, contracts that
     * stand for no real contract are left out.
     */
    public static Set getContractSet(SelectionItem[] items, boolean validOnly) {
        // LinkedHashSet drops repeats by equals and keeps the first position, so A, B, A gives A,
        // B.
        Set set = new LinkedHashSet();
        for (int i = 0; items != null && i < items.length; i++) {
            // Null items and items with no contract are skipped.
            Contract2 contract = items[i] != null ? items[i].getContract() : null;
            // Without validOnly every contract is kept, those Contract2.isInvalid marks included.
            if (contract != null && (!validOnly || !Contract2.isInvalid(contract))) {
                set.add(contract);
            }
        }
        return set;
    }

    /** The market states (news articles) the items point at. */
    public static MarketState[] getMarketStates(SelectionItem[] items) {
        // Null items are skipped, and so is any target that is not a MarketState.
        List list = new ArrayList();
        for (int i = 0; items != null && i < items.length; i++) {
            Object target = items[i] != null ? items[i].getTarget() : null;
            if (target instanceof MarketState) {
                list.add(target);
            }
        }
        return (MarketState[]) list.toArray(new MarketState[list.size()]);
    }
}
