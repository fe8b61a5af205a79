/*
 * Accepts a contract only if anyFilter accepts it, its exchange is "ONE" and its currency is
 * "USD"; a null exchange or currency rejects it instead of throwing.
 */
package trader.common;

import jclient.Contract2;

class OneUsdFilter implements ContractFilter {
    public boolean accepts(Contract2 contract) {
        if (!anyFilter.accept(contract)) {
            return false;
        }

        if (!"ONE".equals(contract.getExchange())) {
            return false;
        }

        if (!"USD".equals(contract.getCurrency())) {
            return false;
        }

        return true;
    }
}
