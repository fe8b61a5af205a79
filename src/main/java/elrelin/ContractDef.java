package elrelin;

import jclient.ContractType;

import jfix.SecurityType;

/**
 * A contract definition as the contract lookups hand it on: the option legs a combo is built from
 * and the definitions a lookup resolves to.
 */
public interface ContractDef {

    /** The expiry date, in the form the combo legs' expiry items hold. */
    String getExpiration();

    double getStrike();

    /**
     * The contract type from jclient, kept apart from the security type below.
     */
    ContractType getType();

    int getSeqCount();

    SecurityType getSecType();
}
