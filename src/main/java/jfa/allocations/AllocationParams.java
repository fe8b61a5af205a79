/*
 * Holds how an advisor's order is allocated: to one account, to a group with a method and an
 * optional percentage, or to a profile, plus clearing and margin options. setGroup and setProfile
 * exclude each other. getName, getDisplayText and getAccountSpec each pick the first of group,
 * profile or account that is set. After construction, initDefaults or reset, an empty string marks
 * an unset group, method, percentage or key, while account, profile, group members and the
 * clearing fields use null. The session context is attached by init and is not serialized.
 */
package jfa.allocations;

import java.io.Serializable;
import java.util.Objects;

import jclient.AppContext;

/**
 * How an order of an advisor is split among accounts: the group and the allocation method (with
 * its percentage), and the account options that go with it, besides the default accounts.
 */
public class AllocationParams extends jalrotor.def.MultiAccountDefault implements Serializable, Cloneable {
    private String groupName = "";
    private String methodName = "";
    private String pctText = "";
    private String groupKey = "";
    private String methodKey = "";
    private boolean autoClosePositions;
    private boolean advisorMargin;
    private boolean strictMargin;
    /**
     * Transient, so a deserialized copy holds null here, and getContext returns null, until init
     * is called again.
     */
    private transient AppContext context;

    /** Parameters that allocate the order to the creator's one account. */
    public static AllocationParams forAccount(jclient.CreatorAccountSpec spec) {
        AllocationParams params = new AllocationParams();
        // A null spec leaves the account null, which getDisplayText shows as an empty string.
        params.account = spec == null ? null : spec.getId();
        return params;
    }

    /** Parameters that allocate the given percentage of the positions. */
    public static AllocationParams forPercentage(double percentage) {
        AllocationParams params = new AllocationParams();
        // String.valueOf writes the double's Java text, so 50 becomes "50.0", and isSameAs
        // compares that text exactly as written.
        params.pctText = String.valueOf(percentage);
        return params;
    }

    /** Takes the method, percentage and account options of the defaults; null defaults leave them. */
    public void setDefaults(AllocationParams defaults) {
        if (defaults == null) {
            return;
        }
        // The group, the keys and the account are not copied, so defaults fill in how the order is
        // split but never where it goes.
        methodName = defaults.methodName;
        pctText = defaults.pctText;
        autoClosePositions = defaults.autoClosePositions;
        advisorMargin = defaults.advisorMargin;
        strictMargin = defaults.strictMargin;
    }

    /** Sets the values a new user starts with: no group, no method, no percentage. */
    @Override
    public void initDefaults() {
        super.initDefaults();
        groupName = "";
        methodName = "";
        pctText = "";
        autoClosePositions = false;
        advisorMargin = false;
        strictMargin = false;
    }

    /** Binds the parameters to the session after the settings are loaded. */
    @Override
    public void init(AppContext context) {
        super.init(context);
        this.context = context;
    }

    public AppContext getContext() {
        return context;
    }

