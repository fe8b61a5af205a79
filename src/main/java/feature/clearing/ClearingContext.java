package feature.clearing;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

import jutils.StringUtils;

/**
 * The clearing and account a clearing choice is made for.
 */
public interface ClearingContext {

    Clearing getClearing();

    AccountSpec getAccountSpec();

    /** The name of the account the clearing is chosen for; null without an account. */
    default String getAccountName() {
        AccountSpec spec = getAccountSpec();
        // Without a spec this gives null, not an empty name.
        return spec == null ? null : spec.getName();
    }

    /** The clearing rule that matches the account and clearing; EMPTY when none does. */
    default ClearingAccount2 getOption() {
        // A null clearing gives EMPTY without asking the rules.
        if (getClearing() == null) {
            return ClearingAccount2.EMPTY;
        }
        // The lookup always uses the default rule set, and the account name may be null.
        ClearingAccount2 rule = ClearingRules.getDefault().findMatchingRule(getAccountName(), getClearing());
        // Never null: EMPTY stands for no match.
        return rule != null ? rule : ClearingAccount2.EMPTY;
    }

    /** The clearing as the field shows it: its firm, else its intention. */
    default DisplayRow getDetails() {
        Clearing clearing = getClearing();
        // NONE is treated like null and shows empty text.
        if (clearing == null || clearing == Clearing.NONE) {
            return new DisplayRow("", 0);
        }
        // A firm takes the place of the intention, so a clearing with firm "GS" and intention
        // "Away" shows "GS".
        String text = StringUtils.isNotEmpty(clearing.getFirm()) ? clearing.getFirm() : clearing.getIntention();
        return new DisplayRow(StringUtils.orEmpty(text), 0);
    }

    /** Whether a chosen clearing is remembered as a recent account/clearing pair. */
    default boolean shouldRemember() {
        // Off unless an implementer overrides it, as ClearingComboModel does.
        return false;
    }
}
