/*
 * Shows items as check boxes whose checked state is the list's selection, drawn by CheckRenderer.
 * For a multiple list with toggle-on-click, ToggleSelectionModel turns each single-index selection
 * into a toggle, and AllEntryHandler, after each mouse release, spreads a click on the "all" entry
 * to every row or sets that entry from the items' states. The model is rebuilt from a private copy
 * of the items whenever the "all" entry is shown or hidden.
 */
package veldaren;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

import ji18n.Language;

/**
 * A list of items with a check box each; the checked items are the selected ones. It may show an
 * "all" entry first, which checks or unchecks every item and is checked while all of them are.
 */
public class CheckList extends JList {
    /** The "all" entry. */
    public static final Object ALL = new Object() {
        @Override
        public String toString() {
            return Language.get("All");
        }
    };

    private final Object[] items;
    private final boolean multiple;
    private boolean allEntryShown;

    /**
     * @param multiple whether more than one item may be checked
     * @param toggleOnClick whether a click toggles the item instead of selecting only it
     */
    public CheckList(Object[] items, boolean multiple, boolean toggleOnClick) {
        super(new DefaultListModel());
        // The array is copied, so later changes to the caller's array do not reach the list.
        this.items = items.clone();
        this.multiple = multiple;
        setSelectionMode(multiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
        if (multiple && toggleOnClick) {
            setSelectionModel(new ToggleSelectionModel());
            addMouseListener(new AllEntryHandler());
        }
        setCellRenderer(new CheckRenderer());
        fillModel();
    }

    public boolean isAllEntryShown() {
        return allEntryShown;
    }

    /** Shows or hides the "all" entry before the items. */
    public void setAllEntryShown(boolean shown) {
        if (shown != allEntryShown) {
            allEntryShown = shown;
            fillModel();
        }
    }

    private void fillModel() {
        DefaultListModel model = (DefaultListModel) getModel();
        model.clear();
        // The "all" entry appears only for a multiple list; on a single list the flag changes but
        // no entry is added.
        if (allEntryShown && multiple) {
            model.addElement(ALL);
        }
        for (Object item : items) {
            model.addElement(item);
        }
    }

    /** Checks the value, keeping the other checked values; checking "all" checks every item. */
    @Override
    public void setSelectedValue(Object value, boolean shouldScroll) {
        int index = ((DefaultListModel) getModel()).indexOf(value);
        // A value not in the list is ignored.
        if (index < 0) {
            return;
        }
        if (value == ALL) {
            // Checking "all" selects the whole range, from 0 to the last row.
            setSelectionInterval(0, getModel().getSize() - 1);
        } else if (multiple) {
            // A multiple list adds the row to the checked rows; a single list replaces the
            // selection.
            addSelectionInterval(index, index);
        } else {
            setSelectedIndex(index);
        }
        if (shouldScroll) {
            ensureIndexIsVisible(index);
        }
    }

    /** A click toggles the clicked item instead of replacing the selection. */
    private static class ToggleSelectionModel extends DefaultListSelectionModel {
        /**
         * True while a mouse gesture that already toggled one row is still adjusting, so repeated
         * single-index calls during the same press or drag do not toggle again.
         */
        private boolean gestureStarted;

        @Override
        public void setValueIsAdjusting(boolean isAdjusting) {
            super.setValueIsAdjusting(isAdjusting);
            if (!isAdjusting) {
                gestureStarted = false;
            }
        }

        @Override
        public void setSelectionInterval(int index0, int index1) {
            if (index0 == index1) {
                // A call outside an adjusting gesture, such as from the keyboard, toggles every
                // time.
                if (!gestureStarted) {
                    if (isSelectedIndex(index0)) {
                        removeSelectionInterval(index0, index0);
                    } else {
                        addSelectionInterval(index0, index0);
                    }
                }
                gestureStarted = getValueIsAdjusting();
            } else {
                // A range, as from checking "all", is selected as usual.
                super.setSelectionInterval(index0, index1);
            }
        }
    }

    /** Keeps the "all" entry in step with the items after a click. */
    private class AllEntryHandler extends MouseAdapter {
        @Override
        public void mouseReleased(MouseEvent e) {
            // Runs on release, after the selection model has already toggled the pressed row.
            if (!allEntryShown) {
                return;
            }
            int index = locationToIndex(e.getPoint());
            int last = getModel().getSize() - 1;
            // Row 0 is the "all" entry: its new state is spread to every row.
            if (index == 0) {
                if (isSelectedIndex(0)) {
                    addSelectionInterval(0, last);
                } else {
                    removeSelectionInterval(0, last);
                }
            } else if (index > 0) {
                boolean all = true;
                // With three items, rows 1 to 3 are checked in turn; "all" is checked only if all
                // three are, and the loop stops at the first unchecked one.
                for (int i = 1; i <= last && all; i++) {
                    all = isSelectedIndex(i);
                }
                if (all) {
                    addSelectionInterval(0, 0);
                } else {
                    removeSelectionInterval(0, 0);
                }
            }
        }
    }

    /** Draws each item as a check box, checked when selected. */
    private static class CheckRenderer extends JCheckBox implements ListCellRenderer {
        CheckRenderer() {
            // Opaque, so the list's background is painted behind each check box.
            setOpaque(true);
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus) {
            setText(value == null ? "" : value.toString());
            setSelected(isSelected);
            // The list's own colors are always used, so a selection shows only as a check, never
            // as a highlighted row.
            setBackground(list.getBackground());
            setForeground(list.getForeground());
            setFont(list.getFont());
            setEnabled(list.isEnabled());
            return this;
        }
    }
}
