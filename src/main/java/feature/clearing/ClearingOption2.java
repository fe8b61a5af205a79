/*
 * Represents a clearing entry that carries an integer state code and a per-account flag on top of
 * ClearingAccount2. The public constructor turns a style string into base-class flags. The private
 * constructors build per-account entries with the fixed style text "PerAccount". Display names,
 * descriptions and equality all branch on ClearingOption.strictMode, and the row "All" gets the
 * configured or spec clearing name appended in parentheses.
 */
package feature.clearing;

import jalrotor.def.AccountSpec;

import jclient.AppContext;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

public class ClearingOption2 extends ClearingAccount2 {

  /**
   * Returned by getStateCode; outside strict mode the value 30 makes describe return the bare
   * account.
   */
  private final int kind;

  private final boolean perAccount;



  public boolean isPerAccount() {
    return perAccount;
  }


  @Override
  public int getStateCode() {
    return kind;
  }


  private static AppContext app() {
    return AppContext.getInstance();
  }

  public ClearingOption2(String accountName, String displayName,
      String clearingCode, String style, String defaultStateText,int stateCode,String sourceTag){
    // Style "Away" with an empty clearing code substitutes the away-clearing tag text; "IB" or
    // "PTA" sets the first boolean flag, and only "PTA" sets the second.
    super(displayName,accountName,
            "Away".equals(style) && StringUtils.isEmpty(clearingCode)
                    ?ActionTags.AWAY_CLEARING.getText():clearingCode
            ,defaultStateText,"IB".equals(style) || "PTA".equals(style),
            "PTA".equals(style),false,sourceTag,false,false);
    this.kind = stateCode;
    this.perAccount=false;
  }

  private ClearingOption2(String allocationName,int stateCode){
    this("",allocationName,stateCode);
  }




  @Override
  public String getDisplayName() {
    return decorateName(super.getDisplayName());
  }

  public static String decorateName(String row){
    return decorateName(row, AccountSpec.DEFAULT);
  }

  /**
   * Only the exact row "All" is changed, and only in strict mode or when settings show clearing
   * names; e.g. "All" becomes "All (N)", where N is the settings' default clearing name when not
   * strict and spec is DEFAULT, and the spec's name otherwise.
   */
  public static String decorateName(String row, AccountSpec spec) {
    boolean embedded = ClearingOption.strictMode;

    boolean showNameDash =StringUtils.areEqual(row,"All");
    StringBuilder builder = new StringBuilder(row);
    if (showNameDash) {
      if (embedded || app().getAccountSettings().isClearingNameShown()){
          builder.append(" (");
          builder.append(!embedded && spec == AccountSpec.DEFAULT?app().getAccountSettings().getDefaultClearingName():spec.getName());
          builder.append(")");
      }

    }
    return builder.toString();
  }


  private ClearingOption2(String clearingCode, String displayName, int stateCode) {

        super(clearingCode,displayName,"PerAccount", "", false, false, false, null, true, false);
    this.kind = stateCode;
    this.perAccount = true;

  }


  /**
   * The parameters map to the private constructor as clearing code, display name and state code,
   * giving a per-account entry.
   */
  public static ClearingOption2 create(String type, String str, int sourceTag) {
    return new ClearingOption2(type, str, sourceTag);
  }

  public static ClearingOption2 create(String str, int sourceTag) {
    return new ClearingOption2(str, sourceTag);
  }

/** Same as ofAccount. */
public static ClearingOption2 forAccount(String account) {
    return ofAccount(account);
  }

/**
 * State code 19 for the "All" account, 20 for any other.
 */
public static ClearingOption2 ofAccount(String account) {
    return new ClearingOption2(account, AppContext.getInstance().getAccountSettings().getDefaultClearingName(), "", "IB", null, StringUtils.areEqual(account, "All") ? 19 : 20, null);
  }



  @Override
  public String describe(boolean needQuote) {
    if (!ClearingOption.strictMode && this.kind == 30) {
      return getAccount();
    } else {
      return super.describe(needQuote);
    }
  }


  @Override
  public boolean isSameAs(ClearingAccount2 pc) {
      boolean embedded = ClearingOption.strictMode;
      boolean embeddedReturn = super.isSameAs(pc);
      // Outside strict mode a base match is not enough: the decorated display names must also be
      // equal.
      boolean result = embedded ? embeddedReturn : (!embeddedReturn ? false : StringUtils.areEqual(this.getDisplayName(), pc.getDisplayName()));
      if (embedded) {
          return result;
      }
      return result ? true : false;
  }
}
