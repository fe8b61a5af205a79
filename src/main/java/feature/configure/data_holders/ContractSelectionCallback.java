package feature.configure.data_holders;

import javax.swing.Icon;

/**
 * An item the user ticks in a configuration list, such as a toolbar button or a feature: it shows
 * its text and icon, is checked or not, fits the current selection or not, and redraws itself
 * when its state changed.
 */
public interface ContractSelectionCallback extends ConfigurableItem {

    /** The icons an item may show: one the user chose, and its own. */
    interface Icons {
        Icon getCustomIcon();

        Icon getDefaultIcon();
    }

    /** The item's icons; null for an item without one. */
    Icons getIcons();

    /**
     * Whether the user ticked the item, apart from whether it fits the current selection.
     */
    boolean isChecked();

    /** Whether the item can be used with the current selection of the list's source. */
    boolean isCompatible(Object current);

    /** Shows the item's changed state. */
    void refresh();
}
