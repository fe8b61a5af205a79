package feature.clearing;

import jclient.AppContext;

import jfix.AcctUtils;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;

/**
 * Account-code helpers of the clearing rules. A code with a dot is derived from the account
 * before the dot (a model or sub-account of it); a group name is synthetic; "All" is generated.
 */
public class ContractSelectionCallback {

    private static final String ALL = "All";

    /** The code trimmed; null gives an empty code. */
    public static String normalize(String code) {
        return code == null ? "" : code.trim();
    }

    /** The account code of the account spec; an empty code for none. */
    public static String resolve(jalrotor.def.AccountSpec account) {
        return account == null ? "" : normalize(account.getAccountId());
    }

    /** The account a derived code comes from; any other code as it is. */
    public static String symbolOf(String code) {
        String s = normalize(code);
        int dot = s.indexOf('.');
        // Only dot > 0 counts, so a code that starts with a dot is not derived. Example: "U123.M1"
        // gives "U123", while ".M1" stays ".M1".
        return dot > 0 ? s.substring(0, dot) : s;
    }

    public static boolean isDerived(String code) {
        return normalize(code).indexOf('.') > 0;
    }

    public static boolean isSynthetic(String code) {
        // "All" is generated and never synthetic, whatever the group test says about it.
        return !isGenerated(code) && AcctUtils.isGroupAccount(normalize(code));
    }

    public static boolean isGenerated(String code) {
        return ALL.equals(normalize(code));
    }

    /** The account to try when a code has no match: its own account, else the session's. */
    public static String getFallbackAccount(String code) {
        // Example: "U123.M1" falls back to "U123"; "U123" falls back to the session's account
        // code.
        return isDerived(code) ? symbolOf(code) : AppContext.getInstance().getAccountCode();
    }

    /** The clearing of the account's rule in the default rules; the default clearing if none. */
    public static Clearing getDefaultClearing(String account) {
        ClearingAccount2 rule = ClearingRuleSet.DEFAULT.findRuleByCode(normalize(account));
        // An empty account always gives the default clearing, even if the default rules hold a
        // rule for an empty code.
        return rule != null && !normalize(account).isEmpty() ? rule.getClearing() : ClearingAttrib.DEFAULT;
    }

    /**
     * Tells the listener the clearing account was chosen: its clearing, for the account it
     * clears, under the account's code and display name; the choice is kept.
     */
    public static void select(AllocationListener listener, ClearingAccount2 account) {
        if (listener == null || account == null) {
            return;
        }
        // The rule's account is wrapped in a new AccountSpec, and persist is always true.
        listener.applyClearing(account.getClearing(), account.getCode(), new jalrotor.def.AccountSpec(account.getAccount()),
                account.getSpecName(), account.getDisplayName(), true);
    }

    /** The clearing the account has of its own, as getDefaultClearing finds it. */
    public static Clearing getAccountClearing(String account) {
        return getDefaultClearing(account);
    }
}
