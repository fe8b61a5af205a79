package veldaren;

import java.awt.Dimension;
import java.awt.event.ActionListener;

/**
 * Combo box for choosing one value of a list: selected by value, optionally compact (as narrow as
 * its longest item and no taller than a text line), and destroyed with its view.
 */
public class SelectComboBox extends ComboBoxComponent {
    private boolean compact;

    /** Makes the box compact: it does not grow beyond its preferred size. */
    public void enableCompactMode() {
        compact = true;
        // Fixed here as well; getMaximumSize reads the preferred size anew while compact.
        setMaximumSize(getPreferredSize());
    }

    public boolean isCompact() {
        return compact;
    }

    @Override
    public Dimension getMaximumSize() {
        // Computed on each call, so the limit follows later changes to the items.
        return compact ? getPreferredSize() : super.getMaximumSize();
    }

    /** Selects the value; nothing is selected when the list does not hold it. */
    public void setSelectedValue(Object value) {
        int index = -1;
        for (int i = 0; i < getItemCount(); i++) {
            Object item = getItemAt(i);
            // Matches by identity or equals, so a null value finds a null item. No match leaves
            // -1, which clears the selection.
            if (item == value || (item != null && item.equals(value))) {
                index = i;
                break;
            }
        }
        setSelectedIndex(index);
    }

    /** Drops the listeners and the items, for a box whose view is gone. */
    public void destroy() {
        // getActionListeners returns an array, so removing listeners inside the loop does not
        // disturb it.
        for (ActionListener listener : getActionListeners()) {
            removeActionListener(listener);
        }
        setItems(new Object[0]);
    }
}
