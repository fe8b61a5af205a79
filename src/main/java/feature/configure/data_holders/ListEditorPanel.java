/*
 * Edits a list of exchange symbols: a JList shows the items of an ExchangeList, and the Add and
 * Delete buttons change both the list model and the backing store. The list model is filled once
 * from the store's items during construction. After that, onAdd and onDelete keep the two in step,
 * writing through the overridable addToStore and removeFromStore. Listener objects reach the
 * private handlers through the static handle methods at the end. Delete is enabled only while a
 * row is selected.
 */
package feature.configure.data_holders;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.JTextArea;

import jclient.ExchangeList;

import ji18n.Language;

import jutils.StringUtils;

import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;

public class ListEditorPanel extends JPanel {
    private final trader.common.tag.TagButton addButton;
    private final trader.common.tag.TagButton deleteButton;
    private final ExchangeList model;
    private JList list;
    private final Vector items;
    private final DefaultListModel listModel;

    public trader.common.tag.TagButton getAddButton() {
        return this.addButton;
    }

    public trader.common.tag.TagButton getDeleteButton() {
        return this.deleteButton;
    }

    public JList getList() {
        return this.list;
    }

    public ListEditorPanel(ExchangeList model) {
        this.addButton = new trader.common.tag.TagButton("Add");
        this.deleteButton = new trader.common.tag.TagButton("Delete");
        this.model = model;
        // Kept for the duplicate check in onAdd.
        this.items = model.getItems();
        this.listModel = new DefaultListModel();
        for (int i = 0; i < this.items.size(); i++) {
            this.listModel.addElement(this.items.get(i));
        }
        this.list = new JList(this.listModel);
        // onDelete depends on single selection to remove exactly one entry.
        this.list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // No row is selected yet, so Delete starts disabled; onExchSelected updates it later.
        this.deleteButton.setEnabled(false);
        this.addButton.addActionListener(new AddActionHandler(this));
        this.deleteButton.addActionListener(new DeleteActionHandler(this));
        this.list.addMouseListener(new TickFlags(this));
        buildLayout();
    }

    protected void buildLayout() {
        JTextArea textArea = new JTextArea(Language.get("quickExch"));
        textArea.setRows(13);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setOpaque(false);
        textArea.setBorder(SwingUiUtils.createLabelledBorder("Description"));
        textArea.setEditable(false);
        JScrollPane scrollPane = new JScrollPane(this.list);
        JPanel rightPanel = new JPanel();
        SwingUiUtils.setUniformSize((JComponent) this.addButton);
        SwingUiUtils.setUniformSize((JComponent) this.deleteButton);
        rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));
        rightPanel.add(this.addButton);
        rightPanel.add(SwingUiUtils.smallGap());
        rightPanel.add(this.deleteButton);
        rightPanel.add(Box.createVerticalGlue());
        JPanel leftPanel = new JPanel();
        leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));
        leftPanel.add(textArea);
        SwingUiUtils.fitTextArea(textArea);
        leftPanel.add(SwingUiUtils.largeGap());
        leftPanel.add(Box.createVerticalGlue());
        JPanel container = new JPanel();
        container.setLayout(new BorderLayout());
        container.add(scrollPane, BorderLayout.CENTER);
        container.add(rightPanel, BorderLayout.EAST);
        leftPanel.add(container);
        setLayout(new BorderLayout());
            add(leftPanel, BorderLayout.CENTER);
    }

    /**
     * Asks for a symbol until the store accepts it or the answer is empty, then upper-cases it,
     * rejects duplicates, inserts it after the current selection, selects it and passes it to the
     * store.
     */
    private void onAdd() {
        String symbol = null;
        while (true) {
            // The previous, rejected text is passed back in so the reopened dialog shows it for
            // correction.
            symbol = StringUtils.showInputDialog(this, ActionTags.EXCHANGE.getText() + ":",
                    symbol);
            // An empty answer skips validation and leaves the loop; it then ends the add at the
            // next check.
            if (!StringUtils.isEmpty(symbol) &&
                    !this.model.isValid(symbol)) {
                jutils.MessageDialogs.showError(this, ActionTags.INVALID_EXCHANGE);
                continue;
            }
            break;
        }
        if (StringUtils.isEmpty(symbol)) {
            return;
        }
        // Validation ran on the text as typed, but the duplicate check and the stored value use
        // the upper-case form, so "nyse" is a duplicate of "NYSE".
        symbol = symbol.toUpperCase();
        if (this.items.contains(symbol)) {
            jutils.MessageDialogs
                    .showError(this,
                            ActionTags.DUPLICATE_EXCHANGE);
            return;
        }
        int n = this.list.getSelectedIndex();
        int m = this.listModel.getSize();
        // With no selection (-1) or the last row selected, the symbol is appended at index m;
        // otherwise it goes right after the selection. Example: 4 rows with row 1 selected inserts
        // and selects index 2.
        if (n == -1 || n + 1 == m) {
            this.listModel.addElement(symbol);
            this.list.setSelectedIndex(m);
        } else {
            this.listModel.insertElementAt(symbol, n + 1);
            this.list.setSelectedIndex(n + 1);
        }
        // The new row is now selected, so Delete becomes usable.
        this.deleteButton.setEnabled(true);
        addToStore(symbol);
    }

    protected void removeFromStore(String sym) {
        this.model.remove(sym);
    }

    protected void addToStore(String sym) {
        this.model.add(sym);
    }

    /**
     * Depends on a selected row, which the Delete button's enabled state ensures. The same index
     * stays selected and moves up one when the last row was removed. Example: 3 rows, deleting
     * index 2 leaves size 2, so index 1 is selected. An empty list disables Delete.
     */
    private void onDelete() {
        // The index and value are read before removal, because removing the row changes the
        // selection.
        int selectedIndex = this.list.getSelectedIndex();
        String selectedItem = (String) this.list.getSelectedValue();
        this.listModel.remove(selectedIndex);
        removeFromStore(selectedItem);
        int newSize = this.listModel.getSize();
        if (newSize == 0) {
            this.deleteButton.setEnabled(false);
        } else {
            if (selectedIndex == newSize) {
                selectedIndex--;
            }
            this.list.setSelectedIndex(selectedIndex);
        }
    }

    private void onExchSelected() {
        if (this.list.getSelectedIndex() == -1) {
            this.deleteButton.setEnabled(false);
        } else {
            this.deleteButton.setEnabled(true);
        }
    }

    // Entry points for the button and list listeners.
    static void handleAdd(ListEditorPanel panel) {
        panel.onAdd();
    }

    static void handleDelete(ListEditorPanel panel) {
        panel.onDelete();
    }

    static void handleExchSelected(ListEditorPanel panel) {
        panel.onExchSelected();
    }
}
