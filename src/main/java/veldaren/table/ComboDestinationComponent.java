package veldaren.table;

import java.awt.Color;

import javax.swing.JComboBox;

import feature.destination.ControlFlags;
import feature.destination.Destination;

/**
 * The destination editor as an editable combo box: it offers the destination of the order, and
 * a destination typed in is taken by its name.
 */
public class ComboDestinationComponent extends JComboBox implements DestinationCellComponent {

    public ComboDestinationComponent() {
        // Editable so that a destination not offered can be typed in by name.
        setEditable(true);
    }

    /** Offers the destination and selects it. */
    public void setDestination(Destination destination) {
        // Only one item is offered at a time, and the old one is dropped first.
        removeAllItems();
        if (destination != null) {
            addItem(destination.getLabel());
            setSelectedIndex(0);
        }
    }

    /** Marks an invalid destination by the colour of its text. */
    public void setStatus(int status) {
        // A null foreground inherits the default colour, used for every status except invalid.
        setForeground(status == ControlFlags.STATUS_INVALID ? Color.RED : null);
    }

    /** The destination chosen or typed in. */
    public Object getSelectedValue() {
        Object item = isEditable() ? getEditor().getItem() : getSelectedItem();
        // Trimmed so that surrounding spaces do not change the name looked up.
        return item == null ? null : Destination.of(item.toString().trim());
    }
}
