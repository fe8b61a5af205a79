/*
 * Account choice that lets the user pick a single account from a combo box filled from the
 * application model's account list. loadAccount fills the combo, shows the account already stored
 * in the MultiAccountDefault and marks this choice as selected. apply replaces the stored accounts
 * with the one picked. Components and listeners come through the AbstractAccountPanel hooks, with
 * a ChartOrder listener attached to the combo.
 */
package jalrotor.def;

import feature.clearing.ContractSelectionCallback;
import feature.configure.AccountItem;

import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import veldaren.ComboBoxComponent;

import trader.common.tag.ActionTags;

import trader.order.entry.OrderEntryConstants;

public class DefaultAccountComboPanel extends AbstractAccountPanel {

    private final ComboBoxComponent comboBox = new ComboBoxComponent();

    protected JComboBox getComboBox() {
        return comboBox;
    }

    /**
     * Set by loadAccount and written by apply, so loadAccount must be called before apply.
     */
    private MultiAccountDefault account;

    public DefaultAccountComboPanel(ButtonGroup buttonGroup, InverseFormat blt) {
        super(ActionTags.SELECTED_ACCOUNT, buttonGroup, blt);
    }

    /**
     * Three components fill exactly one row: a label, the combo box, and an empty label that
     * occupies the third column.
     */
    @Override
    public void buildComponents() {
        addComponent(ActionTags.ACCOUNT_LABEL.createLabel());
        addComponent(comboBox);

        addComponent(new JLabel());
    }

    @Override
    public void loadValues() {
    }

    @Override
    public void addListeners() {

        comboBox.addActionListener(new ChartOrder(this));
    }

    @Override
    public void setDefaultValue() {
        // Resets the combo to the empty entry from OrderEntryConstants.
        comboBox.setSelectedItem(OrderEntryConstants.EMPTY_ITEM);

    }

    /**
     * When flowState is 0, a stored account is shown in the combo and this choice is selected, and
     * the combo is disabled when enable is false.
     */
    public void loadAccount(MultiAccountDefault account, boolean enable) {
        this.account = account;

        populateCombo();

        boolean flag = this.account.hasSelectedAccount();

        if (AccountSpec.flowState == 0) {
            if (flag) {
                comboBox.setSelectedItem(AccountItem.forAccount(ContractSelectionCallback.resolve(this.account.getSelectedAccount())));

                setSelectedState(true);
            }

            flag = enable;
        }
        if (!flag) {
            comboBox.setEnabled(false);
        }
    }

    /**
     * The items are rebuilt on each call from a copy of the model's account list.
     */
    protected void populateCombo() {
        AccountItem[] items = AccountItem.fromList(new ArrayList(getModel().getAccounts()));
        comboBox.setItems(items);
    }

    @Override
    public boolean apply() {
        // Only a selected AccountItem changes the stored data: the list is cleared and that one
        // name is added, so afterwards it holds exactly one account. When flowState is 0, the
        // method returns true.
        boolean flag = comboBox.getSelectedItem() instanceof AccountItem;

        if (AccountSpec.flowState == 0) {
            if (flag) {
                String accountName = AccountItem.nameOf(comboBox.getSelectedItem());
                account.clearAccounts();
                account.addAccount(new AccountSpec(accountName));
            }
            flag = true;
        }
        return flag;
    }

    /**
     * Static accessor that gives package code access to the private combo box.
     */
    static ComboBoxComponent comboBoxOf(DefaultAccountComboPanel panel) {
        return panel.comboBox;
    }

}
