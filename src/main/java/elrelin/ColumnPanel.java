/*
 * Holds the values one column can be filtered by and shows them either as a multi-select list in a
 * titled scroll pane or as a drop-down. Values are loaded between beginUpdate and endUpdate, or
 * all at once through setValues, into one model that the drop-down is copied from. init builds the
 * visible component once and puts it into the owning filter panel. Selection changes from either
 * control go to every registered FilterPanel through onSelectionChanged. The drop-down exists only
 * after init, so refills and selections made before then touch the list alone.
 */
package elrelin;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ji18n.Language;

/**
 * The filter of one column in a filter panel: the values the column offers, shown as a list (or as
 * a drop-down when made as a combo), filled between beginUpdate and endUpdate. The filter panels
 * added as listeners are told when the selection changes.
 */
public abstract class ColumnPanel {
    private final FilterPanel selector;
    private final ColumnIdEnum id;
    private final String title;
    private final boolean combo;
    /**
     * Backs the list in both modes; the drop-down never reads it directly but is rebuilt from it
     * by fillCombo.
     */
    private final DefaultListModel model = new DefaultListModel();
    private final JList list = new JList(model);
    private final List<FilterPanel> listeners = new ArrayList<FilterPanel>();
    /**
     * Null until init runs with combo set; getSelectedValue, clear, setRow and endUpdate all
     * branch on it.
     */
    private JComboBox comboBox;
    private Component component;
    /**
     * True while fillCombo rebuilds the drop-down, so the action events raised by removing and
     * re-adding items are not reported as selection changes.
     */
    private boolean filling;

    /**
     * @param selector the filter panel the filter is shown in; none for a filter shown elsewhere
     * @param id the column filtered
     * @param title the title shown; null for the column's own title
     * @param combo whether the values are shown as a drop-down rather than a list
     */
    protected ColumnPanel(FilterPanel selector, ColumnIdEnum id, String title, boolean combo) {
        this.selector = selector;
        this.id = id;
        this.title = title;
        this.combo = combo;
    }

    public ColumnIdEnum getId() {
        return id;
    }

    /** The title given, else the translated title of the column. */
    public String getTitle() {
        // With both title and id null the result is null, and init then adds no border.
        if (title != null || id == null) {
            return title;
        }
        return Language.translate(id.titleTag());
    }

    public boolean isCombo() {
        return combo;
    }

    /** The list the values are shown in. */
    public JList getList() {
        return list;
    }

    /** Replaces the values offered with the given ones, in their order. */
    public void setValues(List values) {
        // Uses the same begin and end steps a caller would, so nulls and duplicates are dropped
        // and the drop-down is refilled; a null list leaves the panel empty.
        beginUpdate();
        if (values != null) {
            for (Object value : values) {
                addValue(value);
            }
        }
        endUpdate();
    }

    /**
     * Builds what the filter shows (the list in a titled scroll pane, or the drop-down) and adds it
     * to the filter panel; a change of the selection is told to the listeners.
     */
    public void init() {
        // A second call returns at once, so the listener is registered and the component added to
        // the panel only once.
        if (component != null) {
            return;
        }
        if (combo) {
            comboBox = new JComboBox();
            fillCombo();
            comboBox.addActionListener(e -> {
                if (!filling) {
                    fireSelectionChanged();
                }
            });
            component = comboBox;
        } else {
            list.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    // Skips the intermediate events a mouse drag raises, so each finished
                    // selection is reported once.
                    if (!e.getValueIsAdjusting()) {
                        fireSelectionChanged();
                    }
                }
            });
            JScrollPane pane = new JScrollPane(list);
            String text = getTitle();
            if (text != null && text.length() > 0) {
                pane.setBorder(BorderFactory.createTitledBorder(text));
            }
            component = pane;
        }
        if (selector != null) {
            selector.getFilterContainer().add(component);
        }
    }

    /** What the filter is shown as; null before init. */
    public Component getComponent() {
        return component;
    }

    public void addListener(FilterPanel listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(FilterPanel listener) {
        listeners.remove(listener);
    }

    protected void fireSelectionChanged() {
        // Iterates over a copy, so a listener may add or remove listeners while being told without
        // a ConcurrentModificationException.
        for (FilterPanel listener : new ArrayList<FilterPanel>(listeners)) {
            listener.onSelectionChanged(this);
        }
    }

    /** Clears the selection. */
    public void clear() {
        list.clearSelection();
        if (comboBox != null && comboBox.getItemCount() > 0) {
            comboBox.setSelectedIndex(-1);
        }
    }

    /** The value selected; null when none is. */
    public Object getSelectedValue() {
        return comboBox != null ? comboBox.getSelectedItem() : list.getSelectedValue();
    }

    /** Starts filling the panel anew; the values offered so far are dropped. */
    public void beginUpdate() {
        list.clearSelection();
        model.clear();
    }

    public void addValue(Object value) {
        // Keeps the model free of nulls and duplicates: adding A, B, A gives [A, B] in first-seen
        // order.
        if (value != null && !model.contains(value)) {
            model.addElement(value);
        }
    }

    /** Ends the filling begun by beginUpdate. */
    public void endUpdate() {
        if (comboBox != null) {
            // Before init there is no drop-down; init copies the model when it builds one.
            fillCombo();
        }
        list.revalidate();
        list.repaint();
    }

    /** Selects exactly the given values. */
    public void setRow(Object[] values) {
        list.clearSelection();
        for (int i = 0; values != null && i < values.length; i++) {
            // Values the model lacks are skipped; for example, [B, X] over [A, B, C] selects only
            // index 1.
            int index = model.indexOf(values[i]);
            if (index >= 0) {
                list.addSelectionInterval(index, index);
            }
        }
        if (comboBox != null) {
            // The drop-down shows a single value, so only the first one given is selected there.
            comboBox.setSelectedItem(values == null || values.length == 0 ? null : values[0]);
        }
    }

    /** The value selected in the panel, or null when none is. */
    public Object getValue() {
        return getSelectedValue();
    }

    private void fillCombo() {
        filling = true;
        try {
            // The chosen item is read before the rebuild and set again afterwards, so a value that
            // is still offered stays selected when new values arrive.
            Object chosen = comboBox.getSelectedItem();
            comboBox.removeAllItems();
            for (int i = 0; i < model.size(); i++) {
                comboBox.addItem(model.get(i));
            }
            comboBox.setSelectedItem(chosen);
        } finally {
            filling = false;
        }
    }
}
