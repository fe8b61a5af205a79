/*
 * Receives the contract details requested for one conid on behalf of a ModelRebalancer. A returned
 * contract is stored under its conid and subscribed for pricing, while a rejection is logged and
 * drops the conid from the map. In both cases, with DEBUG off, the rebalancer subscribes to
 * updates only once allPricesReceived reports true.
 */
package portfolio.model;

import jclient.Contract2;

import jutils.StringUtils;

import trader.common.data.ContractDataListener;

class ContractPriceListener implements ContractDataListener {
    /**
     * Conid of the request this listener answers; used as the map key in both callbacks.
     */
    final Integer conid;
    final ModelRebalancer owner;

    ContractPriceListener(final ModelRebalancer owner, final Integer conid) {
        this.owner = owner;
        this.conid = conid;
    }

    public void onContractData(final Contract2 contract2) {
        ModelRebalancer.getConidContracts(owner).put(conid, contract2);
        ModelRebalancer.getPricingService(owner).subscribe(contract2);
        if (!AppContext.DEBUG) {
            if (!ModelRebalancer.allPricesReceived(owner)) {
                return;
            }
        }
        ModelRebalancer.subscribeUpdates(owner);
    }

    public void onRequestRejected(final String reason) {
        StringUtils.log("Request for ec rejected for conid=" + conid + " in ModelInvestmentPlaner: " + reason);
        ModelRebalancer.getConidContracts(owner).remove(conid);
        if (!AppContext.DEBUG) {
            if (!ModelRebalancer.allPricesReceived(owner)) {
                return;
            }
        }
        ModelRebalancer.subscribeUpdates(owner);
    }
}
