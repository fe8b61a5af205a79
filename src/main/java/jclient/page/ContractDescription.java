package jclient.page;

import jfix.SecurityType;

/**
 * A contract as a search lists it; the same as jfix.ContractDescription.
 */
public class ContractDescription extends jfix.ContractDescription {
    public ContractDescription(int conid, String symbol, SecurityType secType, String exchange, String currency,
            String qualifier, String typeList) {
        super(conid, symbol, secType, exchange, currency, qualifier, typeList);
    }
}
