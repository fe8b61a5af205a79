package feature.clearing;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

/**
 * An order entry that owns a clearing choice: its clearing, account and clearing code, and the
 * clearing rules it picks from.
 */
public interface ClearingOwner {

    Clearing getClearing();

    AccountSpec getAccountSpec();

    String getClearingCode();

    /**
     * Getter and setter carry the whole rule set, not a single option.
     */
    ClearingRuleSet getClearingOption();

    void setClearingOption(ClearingRuleSet option);
}
