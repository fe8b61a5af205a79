/*
 * Adds an account name to a primary, non-PTA clearing account whose code also serves as the
 * account source. The display name shows the formatted name, after the base display name when
 * useSpec is set. Two named accounts match when their code and account name match.
 */
package feature.clearing;

import jalrotor.def.AccountSpec;

import jutils.Util;

public class NamedAccount extends ClearingAccount2 {
  private final String accountName;
  private final boolean useSpec;

  public String getAccountName() {
    return this.accountName;
  }

  public NamedAccount(AccountSpec spec) {
    this(spec.getCode(), spec.getAccountName(), true);
  }

  public NamedAccount(String code, String accountName, boolean useSpec) {
    // The code doubles as the account string, with PTA off and primary on.
    super(code, false, true);
    this.accountName = accountName;
    this.useSpec = useSpec;
  }

  @Override
  public String getDisplayName() {
    // With useSpec the result has the form "<base display> : <formatted name>"; without it, only
    // the formatted name.
    return this.useSpec ? super.getDisplayName() + " : " + AccountSpec.format(this.accountName) :
        AccountSpec.format(this.accountName);
  }

  @Override
  public DisplayRow toRow(boolean isState) {
    // Rows use the base display name, not the override above, and always carry 7777, the value of
    // AWAY_STATE.
    return new DisplayRow(isState ? super.getStateText() : super.getDisplayName(), 7777);
  }

  @Override
  public boolean isSameAs(ClearingAccount2 other) {
    return (other instanceof NamedAccount) && Util.equal(this.getCode(), other.getCode()) && Util.equal(this.accountName, ((NamedAccount) other).getAccountName());
  }
}
