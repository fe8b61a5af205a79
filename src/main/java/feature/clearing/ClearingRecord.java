package feature.clearing;

import norrivio.attribs.Clearing;

/**
 * A clearing rule as its users read it: the clearing and the account it clears to.
 */
public interface ClearingRecord {

    Clearing getClearing();

    /**
     * The account as a plain name, not an AccountSpec.
     */
    String getAccount();
}
