package jalrotor.def;

import java.util.Comparator;

import jfix.AccountCodes;

/**
 * Names what an order, position or view is for: one account, a group of accounts, all accounts,
 * or the default account; optionally with a model (or sub-account) inside the account. Two specs
 * with the same name and model are equal.
 */
public class AccountSpec {
    /** Guard flag read by the account panels; plain default. */
    public static int flowState;

    private static final String ALL_NAME = "All";
    /** The model that holds what no other model of the account holds. */
    private static final String CORE_MODEL = "Core";
    /** Prefix of the models' display names. */
    private static final String MODEL_PREFIX = "Model: ";

    /** Every account. */
    public static final AccountSpec ALL = new AccountSpec(ALL_NAME);
    /** The configured default account; it is replaced by that account where one is needed. */
    public static final AccountSpec DEFAULT = new AccountSpec("");
    /** No account: what a lookup that failed gives. */
    public static final AccountSpec NONE = new AccountSpec(null);
    /** No account, as given by an empty account event. */
    public static final AccountSpec EMPTY = new AccountSpec(null);

    /** Orders account and group names: case-insensitive, unnamed ones first. */
    public static final NameOrder NAME_ORDER = new NameOrder();

    /**
     * Null means no account, "" the default account and "All" every account. NONE and EMPTY have
     * the same name and model, so equals cannot tell them apart; only identity can.
     */
    private final String name;
    private final String model;

    public AccountSpec(String name) {
        this(name, null);
    }

    /** An account with a model (or sub-account) in it. */
    public AccountSpec(String name, String model) {
        this.name = name;
        this.model = model;
    }

    /** The executing broker of the account; the accounts of this client name none. */
    public String getBroker() {
        // Always null, so hasBroker is always false.
        return null;
    }

    public boolean hasBroker() {
        return getBroker() != null;
    }

    /** The account, group or "All" name; empty for the default account, null for none. */
    public String getName() {
        return name;
    }

    public String name() {
        return name;
    }

    /** Orders accounts by name, as the account lists show them. */
    public int compareWith(AccountSpec other) {
        // A null other sorts as an unnamed account, before named ones.
        return NAME_ORDER.compareNames(name, other == null ? null : other.name);
    }

    public String getAccount() {
        return name;
    }

    public String getAccountId() {
        return name;
    }

    public String getId() {
        return name;
    }

    /** The account group of the spec's name; null when the spec names no group. */
    public jfa.groups.Group getGroup() {
        jclient.AppContext ctx = jclient.AppContext.getInstance();
        // Null without an app context or a name; otherwise whatever the group list finds.
        return ctx == null || name == null ? null : ctx.getAllocationManager().getGroups().find(name);
    }

    /** The name of the account group the spec selects: its name. */
    public String getGroupName() {
        return name;
    }

    public String getCode() {
        return name;
    }

    public String getAccountCode() {
        return name;
    }

    /** The user name the account is known by: its name. */
    public String getUserName() {
        return name;
    }

    public String getAccountName() {
        return name;
    }

    /** The account alone, without its model. */
    public String accountOnly() {
        return name;
    }

    /** The model (or sub-account) inside the account, or null. */
    public String getModel() {
        return model;
    }

    /**
     * False until set.
     */
    private boolean netPriceEnabled;

    /** Whether the account may price its orders net of commissions. */
    public boolean isNetPriceEnabled() {
        return netPriceEnabled;
    }

    public void setNetPriceEnabled(boolean netPriceEnabled) {
        this.netPriceEnabled = netPriceEnabled;
    }

    private String clearingId;

    /** The clearing account the account's trades clear through; null or empty for none. */
    public String getClearingId() {
        return clearingId;
    }

    public void setClearingId(String clearingId) {
        this.clearingId = clearingId;
    }

    /** The name of the clearing account; null for none. */
    public String getClearingName() {
        // Reads the same field as getClearingId.
        return clearingId;
    }

    public String getModelName() {
        return model;
    }

    public String getKind() {
        return model;
    }

    public String getSubAccount() {
        return model;
    }

    public boolean hasModel() {
        // An empty model counts as none. ("A1", "") and ("A1", null) both have no model, yet they
        // are not equal.
        return model != null && model.length() > 0;
    }

    public boolean isModel() {
        return hasModel();
    }

    /** Whether the account can be rebalanced to a model: a model account. */
    public boolean supportsModels() {
        return isModelAccount();
    }

    public boolean isModelAccount() {
        return hasModel();
    }

