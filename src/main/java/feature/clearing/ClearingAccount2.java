/*
 * Describes one clearing account choice, built through the protected constructor that every other
 * constructor delegates to. That constructor looks up the ROE account in ClientControl and sets
 * the state code to PTA_STATE when a valid one exists, or to AWAY_STATE otherwise. It then picks
 * the clearing attribute and builds the two specs and the account configs, which describe, toRow
 * and isSameAs read later. The rule-set fields at the end are set after delegation, so only the
 * rule constructor gives them values other than their defaults.
 */
package feature.clearing;

import feature.configure.AccountConfig;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;

import jclient.ClientControl;

import jfix.RoeAccount;

import jutils.Util;

public class ClearingAccount2 extends ClearingOption implements ClearingRecord {

  private final static int HASH_SEED = 31;

  public static final int TEN = 10;
  public static final int TWENTY = 20;
  public static final int THIRTY = 30;

  public static final int AWAY_STATE = 7777;
  public static final int PTA_STATE = 8888;

  public final static int SIX = 6;
  public static final ClearingAccount2 EMPTY = new ClearingAccount2("", false, false);
  private final boolean pta;
  private final String account;
  private final ClearingSpec clearingSpec;
  private final ClearingSpec clearingSpecAlt;
  private final Clearing clearing;
  private final AccountConfig clearingConfig;
  private final int stateCode;
  private final RoeAccount roeSpec;
  private final AccountConfig roeConfig;

  public boolean isPta() {
    return this.pta;
  }

  public final boolean isInterBank() {
    return AccountUtils.isInterBank(this.getCode());
  }

  public final boolean isAwayState() {
    return AccountUtils.isAway(this.getCode());
  }

  public final boolean isIbState() {
    return AccountUtils.isIb(this.getCode());
  }

  public final boolean isTrading() {
    return AccountUtils.isTrading(this.getCode());
  }

  public ClearingSpec getSpec() {
    return this.clearingSpec;
  }

  public ClearingSpec getSpecAlt() {
    return this.clearingSpecAlt;
  }

  public String getAccount() {
    return this.account;
  }

  /** The clearing account, as allocations name it. */
  public String getCra() {
    return getAccount();
  }

  public RoeAccount getRoeSpec() {
    return this.roeSpec;
  }

  public Clearing getClearing() {
    return this.clearing;
  }

  public String getDisplayName() {
    return this.describe(false);
  }

  public int getStateCode() {
    return this.stateCode;
  }

  public boolean hasPendingUpdate() {
    // Only a non-primary account whose code is inter-bank reports a pending update.
    return !isPrimary() && isInterBank();
  }

  public String getSpecName() {
    return this.getStateCode() == AWAY_STATE || this.getStateCode() == PTA_STATE ? null : this.getAccount();
  }

  public String getSecondaryName() {
    return null;
  }

  public boolean isSecondaryActive() {
    return false;
  }

  public ClearingAccount2(ClearingOption option, boolean isDefault) {
    // The option's code is mapped to its account, and isDefault is passed on as the PTA flag.
    this(option, AccountUtils.accountFor(option.getCode()), isDefault);
  }

  public ClearingAccount2(String m_uAccount, boolean isPta, boolean isPrimary) {
    // The given string serves as the code and, through accountFor, as the source of the account;
    // only an account that is neither primary nor PTA gets the Away tag text as its name.
    this(m_uAccount, AccountUtils.accountFor(m_uAccount), !isPrimary && !isPta ? trader.common.tag.Tags.AWAY.text() : "", "", isPrimary, isPta, false, null, false, false);
  }

  public ClearingAccount2(ClearingOption option, String m_uAccount, boolean isPta) {
    this(
        option.getCode(),
        m_uAccount, option.getName(),
        option.getShortLabel(),
        option.isPrimary(),
        isPta,
        option.isActive(),
        option.getDescription(),
        false,
        false
    );
  }

  protected ClearingAccount2(
      String code,
      String m_uAccount,
      String name,
      String shortLabel,
      boolean primary, boolean isPta, boolean active,
      String m_pDescription,
      boolean perAccount,
      boolean perLeg
  ) {
    super(code, shortLabel, name, primary, active, m_pDescription);
    this.account = m_uAccount;
    this.pta = isPta;
    // Passing a non-empty account before the client control exists only logs an error;
    // construction goes on without an ROE lookup.
    if (Util.isNotEmpty(this.account) && !ClientControl.isCreated()) {
      Util.error("not null m_uAccount [" + this.account + "] while control is not yet created");
    }
    // The ROE spec stays null when the control or its account list is missing, or when find does
    // not match this account.
    this.roeSpec = ClientControl.isCreated() && ClientControl.get().accounts() != null ? ClientControl.get().accounts().find(this.account) : null;
    // The state code is PTA_STATE only when the ROE spec was found and reports itself valid.
    this.stateCode = hasRoeSpec() ? PTA_STATE : AWAY_STATE;
    Clearing clearing2;
    if (perLeg) {
      clearing2 = ClearingAttrib.PER_LEG;
    } else if (perAccount) {
      clearing2 = ClearingAttrib.PER_ACCOUNT;
    } else if (Util.isEmpty(name) && Util.isEmpty(shortLabel) && !primary && !isPta) {
      clearing2 = ClearingAttrib.NONE;
    } else {
      // getStateLabel reads the pta field, so pta has to be assigned above before this line runs.
      clearing2 = Clearing.of(this.getName(), this.getStateLabel());
    }
    this.clearing = clearing2;
    this.clearingSpec = new ClearingSpec(code, this.clearing, shortLabel);
    this.clearingSpecAlt = new ClearingSpec(code, shortLabel, this.clearing.getIntention());
    this.clearingConfig = AccountConfig.of(m_uAccount);
    // roeConfig is set only in the PTA state; describe reads it only in that state.
    this.roeConfig = this.stateCode == PTA_STATE ? AccountConfig.of(this.roeSpec.getAccount()) : null;
  }

