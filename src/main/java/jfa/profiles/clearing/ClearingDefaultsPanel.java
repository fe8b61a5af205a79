/*
 * Edits clearing defaults for allocation accounts in a Swing panel. A table on the left shows the
 * current account's defaults, and create, edit and delete buttons are stacked on the right.
 * initialize sets the panel's own ClearingDefaultsList, which is keyed by account, and setAccount
 * then shows that account's list in the table. Each create, edit or delete changes the table model
 * first and then calls updateStoredDefaults, which writes the model's list back under the account.
 * The static hooks at the end give the package's table, listener and action classes access to
 * private state, and saveDefaults passes the map's copy() to the app's persistence.
 */
package jfa.profiles.clearing;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import feature.messages.ConfirmationMessages;

import jclient.AppContext;

import jfa.FAController.FAData;

import ji18n.Language;

import veldaren.ButtonStackPanel;

import jutils.StringUtils;

import trader.action.TaggedAction;
import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;

import obtator.jutils.AppFlags;

public class ClearingDefaultsPanel extends JPanel {
    /**
     * The three actions supply the buttons that the constructor stacks on the right.
     */
    private final TaggedAction createAction = new FieldValue(this, ActionTags.CREATE_ACTION);
    private final TaggedAction editAction = new OrderListener(this, ActionTags.EDIT_ACTION);
    private final TaggedAction deleteAction = new ResolvedValue(this, ActionTags.DELETE_ACTION);
    /**
     * The table is built with this panel so that its tooltips can read the model through modelOf.
     */
    private final JTable table = new ClearingDefaultsTable(this);

    /**
     * Maps an account name to that account's defaults. It stays null until initialize runs.
     */
    private ClearingDefaultsList defaults;
    /**
     * Stays null until the first getSubscriber call creates it.
     */
    private FundamentalsSubscriber manager;
    /**
     * The account whose defaults the table shows. While it is empty or null, create stays disabled
     * and updateStoredDefaults stores nothing.
     */
    private String account;
    private FAData faData;

    /**
     * The cast holds only after resetTable or setAccount has installed a
     * ClearingDefaultsTableModel. Before that the table still has the model that JTable made for
     * it, so initialize must run before any edit or tooltip.
     */
    private ClearingDefaultsTableModel getTableModel() {
        return (ClearingDefaultsTableModel) this.table.getModel();
    }

    public String getAccount() {
        return this.account;
    }