    /** True for an account itself, not a model inside it. */
    public boolean isMaster() {
        // True as well for NONE, DEFAULT and ALL, which carry no model.
        return !hasModel();
    }

    /** True for the positions of a model inside an account, which come by subscription to the model. */
    public boolean isSubscribed() {
        return hasModel();
    }

    public boolean isCore() {
        // Core is itself a model, so isCore implies hasModel.
        return CORE_MODEL.equals(model);
    }

    public boolean isResolved() {
        // Null gives unresolved. "" gives resolved but not valid: the default account.
        return name != null;
    }

    public boolean isValid() {
        return name != null && name.length() > 0;
    }

    public boolean isEmpty() {
        // True for the default account and for none.
        return !isValid();
    }

    public boolean isDefault() {
        return name != null && name.length() == 0;
    }

    public boolean isAll() {
        return ALL_NAME.equals(name);
    }

    public boolean isAllAccounts() {
        return isAll();
    }

    /** A group of accounts: a group's name other than "All", with no model. */
    public boolean isGroup() {
        // "All" is left out even if it reads as a group code, and a spec with a model is never a
        // group.
        return !isAll() && !hasModel() && AccountCodes.isGroupCode(name);
    }

    /** Covers more than one account. */
    public boolean isAggregate() {
        return isAll() || isGroup();
    }

    /** A row that sums up several accounts rather than holding one. */
    public boolean isSummary() {
        return isAggregate();
    }

    public boolean hasSubAccounts() {
        return isAggregate();
    }

    /** Its positions are derived from others' (a group's or a model's). */
    public boolean isDerived() {
        return isAggregate() || hasModel();
    }

    /** One real account. */
    public boolean isAccount() {
        // Never true for the default account, none, "All" or a group. A model inside an account
        // does count; isIndividual leaves it out.
        return isValid() && !isAggregate();
    }

    public boolean isSingleAccount() {
        return isAccount();
    }

    /** One account with no model in it. */
    public boolean isIndividual() {
        return isAccount() && !hasModel();
    }

    public boolean allowsAccountViews() {
        // Only "All" and groups.
        return isAggregate();
    }

    public boolean allowsPositionViews() {
        // True for the default account too, since "" is resolved.
        return isResolved();
    }

    /** The spec as shown: the account name, followed by the model's display name if it has one. */
    public String getDisplayName() {
        // ("A1", "Growth") shows "A1 Model: Growth", and ("A1", "Core") shows "A1 Core".
        return hasModel() ? format(name) + " " + formatModelName(model) : format(name);
    }

    /** An account name as shown: unnamed ones as an empty text. */
    public static String format(String accountName) {
        return accountName != null ? accountName : "";
    }

    public static String formatModelName(String modelName) {
        // Core is shown without the prefix, and null or empty models as empty text.
        return modelName == null || modelName.length() == 0 || CORE_MODEL.equals(modelName)
                ? format(modelName) : MODEL_PREFIX + modelName;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AccountSpec)) {
            return false;
        }
        AccountSpec other = (AccountSpec) o;
        // Exact, case-sensitive match, though NAME_ORDER ignores case: "abc" and "ABC" are unequal
        // yet compare as 0.
        return same(name, other.name) && same(model, other.model);
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal specs hash alike.
        return (name != null ? name.hashCode() : 0) * 31 + (model != null ? model.hashCode() : 0);
    }

    @Override
    public String toString() {
        // ("A1", "Growth") prints "A1/Growth"; NONE prints as empty text, like DEFAULT.
        return hasModel() ? format(name) + "/" + model : format(name);
    }

    /** The order of {@link #NAME_ORDER}. */
    public static final class NameOrder implements Comparator<String> {
        public int compareNames(String first, String second) {
            if (first == null || second == null) {
                // Nulls come first and two nulls are equal. "" is compared as text, so it comes
                // before any other name.
                return first == null ? (second == null ? 0 : -1) : 1;
            }
            return first.compareToIgnoreCase(second);
        }

        @Override
        public int compare(String first, String second) {
            return compareNames(first, second);
        }
    }

    /**
     * No limit until one is set.
     */
    private int maxTicketSize = Integer.MAX_VALUE;

    /** The largest order size the account may send at once; Integer.MAX_VALUE for no limit. */
    public int getMaxTicketSize() {
        return maxTicketSize;
    }

    public void setMaxTicketSize(int maxTicketSize) {
        this.maxTicketSize = maxTicketSize;
    }

    /**
     * False until set.
     */
    private boolean restricted;

    /** A restricted account is kept to the plainer order types. */
    public boolean isRestricted() {
        return restricted;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }
}
