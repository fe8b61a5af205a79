package veldaren;

import java.awt.Component;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * List whose items carry check boxes: a click turns an item's box on or off, and the selected
 * values are the checked items.
 */
public class CheckBoxList extends JList {

    private final boolean initiallyChecked;

    /**
     * @param initiallyChecked whether the items of new list data start checked
     */
    public CheckBoxList(boolean initiallyChecked) {
        this.initiallyChecked = initiallyChecked;
        setSelectionModel(new ToggleSelectionModel());
        setCellRenderer(new CheckBoxRenderer());
    }

    @Override
    public void setListData(Object[] data) {
        super.setListData(data);
        // Checks every item with one range. An empty array leaves nothing to check. With one item
        // the range is 0..0, which the toggle model toggles on; that works because setListData has
        // just cleared the selection.
        if (this.initiallyChecked && data.length > 0) {
            setSelectionInterval(0, data.length - 1);
        }
    }

    /** Checks exactly the given values. */
    public void setSelectedValues(Object[] values) {
        // addSelectionInterval is not overridden, so it adds without toggling. Items are matched
        // by equals, through contains.
        clearSelection();
        List wanted = Arrays.asList(values);
        for (int i = 0; i < getModel().getSize(); i++) {
            if (wanted.contains(getModel().getElementAt(i))) {
                addSelectionInterval(i, i);
            }
        }
    }

    /** A click on an item turns it on or off instead of replacing the selection. */
    private static final class ToggleSelectionModel extends DefaultListSelectionModel {
        /** Set while a mouse gesture goes on, so a drag over the item does not toggle it again. */
        private boolean gestureStarted;

        @Override
        public void setSelectionInterval(int index0, int index1) {
            // Only the first event of a mouse gesture changes the selection. Later events from
            // dragging over the same item are ignored.
            if (!this.gestureStarted) {
                // A plain click on a checked item unchecks it. Any other click, or a range, is
                // added to the selection.
                if (index0 == index1 && isSelectedIndex(index0)) {
                    removeSelectionInterval(index0, index0);
                } else {
                    addSelectionInterval(index0, index1);
                }
            }
            // Stays set while the gesture is adjusting, until setValueIsAdjusting(false) clears
            // it.
            this.gestureStarted = getValueIsAdjusting();
        }

        @Override
        public void setValueIsAdjusting(boolean adjusting) {
            // Cleared before super, so the next click toggles again.
            if (!adjusting) {
                this.gestureStarted = false;
            }
            super.setValueIsAdjusting(adjusting);
        }
    }

    private static final class CheckBoxRenderer extends JCheckBox implements ListCellRenderer {
        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
                boolean hasFocus) {
            // String.valueOf turns a null item into the text "null".
            setText(String.valueOf(value));
            setSelected(selected);
            setOpaque(true);
            // List colours are used in place of selection colours, so only the box shows whether
            // an item is checked.
            setBackground(list.getBackground());
            setForeground(list.getForeground());
            return this;
        }
    }
}