    public ClearingDefaultsPanel() {
        boolean isFlip = AllocationClearingDefault.FLIP;
        JScrollPane scrollPane = new JScrollPane(this.table);
        setLayout(new BorderLayout());
        add(scrollPane);
        SwingUiUtils.lockToMinimumSize(new Component[]{this});
        setBorder(ActionTags.PANEL_BORDER.createBorder());
        JButton createButton = this.createAction.getButton();
        JButton editButton = this.editAction.getButton();
        JButton deleteButton = this.deleteAction.getButton();
        SwingUiUtils.ensureButtonMinSize(createButton);
        SwingUiUtils.ensureButtonMinSize(editButton);
        SwingUiUtils.ensureButtonMinSize(deleteButton);
        SwingUiUtils.applyDefaultStyle(createButton);
        SwingUiUtils.applyDefaultStyle(editButton);
        SwingUiUtils.applyDefaultStyle(deleteButton);
        ButtonStackPanel buttonPanel = new ButtonStackPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.PAGE_AXIS));
        buttonPanel.add(SwingUiUtils.createVerticalGap());
        buttonPanel.add(createButton);
        buttonPanel.add(SwingUiUtils.createVerticalGap());
        buttonPanel.add(editButton);
        buttonPanel.add(SwingUiUtils.createVerticalGap());
        buttonPanel.add(deleteButton);
        buttonPanel.add(Box.createVerticalGlue());
        buttonPanel.finishLayout();
        add(buttonPanel, "East");
        // All three actions start disabled, and setAccount enables create once the account name is
        // non-empty. The listeners reach edit and delete through editActionOf and deleteActionOf.
        this.createAction.setEnabled(false);
        this.editAction.setEnabled(false);
        this.deleteAction.setEnabled(false);
        this.table.getSelectionModel().addListSelectionListener(new TableSelectionListener(this));
        this.table.addMouseListener(new TableMouseListener(this));
        if (AppFlags.flipEnabled) {
            AllocationClearingDefault.FLIP = !isFlip;
        }
    }

    /**
     * With FLIP false, a cancelled confirmation returns with nothing changed. Otherwise the
     * selected row is removed; with no selection getSelectedRow gives -1, which removeRow ignores,
     * so only updateStoredDefaults runs.
     */
    private void onDelete() {
        boolean isConfirmed = StringUtils.confirm(this, Language.getText("Sure_To_Delete"));
        int row = isConfirmed ? 1 : 0;
        if (!AllocationClearingDefault.FLIP) {
            if (!isConfirmed) {
                return;
            }
            row = this.table.getSelectedRow();
        }
        getTableModel().removeRow(row);
        updateStoredDefaults();
    }

    /**
     * The edit runs on a copy: the copy goes to the subscriber's check, and it can replace the
     * original only if the check passes. findDefault on the copy's security type and symbol then
     * picks the case. If it returns the original itself, the key is unchanged and the copy
     * replaces it. If it returns another default, a Default_Exists message names that default and
     * the table stays as it was. If it returns null, the copy replaces the original. For example,
     * changing only a default's value keeps its key, so findDefault returns the same object.
     */
    private void onEdit() {
        boolean isFlip = AllocationClearingDefault.FLIP;
        int selectedRow = this.table.getSelectedRow();
        AllocationClearingDefault allocationClearingDefault = getTableModel().getDefault(selectedRow);
        AllocationClearingDefault allocationClearingDefault2 = allocationClearingDefault != null ? allocationClearingDefault.copy() : null;
        if (!isFlip) {
            if (allocationClearingDefault != null && checkDefault(allocationClearingDefault2)) {
                AllocationClearingDefault allocationClearingDefault3 = getTableModel().findDefault(allocationClearingDefault2.getSecurityType(), allocationClearingDefault2.getSymbol());
                if (!isFlip ? allocationClearingDefault3 == allocationClearingDefault : false) {
                    getTableModel().replaceDefault(allocationClearingDefault, allocationClearingDefault2);
                } else if (allocationClearingDefault3 != null) {
                    StringUtils.showMessage(this, Language.format("Default_Exists", new String[]{allocationClearingDefault3.getName()}));
                    if (isFlip) {
                        getTableModel().replaceDefault(allocationClearingDefault, allocationClearingDefault2);
                    }
                } else {
                    getTableModel().replaceDefault(allocationClearingDefault, allocationClearingDefault2);
                }
            }
            updateStoredDefaults();
        }
    }

    /**
     * A new default starts from the current account and must pass the subscriber's check. If the
     * table already holds a default with the same security type and symbol, it is replaced only
     * when the CLEARING_DEFAULT_REPLACE_DESC confirmation is accepted; otherwise the new default
     * is appended as a row. updateStoredDefaults runs in every case, even after a failed check.
     */
    private void onCreate() {
        boolean isFlip = AllocationClearingDefault.FLIP;
        AllocationClearingDefault allocationClearingDefault = new AllocationClearingDefault(this.account);
        ClearingDefaultsPanel clearingDefaultsPanel = this;
        if (!isFlip) {
            if (clearingDefaultsPanel.checkDefault(allocationClearingDefault)) {
                AllocationClearingDefault allocationClearingDefaultFindDefault = getTableModel().findDefault(allocationClearingDefault.getSecurityType(), allocationClearingDefault.getSymbol());
                if (allocationClearingDefaultFindDefault != null) {
                    if (ConfirmationMessages.CLEARING_DEFAULT_REPLACE_DESC.isConfirmed()) {
                        getTableModel().replaceDefault(allocationClearingDefaultFindDefault, allocationClearingDefault);
                        if (isFlip) {
                            getTableModel().addRow(allocationClearingDefault);
                        }
                    }
                } else {
                    getTableModel().addRow(allocationClearingDefault);
                }
            }
            clearingDefaultsPanel = this;
        }
        clearingDefaultsPanel.updateStoredDefaults();
    }

    /**
     * The check goes through the lazily built subscriber, so faData must already be set by
     * initialize.
     */
    private boolean checkDefault(AllocationClearingDefault allocationClearingDefault) {
        return getSubscriber().check(allocationClearingDefault);
    }

    /**
     * With FLIP false and a non-empty account, a non-empty table list is put under that account
     * and the method returns. An empty list instead removes the account's entry, so an account
     * whose last default was deleted loses its entry. A null or empty account changes nothing.
     * Here isEmpty is true when the account is not empty.
     */
    private void updateStoredDefaults() {
        boolean isFlip = AllocationClearingDefault.FLIP;
        boolean isEmpty = StringUtils.isNotEmpty(this.account);
        labelA:
        {
            if (!isFlip) {
                if (isEmpty) {
                    if (!(isFlip ? false : getTableModel().getDefaults().isEmpty())) {
                        this.defaults.put(this.account, getTableModel().getDefaults());
                        if (!isFlip) {
                            return;
                        }
                    }
                    isEmpty = StringUtils.isNotEmpty(this.account);
                }
                break labelA;
            }
        }
        if (isEmpty) {
            this.defaults.remove(this.account);
        }
    }

    /**
     * On the first call this builds the subscriber from the FA manager's connection and the faData
     * given to initialize, then reuses it. A later initialize with new data does not rebuild it.
     */
    private FundamentalsSubscriber getSubscriber() {
        FundamentalsSubscriber fundamentalsSubscriber = this.manager;
        if (!AllocationClearingDefault.FLIP) {
            if (this.manager == null) {
                this.manager = new FundamentalsSubscriber(AppContext.getInstance().getFaManager().getFaConnection(), this.faData);
            }
            fundamentalsSubscriber = this.manager;
        }
        return fundamentalsSubscriber;
    }

    /**
     * With FLIP false, a null list gives a new empty ClearingDefaultsList; otherwise the panel
     * keeps c.copy(). The table is then emptied until setAccount picks an account.
     */
    public void initialize(FAData fAData, ClearingDefaultsList c) {
        this.faData = fAData;
        this.defaults = !AllocationClearingDefault.FLIP ? c == null ? new ClearingDefaultsList() : c.copy() : c.copy();
        resetTable();
    }

    /**
     * The empty list here is not in the map. It gets there only when an edit makes
     * updateStoredDefaults put it under the account.
     */
    private void resetTable() {
        this.table.setModel(new ClearingDefaultsTableModel(new AllocationClearingDefaultList()));
    }

    /**
     * Create is enabled only for a non-empty account name. If the map holds a list for the
     * account, the new table model wraps the list that getDefaultsFor returns. With no map or no
     * list, the table is reset to empty.
     */
    public void setAccount(String account) {
        boolean isFlip = AllocationClearingDefault.FLIP;
        this.createAction.setEnabled(StringUtils.isNotEmpty(account));
        this.account = account;
        ClearingDefaultsPanel clearingDefaultsPanel = this;
        if (!isFlip) {
            if (clearingDefaultsPanel.defaults != null) {
                AllocationClearingDefaultList defaultsFor = this.defaults.getDefaultsFor(account);
                if (isFlip) {
                    return;
                }
                if (defaultsFor != null) {
                    this.table.setModel(new ClearingDefaultsTableModel(defaultsFor));
                    return;
                }
            }
            clearingDefaultsPanel = this;
        }
        clearingDefaultsPanel.resetTable();
    }

    /**
     * Needs initialize to have run, since it reads defaults.
     */
    public void saveDefaults() {
        AppContext.getInstance().getPersistence().save(this.defaults.copy());
    }

    /**
     * Drops the account's entry and empties the table whatever account is shown. The account field
     * is left unchanged.
     */
    public void removeAccount(String account) {
        this.defaults.remove(account);
        resetTable();
    }

    /**
     * Moves the list stored under str to str2, relying on remove to return the removed list. With
     * no map, or nothing stored under str, nothing is added. The table and the account field are
     * not touched.
     */
    public void renameAccount(String str, String str2) {
        boolean isFlip = AllocationClearingDefault.FLIP;
        Object allocationClearingDefaultListRemove = this.defaults;
        if (!isFlip) {
            if (allocationClearingDefaultListRemove == null) {
                return;
            } else {
                allocationClearingDefaultListRemove = this.defaults.remove(str);
            }
        }
        AllocationClearingDefaultList allocationClearingDefaultList = (AllocationClearingDefaultList) allocationClearingDefaultListRemove;
        if (!isFlip && allocationClearingDefaultList != null) {
            this.defaults.put(str2, allocationClearingDefaultList);
        }
    }

    // Hooks used by the table, listener and action classes of this package.
    static void createDefault(ClearingDefaultsPanel panel) {
        panel.onCreate();
    }

    static void editDefault(ClearingDefaultsPanel panel) {
        panel.onEdit();
    }

    static void deleteDefault(ClearingDefaultsPanel panel) {
        panel.onDelete();
    }

    static ClearingDefaultsTableModel modelOf(ClearingDefaultsPanel panel) {
        return panel.getTableModel();
    }

    static JTable tableOf(ClearingDefaultsPanel panel) {
        return panel.table;
    }

    static TaggedAction editActionOf(ClearingDefaultsPanel panel) {
        return panel.editAction;
    }

    static TaggedAction deleteActionOf(ClearingDefaultsPanel panel) {
        return panel.deleteAction;
    }
}