  private boolean hasRoeSpec() {
    return !(this.roeSpec == null || !this.roeSpec.isValid());
  }

  /**
   * In list form the account's display name comes first. A PTA account adds the ROE name in
   * brackets only when the two differ ignoring case, so "ABC" with ROE "abc" gives "ABC", and with
   * ROE "XYZ" gives "ABC (XYZ)".
   */
  public String describe(boolean asState) {
    StringBuilder sb = new StringBuilder();
    // in state form a PTA account shows only the ROE label
    if (asState && this.stateCode == PTA_STATE) {
      sb.append(this.roeSpec.getLabel());
      return sb.toString();
    }
    String accountName = this.clearingConfig.getDisplayName();
    sb.append(accountName);
    if (this.stateCode == PTA_STATE) {
      String roeName = this.roeConfig.getDisplayName();
      if (!accountName.equalsIgnoreCase(roeName)) {
        sb.append(" (");
        sb.append(roeName);
        sb.append(")");
      }
    }
    return sb.toString();
  }

  @Override
  public int hashCode() {
    // The PTA flag is mixed in using the same 1231 and 1237 values as Boolean.hashCode.
    return super.hashCode() * HASH_SEED + (this.pta ? 1231 : 1237);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (!super.equals(obj))
      return false;
    // Requiring the exact class keeps a subclass instance unequal to a base instance, even when
    // the inherited fields match.
    if (this.getClass() != obj.getClass())
      return false;
    ClearingAccount2 other = (ClearingAccount2) obj;
    return pta == other.pta;
  }

  public boolean isSameAs(ClearingAccount2 other) {
    boolean sameDisplay = Util.equal(this.getDisplayName(), other.getDisplayName());
    boolean samePerAccount = other.getClearing() == ClearingAttrib.PER_ACCOUNT
        && this.getClearing() == ClearingAttrib.PER_ACCOUNT && sameDisplay;
    boolean sameOption = Util.equal(other.getName(), this.getName())
        && Util.equal(other.getCode(), this.getCode())
        && other.pta == this.pta;
    boolean sameSecondary = Util.equal(other.getSecondaryName(), this.getSecondaryName());
    // Primary flag, state code and secondary name must all agree before any of the three ways of
    // matching below are tried.
    if (other.isPrimary() != this.isPrimary() || this.getStateCode() != other.getStateCode() || !sameSecondary)
      return false;
    return Util.isNotEmpty(this.getSecondaryName()) && sameDisplay || samePerAccount || sameOption;
  }

  public String getStateLabel() {
    // A PTA account that is not primary is labelled "Away", not "PTA".
    if (this.pta && this.isPrimary())
      return "PTA";
    if (this.isPrimary())
      return "IB";
    return "Away";
  }

  public String getStateText() {
    // Per-leg and per-account clearing take precedence over the PTA and IB tags; anything else
    // falls back to toString.
    if (clearing.isPerLeg())
      return trader.common.tag.Tags.PER_LEG.text();
    if (clearing.isPerAccount())
      return trader.common.tag.Tags.PER_ACCOUNT.text();
    if (this.pta && this.isPrimary())
      return trader.common.tag.Tags.PTA.text();
    if (this.isPrimary())
      return trader.common.tag.Tags.IB.text();
    return this.toString();
  }

  public DisplayRow toRow(boolean isState) {
    // The state column shows the state text, and the other column shows describe(true), which for
    // a PTA account is just the ROE label.
    return new DisplayRow(isState ? this.getStateText() : this.describe(true), this.getStateCode());
  }

  // ---- the account as a rule of a clearing rule set ----

  /** The group(s) the rule comes from; merged rules join them as "A/B". */
  private String owner = "";
  /**
   * These fields cannot be final because they are assigned after the this(...) call; accounts
   * built by the other constructors keep listed true and the rest false.
   */
  private boolean fixed;
  private boolean listed = true;
  private boolean split;
  private boolean hold;

  /** A rule of a rule set: the clearing account of the code, from the owner's rules. */
  public ClearingAccount2(String code, String name, String account, String owner, boolean fixed, boolean preferred,
      boolean enabled, boolean listed, boolean split, boolean hold) {
    // Rules are built with PTA set to false and preferred used as primary, so getType gives only
    // "IB" or "Away" for them.
    this(code, account, name, "", preferred, false, enabled, null, false, false);
    this.owner = owner != null ? owner : "";
    this.fixed = fixed;
    this.listed = listed;
    this.split = split;
    this.hold = hold;
  }

  public String getOwner() {
    return owner;
  }

  /** The owner, as the rule set counts the owners it holds. */
  public String getHandle() {
    return owner;
  }

  public boolean isFixed() {
    return fixed;
  }

  /** A fixed rule is strict: its clearing is not to be changed. */
  public boolean isStrict() {
    return isFixed();
  }

  public boolean isListed() {
    return listed;
  }

  /** A preferred rule is a primary one. */
  public boolean isPreferred() {
    return isPrimary();
  }

  public boolean isEnabled() {
    return isActive();
  }

  /** The clearing type: "PTA", "IB" or "Away". */
  public String getType() {
    return getStateLabel();
  }

  /** What makes two rules the same rule: code, name and account. */
  public String getKey() {
    // Code "X", name "N" and account "A" give the key "X/N/A".
    return getCode() + "/" + getName() + "/" + getAccount();
  }

  public RuleOptions getOptions() {
    return new RuleOptions(getAccount(), getType(), owner, split, hold);
  }
}
