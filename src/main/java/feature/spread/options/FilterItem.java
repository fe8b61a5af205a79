package feature.spread.options;

import java.awt.event.ActionListener;

import javax.swing.JComponent;

import trader.common.ui.SelectionListener;

/**
 * One field of a spread filter group: the user picks its values and marks where it goes in the
 * pivot (horizontal, vertical or fixed).
 */
public interface FilterItem {

    /** Tells the listener of the field's selections, which change the filters. */
    void register(SelectionListener listener, OptionFilters filters);

    /** Writes the field's picked values into the filters of its pivot marker. */
    void applyTo(OptionFilters filters);

    /**
     * Each listener added here should be removed with the same instance once it is no longer
     * wanted.
     */
    void addActionListener(ActionListener listener);

    void removeActionListener(ActionListener listener);

    /** Where the field goes in the pivot; null when it is not marked. */
    PivotMarker getPivotMarker();

    /** Whether the field may stay unmarked. */
    boolean canSkip();

    String getName();

    /** The component the field is edited in. */
    JComponent getComponent();

    /** The value picked in the field. */
    Object getValue();
}
