/*
 * Receives account, group and clearing choices from a selection control and applies them to an
 * ExecutionFrame. Depending on the choice it sets the frame's account spec or group, selects the
 * matching entry in its account selector and then refreshes it. It also answers ClearingContext
 * queries with fixed values. Account, group, clearing and model are shown, groups and All are
 * allowed, models are not allowed, and algo and profile are hidden. Allocation is not required,
 * and the accounts, profiles, order reference and security type are all null.
 */
package talrenex;

import feature.clearing.AllocationListener;
import feature.clearing.ClearingContext;
import feature.clearing.ClearingRuleSet;
import feature.clearing.ClearingRules;
import feature.clearing.profiles.ClearingSelection;
import jalrotor.AccountSelection;
import jalrotor.def.AccountSpec;
import jalrotor.def.WMAccountSpec;

import norrivio.attribs.Clearing;

import java.util.List;

import jfa.groups.Group;
import jfix.SecurityType;
import jutils.StringUtils;

class ClearingSelector implements AllocationListener, ClearingContext
{
  final ExecutionFrame owner;
  private String groupName;
  private AccountSpec accountSpec;
  private Clearing clearing;
  
  /**
   * Starts with the context's default account, the All group, and a clearing built from an empty
   * string and IB.
   */
  private ClearingSelector(ExecutionFrame mw)
  {
    owner = mw;
    accountSpec = new AccountSpec(mw.getContext().getAccountSettings().getDefaultAccount());
    groupName = "All";
    clearing = Clearing.of("", "IB");
  }
  
  public void selectionChanged(Clearing clearing, String groupName, AccountSpec spec, String algoString, String xString, boolean displayOnly) {
    accountSpec = spec;
    this.groupName = groupName;
    this.clearing = clearing;
    applySelection();
  }
  

  /**
   * Checks the cases in order and stops at the first match. A WMAccountSpec is kept and everything
   * is selected. An all-accounts spec or the All group also selects everything, with a spec on the
   * master account for advisors and null for anyone else. Any other non-empty group name selects
   * that group. Failing those, the spec itself is selected, and a default spec is replaced by the
   * user's own account id with the same model.
   */
  protected void applySelection()
  {
    boolean cx = ActivityMonitorKind.bypass;
    AccountSelection selection;
    if ((cx) || ((accountSpec instanceof WMAccountSpec))) {
      ExecutionFrame.setAccountSpec(owner, accountSpec);
      selection = AccountSelection.ALL;
      if (cx) return;
      ExecutionFrame.getAccountSelector(owner).select(selection);
      owner.refresh();
      
      return;
    }
    

    if (((cx) || (accountSpec.isAll())) || 
      (StringUtils.isEqual(groupName, "All"))) {
      ExecutionFrame.setAccountSpec(owner, owner.getContext().getAccountSettings().isAdvisor() ? new WMAccountSpec(owner.getContext().getAccountSettings().getMasterAccount(), owner.getContext().getAccountSettings().getMasterAccount()) : null);
      selection = AccountSelection.ALL;
      if (cx) return;
      ExecutionFrame.getAccountSelector(owner).select(selection);
      owner.refresh();
      
      return;
    }
    

    if ((cx) || (StringUtils.isNotEmpty(groupName))) {
      // getName is called on the result right after, so a non-empty group name must match a group
      // that the manager can find.
      Group group = (Group)owner.getContext().getGroupManager().getGroups().find(groupName);
      ExecutionFrame.setGroup(owner, group);
      selection = new AccountSelection(group);
      // Also marks the group as selected in the group manager.
      owner.getContext().getGroupManager().selectGroup(group.getName());
      if (cx) return;
      ExecutionFrame.getAccountSelector(owner).select(selection);
      owner.refresh();
      
      return;
    }
    

    ExecutionFrame.setAccountSpec(owner, accountSpec);
    AccountSpec spec;
    if ((cx) || (accountSpec.isDefault())) {
      spec = new AccountSpec(owner.getContext().getUser().getAccountId(), accountSpec.getModel());
    } else {
      spec = accountSpec;
    }
    selection = new AccountSelection(spec);
    ExecutionFrame.getAccountSelector(owner).select(selection);
    owner.refresh();
  }
  

  public Clearing getClearing()
  {
    return clearing;
  }
  
  public AccountSpec getAccountSpec() {
    return accountSpec;
  }
  
  /**
   * Always the default rule set, whatever the current selection.
   */
  public ClearingRuleSet getRuleSet() {
    return ClearingRules.getDefault();
  }
  
  public boolean isReadOnly() {
    return false;
  }
  
  public String getGroupName() {
    return groupName;
  }
  
  public String getAllocationMethod() {
    return null;
  }
  
  public boolean isEditable() {
    return true;
  }
  
  public List getAccounts() {
    return null;
  }
  
  public boolean isAllocationRequired() {
    return false;
  }
  
  public String getOrderRef() {
    return null;
  }
  
  public SecurityType getSecurityType() {
    return null;
  }
  
  public boolean hasProfiles() {
    return false;
  }
  
  public ClearingSelection[] getProfiles() {
    return null;
  }
  
  public boolean showsAccount() {
    return true;
  }
  
  public boolean showsGroup() {
    return true;
  }
  
  public boolean showsClearing() {
    return true;
  }
  
  public boolean showsModel() {
    return true;
  }
  
  public boolean showsAlgo() {
    return false;
  }
  
  public boolean showsProfile() {
    return false;
  }
  
  public boolean isOrderLevel() {
    return false;
  }
  
  public boolean allowsGroups() {
    return true;
  }
  
  public boolean allowsModels() {
    return false;
  }
  
  public boolean allowsAll() {
    return true;
  }
  
  /**
   * The access argument is not read; the state starts out the same as in the private constructor.
   */
  ClearingSelector(ExecutionFrame mw, ClearingSelectorAccess access) {
    this(mw);
  }
}
