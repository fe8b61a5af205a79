package jfa.profiles;

import feature.clearing.ClearingAccount2;
import feature.clearing.ClearingRuleSet;

import norrivio.attribs.Clearing;

/**
 * The allocation profile an order is placed under, as its allocations read it: name, clearing,
 * position effect and state.
 */
public interface Profile {

    /** The clearing accounts of the profile, by account and clearing. */
    interface AccountMap {
        ClearingAccount2 lookup(String account, Clearing clearing, String contract);
    }

    String getName();

    String getCra();

    /** The pattern of the accounts the profile's clearing applies to. */
    String getAcctPattern();

    char getState();

    char getPosEff();

    boolean isActive();

    boolean isDone();

    Clearing getClearing();

    AccountMap getAccountMap();

    /** The clearing rules the profile's allocations pick from. */
    ClearingRuleSet getClearingRules();

    /** Same as getClearingRules. */
    default ClearingRuleSet getRules() {
        return getClearingRules();
    }
}
