package veldaren.table;

import java.awt.Color;

import javax.swing.JTextField;

import feature.destination.ControlFlags;
import feature.destination.Destination;

/**
 * The destination editor of orders whose destinations are checked once chosen: a field that
 * shows the destination and marks it while it is not yet the order's route.
 */
public class ScrollableDestinationComponent extends JTextField implements DestinationCellComponent {

    public void setDestination(Destination destination) {
        setText(destination == null ? "" : destination.getLabel());
        // Shows the start of a long label instead of its end.
        setCaretPosition(0);
    }

    public void setStatus(int status) {
        if (status == ControlFlags.STATUS_INVALID) {
            setForeground(Color.RED);
        } else if (status == ControlFlags.STATUS_CHANGED) {
            setForeground(Color.BLUE);
        } else {
            // Null restores the look and feel's foreground for any other status.
            setForeground(null);
        }
    }

    /** The destination typed in or shown. */
    public Destination getSelectedDestination() {
        // Whitespace around the text is dropped before the destination is built.
        return Destination.of(getText().trim());
    }
}