    /** An independent copy, so later changes to either leave the other alone. */
    public AllocationParams copy() {
        try {
            // Cloneable is implemented, so clone is expected to succeed; the checked exception is
            // rewrapped as unchecked so that callers need not handle it.
            return (AllocationParams) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the parameters can split an order: a group and a method, and a numeric percentage when one is given. */
    public boolean isValid() {
        // A group and a method are both required; if either is empty, the percentage is not looked
        // at.
        if (groupName == null || groupName.isEmpty() || methodName == null || methodName.isEmpty())
            return false;
        // A blank percentage passes. " 25 " also passes because it is trimmed, while "25%" fails
        // Double.parseDouble and makes the parameters invalid.
        if (pctText == null || pctText.trim().isEmpty())
            return true;
        try {
            Double.parseDouble(pctText.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Whether both split an order the same way: same group, method and percentage. */
    public boolean isSameAs(AllocationParams other) {
        // The percentage is compared as text, so "50" and "50.0" differ. Options, keys, account
        // and profile play no part in the comparison.
        return other != null && Objects.equals(groupName, other.groupName)
                && Objects.equals(methodName, other.methodName) && Objects.equals(pctText, other.pctText);
    }

    /** The allocation method (such as "PctChange"); same as getMethodName. */
    public String getMethod() {
        return getMethodName();
    }

    /** The value the method allocates by (the percentage text); same as getPctText. */
    public String getValue() {
        return getPctText();
    }

    public void setValue(String value) {
        setPctText(value);
    }

    /** The name the allocation is shown by: its group, else its account. */
    public String getName() {
        // With no group this returns the account, which may be null.
        return isAllocation() ? getGroupName() : getAccount();
    }

    /** Whether the order is allocated to a group of accounts rather than to one account. */
    public boolean isAllocation() {
        return getGroupName() != null && getGroupName().length() > 0;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /** Same as setMethodName. */
    public void setMethod(String method) {
        setMethodName(method);
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getPctText() {
        return pctText;
    }

    public void setPctText(String pctText) {
        this.pctText = pctText;
    }

    public boolean isAutoClosePositions() {
        return autoClosePositions;
    }

    public void setAutoClosePositions(boolean autoClosePositions) {
        this.autoClosePositions = autoClosePositions;
    }

    public boolean isAdvisorMargin() {
        return advisorMargin;
    }

    public void setAdvisorMargin(boolean advisorMargin) {
        this.advisorMargin = advisorMargin;
    }

    public boolean isStrictMargin() {
        return strictMargin;
    }

    public void setStrictMargin(boolean strictMargin) {
        this.strictMargin = strictMargin;
    }

    /** The group the order is allocated to; null when none is set. */
    public String getGroup() {
        // Unlike getGroupKey and getMethodKey, an empty group reads back as null here.
        return groupName == null || groupName.length() == 0 ? null : groupName;
    }

    private String account;

    /** The key of the simple group the order is allocated to; empty when none is set. */
    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    /** The key of the allocation method; empty when none is set. */
    public String getMethodKey() {
        return methodKey;
    }

    private String profile;
    private jfa.groups.ListOfAccts groupMembers;

    /** Sets the group the order is allocated to; a group replaces a profile. */
    public void setGroup(String group) {
        // A null group is stored as empty, keeping the empty-string rule. The profile is dropped,
        // but the group members are left as they are.
        groupName = group == null ? "" : group;
        profile = null;
    }

    /** The accounts of the group the order is allocated to; null when not known. */
    public jfa.groups.ListOfAccts getGroupMembers() {
        return groupMembers;
    }

    public void setGroupMembers(jfa.groups.ListOfAccts groupMembers) {
        this.groupMembers = groupMembers;
    }

    /** The allocation profile the order is allocated by; null when none. */
    public String getProfile() {
        return profile;
    }

    /** Sets the profile the order is allocated by; a profile replaces a group. */
    public void setProfile(String profile) {
        this.profile = profile;
        // The group and its members are cleared so that getDisplayText falls through to the
        // profile.
        groupName = "";
        groupMembers = null;
    }

    /** The text the allocation is shown by: its group, else its profile, else its account; empty for none. */
    public String getDisplayText() {
        // Example: with group empty, profile "P" and account "A1" the result is "P"; with the
        // profile also empty it is "A1".
        if (getGroup() != null) {
            return getGroup();
        }
        if (profile != null && profile.length() > 0) {
            return profile;
        }
        return account == null ? "" : account;
    }

    /** Clears the allocation: the choice (see reset), the profile and the group members. */
    public void clear() {
        reset();
        profile = null;
        groupMembers = null;
    }

    /** Clears the allocation choice (group, method, percentage, keys and account). */
    public void reset() {
        // The margin and auto-close options, the clearing fields, the profile and the group
        // members all survive a reset.
        groupName = "";
        methodName = "";
        pctText = "";
        groupKey = "";
        methodKey = "";
        account = null;
    }

    // the clearing account and the clearing override chosen for the allocation; null when none
    private String clearingAccount;
    private String clearingOverride;

    /** The account spec the allocation is for: its group, else its account. */
    public jalrotor.def.AccountSpec getAccountSpec() {
        String group = getGroup();
        // With neither a group nor an account set, the spec is built with null.
        return new jalrotor.def.AccountSpec(group != null && group.length() > 0 ? group : account);
    }

    public boolean hasClearingAccount() {
        // Both null and empty count as none, here and in hasClearingOverride.
        return clearingAccount != null && clearingAccount.length() > 0;
    }

    public String getClearingAccount() {
        return clearingAccount;
    }

    public void setClearingAccount(String clearingAccount) {
        this.clearingAccount = clearingAccount;
    }

    public boolean hasClearingOverride() {
        return clearingOverride != null && clearingOverride.length() > 0;
    }

    public String getClearingOverride() {
        return clearingOverride;
    }

    public void setClearingOverride(String clearingOverride) {
        this.clearingOverride = clearingOverride;
    }

    /** The single account the order is for; null when none is set. */
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /** Allocates the order to the account of the spec. */
    public void setAccount(jalrotor.def.AccountSpec spec) {
        // A null spec clears the account.
        setAccount(spec == null ? null : spec.getAccount());
    }

    /** True when the parameters name no group, no account and no percentage. */
    public boolean isEmpty() {
        // Method, keys, profile and options are not looked at, so parameters holding only a method
        // still count as empty.
        return (groupName == null || groupName.length() == 0)
                && (account == null || account.length() == 0)
                && (pctText == null || pctText.length() == 0);
    }
}
