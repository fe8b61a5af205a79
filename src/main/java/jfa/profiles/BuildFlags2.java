package jfa.profiles;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

import jclient.AppContext;

import ji18n.Language;

import trader.common.ImageCatalog;
import trader.common.tag.ActionTags;

/**
 * The editor of an allocation profile: a table of its allocations, one account and amount a row.
 * The user edits amounts in place, adds a row for an account of the advisor not yet in the
 * profile, or removes the selected rows; OK keeps the changes, Cancel drops them.
 */
class BuildFlags2 extends JPanel {

    private static final long serialVersionUID = 1L;

    private final AppContext context;
    private final JDialog owner;
    private final Object data;
    private final List<String> accounts = new ArrayList<String>();
    private final AllocationProfile profile;
    /**
     * Holds copies of the profile's allocations. Edits stay here until OK writes them back through
     * init, so Cancel leaves the profile untouched.
     */
    private final ListOfAllocations rows = new ListOfAllocations();
    private final AllocationModel model = new AllocationModel();
    private final JTable table = new JTable(model);
    private final JPopupMenu popupMenu = new JPopupMenu();
    private final JTextField nameField = new JTextField(20);
    /**
     * Set only by OK, and read by showDialog once the modal dialog has closed.
     */
    private boolean confirmed;

    /** The allocations being edited, as a table: account, amount. */
    private class AllocationModel extends AbstractTableModel {
        private static final long serialVersionUID = 1L;

        public int getRowCount() {
            return rows.size();
        }

        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int column) {
            return column == 0 ? Language.get("Account") : Language.get("Amount");
        }

        public Object getValueAt(int row, int column) {
            Allocation allocation = (Allocation) rows.get(row);
            return column == 0 ? allocation.getAcct() : Double.valueOf(allocation.getAmount());
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return column == 1;
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            // The text is trimmed before parsing, so " 2.5 " reads as 2.5.
            try {
                ((Allocation) rows.get(row)).setAmount(Double.parseDouble(String.valueOf(value).trim()));
                fireTableCellUpdated(row, column);
            } catch (NumberFormatException e) {
                // text that is no number leaves the amount as it was
            }
        }
    }

    /**
     * The editor of the profile (a new one when null); the accounts are those the advisor may
     * allocate to, given as the account lists of the allocation dialog.
     */
    BuildFlags2(AppContext context, JDialog owner, Object data, Object sourceAccounts, Object targetAccounts,
            AllocationProfile profile) {
        super(new BorderLayout(4, 4));
        this.context = context;
        this.owner = owner;
        this.data = data;
        // A null profile is replaced by a new one, which OK then fills and getProfile returns.
        this.profile = profile != null ? profile : new AllocationProfile();
        // Source accounts come first, then target accounts not already listed. This order decides
        // which account addRow picks.
        addAccounts(sourceAccounts);
        addAccounts(targetAccounts);
        if (this.profile.getAllocations() != null) {
            for (Object allocation : this.profile.getAllocations()) {
                Allocation a = (Allocation) allocation;
                // Each row is a new Allocation carrying only the account and amount, so edits
                // don't reach the profile before OK.
                rows.add(new Allocation(a.getAcct(), a.getAmount()));
            }
        }
        nameField.setText(this.profile.getName());

        popupMenu.add(new SelectRowAction(this, ActionTags.EDIT, ImageCatalog.EDIT_ICON));
        popupMenu.addSeparator();
        popupMenu.add(button(ActionTags.ADD.text(), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addRow();
            }
        }));
        popupMenu.add(button(ActionTags.DELETE.text(), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removeSelectedRows();
            }
        }));
        table.addMouseListener(new RowPopupMouseListener(this));

        JPanel namePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        namePanel.add(new javax.swing.JLabel(Language.get("Name")));
        namePanel.add(nameField);
        add(namePanel, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    private static javax.swing.JMenuItem button(String text, ActionListener listener) {
        javax.swing.JMenuItem item = new javax.swing.JMenuItem(text);
        item.addActionListener(listener);
        return item;
    }

    /**
     * Anything but a collection is ignored. Null, empty and repeated names are skipped, so each
     * account appears once, in first-seen order.
     */
    private void addAccounts(Object values) {
        if (!(values instanceof Collection)) {
            return;
        }
        for (Object value : (Collection) values) {
            String account = value == null ? null : value.toString();
            if (account != null && account.length() > 0 && !accounts.contains(account)) {
                accounts.add(account);
            }
        }
    }

    /** Adds a row for the first account not yet in the profile. */
    void addRow() {
        // Adds a zero-amount row for the first account in order that has no row yet. When every
        // account already has a row, nothing is added.
        for (String account : accounts) {
            boolean used = false;
            for (Object allocation : rows) {
                used |= account.equals(((Allocation) allocation).getAcct());
            }
            if (!used) {
                rows.add(new Allocation(account, 0));
                int row = rows.size() - 1;
                model.fireTableRowsInserted(row, row);
                // The new row is selected so the user can edit its amount next.
                table.getSelectionModel().setSelectionInterval(row, row);
                return;
            }
        }
    }

    void removeSelectedRows() {
        // Rows are removed from the highest selected index down, so each removal leaves the lower
        // indices pointing at the same rows.
        int[] selected = table.getSelectedRows();
        for (int i = selected.length - 1; i >= 0; i--) {
            rows.remove(selected[i]);
        }
        model.fireTableDataChanged();
    }

    /** Starts editing the amount of the selected row. */
    private void processSelection() {
        int row = table.getSelectedRow();
        if (row < 0) {
            return;
        }
        // Column 1 is the amount, the only editable column. Focus moves only when an editor
        // actually started.
        table.editCellAt(row, 1);
        if (table.getEditorComponent() != null) {
            table.getEditorComponent().requestFocusInWindow();
        }
    }

    /** Shows the editor in a modal dialog over the owner; true when the user chose OK. */
    boolean showDialog() {
        final JDialog dialog = new JDialog(owner, Language.get("Allocation_Profile"), true);
        JButton ok = new JButton(Language.get("OK"));
        JButton cancel = new JButton(Language.get("Cancel"));
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A cell still being edited is committed first, so its value is in rows before
                // they are checked and saved.
                if (table.isEditing()) {
                    table.getCellEditor().stopCellEditing();
                }
                // With two rows for one account, OK does nothing and the dialog stays open.
                if (rows.hasDuplicateAccounts()) {
                    return;
                }
                // The name is trimmed and the profile's type is kept as it was.
                profile.init(nameField.getText().trim(), rows, profile.getType());
                confirmed = true;
                dialog.dispose();
            }
        });
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        JPanel content = new JPanel(new BorderLayout());
        content.add(this, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        dialog.setContentPane(content);
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        // Reset before showing, since the modal setVisible blocks until the dialog is disposed.
        // Cancel or closing the window leaves it false.
        confirmed = false;
        dialog.setVisible(true);
        return confirmed;
    }

    AllocationProfile getProfile() {
        return profile;
    }

    AppContext getContext() {
        return context;
    }

    Object getData() {
        return data;
    }

    static JTable getTableOf(BuildFlags2 editor) {
        return editor.table;
    }

    static JPopupMenu getPopupMenuOf(BuildFlags2 editor) {
        return editor.popupMenu;
    }

    static void processSelectionOf(BuildFlags2 editor) {
        editor.processSelection();
    }
}
