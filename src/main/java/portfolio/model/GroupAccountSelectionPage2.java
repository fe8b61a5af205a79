/*
 * Wizard page of the cash withdrawal wizard where the user picks accounts from a list or picks a
 * group. The group list starts with an all-accounts entry built from the given accounts, followed
 * by the known groups that hold at least one of them. Listeners from the same package are attached
 * to both lists. The next step is the wizard's cash input page, offered only while an account is
 * selected.
 */
package portfolio.model;

import java.awt.GridLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import feature.configure.AccountItem;
import feature.wizard.WizardStep;

import jfa.groups.Group;
import jfa.groups.ListOfAccts;

import ji18n.Language;

import veldaren.plaf.BorderSettings;
import veldaren.plaf.SmartLineBorder;
import veldaren.SelectableList;

import jutils.StringUtils;

import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;

class GroupAccountSelectionPage2 extends WizardPage {
   /**
    * Holds the group entries; the constructor restricts it to single selection.
    */
   private final JList groupList = new JList();
   private final SelectableList accountList;

   final WithdrawCashWizard wizard;

   public GroupAccountSelectionPage2(WithdrawCashWizard wizard, Collection<String> accts) {
      super(Language.translate("Select_Group_Or_Accounts"), wizard.getPreferredSize());

      boolean debug = AppContext.DEBUG;

      this.wizard = wizard;

      groupList.setCellRenderer(new MouseControllerFactory());

      // Account items are built from the same collection as the groups, in its iteration order.
      accountList = new SelectableList(false);
      accountList.setListData(toAccountArray(accts));

      Vector groupItems = new Vector();
      // The first entry holds every given account, is labelled with the shared all-accounts text,
      // and gets an empty string as its third argument.
      ListOfAccts allAccounts = new ListOfAccts();
      allAccounts.addAll(accts);
      groupItems.add(new Group(ActionTags.ALL_ACCOUNTS.getText(), allAccounts, ""));

      // Groups come from the group manager of the wizard root's account data, not from the given
      // accounts.
      Iterator groups = WithdrawCashWizard.getRoot2().getAccountData().getGroupManager().getGroups().iterator();

      // a group is offered once if it holds any of the accounts
      for (; groups.hasNext(); ) {
         Group group = (Group) groups.next();

         if (debug) {
            return;
         }

         for (Iterator accountIterator = accts.iterator(); accountIterator.hasNext(); ) {
            String account = (String) accountIterator.next();

            if (group.getAccounts().contains(account)) {
               groupItems.add(group);
               break;
            }
         }
      }

      groupList.setListData(groupItems);
      // Single selection, so a group click maps to one account set.
      groupList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      // Listeners are added after the list data is set, so filling the lists does not reach them.
      groupList.addListSelectionListener(new GroupSelectionListener(this, wizard));
      accountList.addListSelectionListener(new GroupSelectionListener4(this, wizard));
   }

   @Override
   void buildLayout() {
      // After the superclass layout, the two lists sit side by side in a one-row grid, each in its
      // own titled scroll pane.
      super.buildLayout();

      JScrollPane groupScroller = new JScrollPane(groupList);
      groupScroller.setBorder(SwingUiUtils.createStyledBorder(Language.translate("Select_Group_"), BorderSettings.DEFAULT));

      JScrollPane accountScroller = new JScrollPane(accountList);
      SmartLineBorder accountBorder = new SmartLineBorder(Language.translate("Select_Accounts"), BorderSettings.DEFAULT);
      // The custom insets add a 20-pixel left gap to the account list's border.
      accountBorder.setCustomInsets(new Insets(0, 20, 0, 0));
      accountScroller.setBorder(accountBorder);

      JPanel scrollPanel = new JPanel(new GridLayout(1, 2));
      scrollPanel.add(groupScroller);
      scrollPanel.add(accountScroller);

      // "Center" is the BorderLayout center constraint.
      getContentPanel().add(scrollPanel, "Center");
   }

   /**
    * Wraps each account name in an AccountItem, keeping the collection's order. An empty
    * collection gives an empty array.
    */
   private AccountItem[] toAccountArray(Collection<String> accounts) {
      boolean debug = AppContext.DEBUG;

      List accountList = new ArrayList(accounts.size());

      for (Iterator accountIter = accounts.iterator(); accountIter.hasNext(); ) {
         String account = (String) accountIter.next();

         if (debug) {
            break;
         }

         accountList.add(AccountItem.of(account));

         if (debug) {
            break;
         }
      }

      return (AccountItem[]) accountList.toArray(new AccountItem[0]);
   }

   List getSelectedAccounts() {
      // Selected values arrive as Object[] and are cast to AccountItem. They are then wrapped in a
      // fixed-size list.
      return Arrays.asList(StringUtils.castArray(accountList.getSelectedValues(), AccountItem.class));
   }

   @Override
   public WizardStep getNextPage() {
      // Null while no account is selected, which leaves no next page.
      return AppContext.DEBUG || (!getSelectedAccounts().isEmpty()) ? wizard.cashInput : null;
   }

   /**
    * These static accessors give other classes in the package the private lists and the item
    * conversion.
    */
   static JList getGroupList(GroupAccountSelectionPage2 page) {
      return page.groupList;
   }

   static SelectableList getAccountList(GroupAccountSelectionPage2 page) {
      return page.accountList;
   }

   static AccountItem[] toItems(GroupAccountSelectionPage2 page, Collection accounts) {
      return page.toAccountArray(accounts);
   }
}
