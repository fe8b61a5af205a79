/*
 * Accepts a contract only if baseFilter accepts it, its exchange is "SMART" and its currency is
 * "USD"; a null exchange or currency rejects it instead of throwing.
 */
package trader.common;

import jclient.Contract2;

class SmartUsdFilter implements ContractFilter {
    public boolean accepts(Contract2 contract) {
        if (!baseFilter.accept(contract)) {
            return false;
        }

        if (!"SMART".equals(contract.getExchange())) {
            return false;
        }

        if (!"USD".equals(contract.getCurrency())) {
            return false;
        }

        return true;
    }
}
