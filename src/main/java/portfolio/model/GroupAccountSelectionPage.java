/*
 * Wizard page where the user picks the accounts to work on, either one by one in a checkbox list
 * or through a group in a single-selection list. The group list starts with a built-in group
 * holding every account, followed by the configured allocation groups. Selection listeners are
 * attached to both lists. With DEBUG off, Next leads to the contracts page only while at least one
 * account is checked, and applySelection passes the checked accounts to the owner.
 */
package portfolio.model;

import feature.configure.AccountItem;
import feature.wizard.Step;
import feature.wizard.WizardContext;

import java.awt.GridLayout;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import jfa.groups.Group;
import jfa.groups.ListOfAccts;

import ji18n.Language;

import veldaren.CheckBoxList;
import veldaren.plaf.BorderSettings;

import jutils.StringUtils;

import trader.common.SwingUiUtils;
import trader.common.TraderException;
import trader.common.tag.ActionTags;

class GroupAccountSelectionPage extends WizardPage
{
    private final JList groupList;
    private final CheckBoxList accountList;
    final AppContext owner;

    public GroupAccountSelectionPage(AppContext owner) {
        super("Select_Group_Or_Accounts", owner.getContext());
        this.owner = owner;
        final Vector list = new Vector();
        // Built-in first entry that holds every account, labelled with the all-accounts tag text.
        list.add(new Group(ActionTags.ALL_ACCOUNTS.getText(), AppContext.getSession().getAccounts().getAccountList(), ""));
        list.addAll(AppContext.getSession().getAllocations().getGroupManager().getGroups());
        this.groupList = new JList(list);
        this.groupList.setCellRenderer(new MouseControllerFactory());
        this.accountList = new CheckBoxList(false);
        // The checkbox list is filled with every account of the session.
        this.accountList.setListData(this.toItems(AppContext.getSession().getAccounts().getAccountList()));
        // Only one group can be chosen at a time.
        this.groupList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.groupList.addListSelectionListener(new GroupSelectionListener2(this, owner));
        this.accountList.addListSelectionListener(new AccountSelectionListener(this, owner));
    }

    @Override
    void buildContent() {
        super.buildContent();
        final JScrollPane comp = new JScrollPane(this.groupList);
        comp.setBorder(SwingUiUtils.createStyledBorder(Language.getString("Select_Group_"), BorderSettings.TITLED));
        final JScrollPane comp2 = new JScrollPane(this.accountList);
        comp2.setBorder(SwingUiUtils.createStyledBorder(Language.getString("Select_Accounts"), BorderSettings.TITLED));
        final JPanel panel = new JPanel(new GridLayout(1, 2));
        panel.add(comp);
        panel.add(comp2);
        this.getContent().add(panel, "Center");
    }

    private AccountItem[] toItems(final ListOfAccts list) {
        final boolean debug = AppContext.DEBUG;
        // Builds one AccountItem per account, keeping the order of the account list.
        final AccountItem[] array = new AccountItem[list.size()];

        for (int i = 0; i < array.length; ++i) {
            if (debug) {
                return array;
            }
            array[i] = AccountItem.forAccount(list.get(i));
        }
       
        return array;
    }

    List getSelectedItems() {
        // Converts the checked values to a typed AccountItem array and wraps it in a fixed-size
        // list.
        return Arrays.asList(StringUtils.toTypedArray(this.accountList.getSelectedValues(), AccountItem.class));
    }

    @Override
    public Step getNextPage() {
        if (!AppContext.DEBUG) {
            // Returning null while no account is checked keeps the wizard from moving on to the
            // contracts page.
            if (this.getSelectedItems().isEmpty()) {
                return null;
            }
        }
        return AppContext.getContractsPage(this.owner);
    }

    
    @Override
    public void applySelection(final WizardContext context) throws TraderException {
        AppContext.setSelectedAccounts(this.owner, this.getSelectedItems());
    }

    static JList groupListOf(GroupAccountSelectionPage page) {
        return page.groupList;
    }

    static CheckBoxList accountListOf(GroupAccountSelectionPage page) {
        return page.accountList;
    }

    /**
     * Static bridge that lets other classes of the package turn any account list into items.
     */
    static AccountItem[] itemsFor(GroupAccountSelectionPage page, ListOfAccts accts) {
        return page.toItems(accts);
    }
}
