/*
 * Handles a contract update for the owner: stores the contract and resets the owner. It then feeds
 * the contract to the owner's details handler, straight away when details are already present, or
 * otherwise through a details-service request that uses that same handler.
 */
package feature.company.fundamentals.ui;

import jclient.Contract2;
import trader.common.data.ContractUpdateListener;

class CompanyDataListener implements ContractUpdateListener {
  final OrderEntryKind owner;

  CompanyDataListener(OrderEntryKind owner) {
    this.owner = owner;
  }

  public void onUpdate(Contract2 data) {
    OrderEntryKind.setContract(owner, data);
    OrderEntryKind.reset(owner);
    // details are requested first when the contract has none yet
    boolean done = data.getInfo().getDetails() != null;
    if (done) {
      OrderEntryKind.getDetailsHandler(owner).handle(data);
    } else {
      OrderEntryKind.getApp(owner).getServices().getDetailsService().request(data, OrderEntryKind.getDetailsHandler(owner));
    }
  }
}
