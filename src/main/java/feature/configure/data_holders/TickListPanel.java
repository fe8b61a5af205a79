package feature.configure.data_holders;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import ji18n.Language;

import trader.common.tag.ActionTags;
import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

/**
 * The quotes page of a layout: the tickers of the layout's quote list, which the user adds to by
 * typing a symbol and removes from. The list is edited on a copy; the store writes it back to the
 * layout's quote list.
 */
public class TickListPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /** The tickers shown, edited in place. */
    public static class Items extends AbstractListModel {
        private static final long serialVersionUID = 1L;
        private final List<Object> items = new ArrayList<Object>();

        public int getSize() {
            return items.size();
        }

        public Object getElementAt(int index) {
            return items.get(index);
        }

        public void add(Object item) {
            items.add(item);
            // Reports only the new last row, so the list updates that row alone.
            fireIntervalAdded(this, items.size() - 1, items.size() - 1);
        }

        public boolean remove(Object item) {
            // Only the first equal item is removed; equality is the item's own equals.
            int index = items.indexOf(item);
            if (index < 0) {
                return false;
            }
            items.remove(index);
            fireIntervalRemoved(this, index, index);
            return true;
        }

        void setAll(List source) {
            // The old size is taken before clearing to report the removed range; an empty range
            // fires no event.
            int old = items.size();
            items.clear();
            if (old > 0) {
                fireIntervalRemoved(this, 0, old - 1);
            }
            // The items are copied in, so edits here leave the layout's list alone until
            // scrapeData.
            items.addAll(source);
            if (!items.isEmpty()) {
                fireIntervalAdded(this, 0, items.size() - 1);
            }
        }

        List<Object> list() {
            return items;
        }
    }

    /** The field a symbol is typed into. */
    public static class Editor extends JTextField {
        private static final long serialVersionUID = 1L;

        Editor() {
            super(10);
        }

        public void clear() {
            setText("");
        }
    }

    /** Writes the tickers shown back to the layout's quote list. */
    public class Store {
        public void save() {
            // Store writes through the enclosing panel and holds no state of its own.
            scrapeData();
        }
    }

    private final ArQuoteElements quotes;
    private final Items items = new Items();
    private final JList list = new JList(items);
    private final Editor editor = new Editor();
    private final JButton addButton = new JButton(Language.getString("Add"));
    private final JButton deleteButton;
    private final Store store = new Store();

    public TickListPanel(ArQuoteElements quotes) {
        super(new BorderLayout());
        this.quotes = quotes;
        deleteButton = new JButton(new RemoveSelectedAction(this, ActionTags.DELETE));
        deleteButton.setEnabled(false);
        JPanel entry = new JPanel(new FlowLayout(FlowLayout.LEFT));
        entry.add(editor);
        entry.add(addButton);
        entry.add(deleteButton);
        add(entry, BorderLayout.NORTH);
        add(new JScrollPane(list), BorderLayout.CENTER);
        // Delete stays enabled only while a row is selected.
        list.addListSelectionListener(e -> deleteButton.setEnabled(!list.isSelectionEmpty()));
        addButton.addActionListener(e -> addTyped());
        // Enter in the field adds the symbol just as the button does.
        editor.addActionListener(e -> addTyped());
        applyData();
    }

    /** Adds the typed symbol ("SYMBOL" or "SYMBOL@EXCHANGE") unless it is listed already. */
    private void addTyped() {
        // Surrounding spaces are dropped; blank text adds nothing and leaves the field as it is.
        String text = editor.getText().trim();
        if (text.length() == 0) {
            return;
        }
        QuoteElement element = new QuoteElement(text);
        // Duplicates are judged by QuoteElement equality; the field is cleared even when nothing
        // is added.
        if (!items.list().contains(element)) {
            items.add(element);
        }
        editor.clear();
    }

    public JList getList() {
        return list;
    }

    public Items getItems() {
        return items;
    }

    public Editor getEditor() {
        return editor;
    }

    public JButton getDeleteButton() {
        return deleteButton;
    }

    public Store getStore() {
        return store;
    }

    /** Shows the layout's quote list. */
    public void applyData() {
        // Replaces what is shown with the layout's list, dropping any unsaved edits.
        items.setAll(quotes);
    }

    /** Writes the tickers shown back to the layout's quote list. */
    public void scrapeData() {
        // The layout's list is rebuilt in the shown order; an empty view empties it.
        quotes.clear();
        for (Object item : items.list()) {
            quotes.add(item);
        }
    }
}
