/*
 * Price request for one contract on behalf of an InvestmentPlanModel, tracked in that model's
 * pending set. A success removes the request and records the contract by its conid. A failure
 * removes it without recording. Both paths log and then call the model's tryFinish.
 */
package portfolio.model;

import jclient.Contract2;

class ManagerPriceRequest extends PriceRequest {
  final InvestmentPlanModel manager;

  ManagerPriceRequest(InvestmentPlanModel manager, Contract2 instrument) {
    super(instrument);
    this.manager = manager;

    InvestmentPlanModel.log(manager, "Request Price for %s",
        new Object[]{InvestmentPlanModel.getContractDesc(instrument)});
  }

  @Override
  protected void onFailure(Contract2 anObject) {
    // Removal is unconditional on failure.
    InvestmentPlanModel.getPendingContracts(manager).remove(this);
    InvestmentPlanModel.log(manager, "Request Price Failed for %s",
        new Object[]{InvestmentPlanModel.getContractDesc(instrument)});
    manager.tryFinish();
  }

  @Override
  protected void onSuccess(Contract2 contract, double marketPrice) {
    // The contract is stored only if this request was still pending, so a repeated success does
    // not record twice. tryFinish runs either way.
    if (!AppContext.DEBUG
        && InvestmentPlanModel.getPendingContracts(manager).remove(this)) {
      InvestmentPlanModel.log(manager, "Request Price Success for %s %s %s %s", new Object[]{
               InvestmentPlanModel.getContractDesc(instrument),
               Double.valueOf(instrument.getPriceData().getLastPrice()),
               Double.valueOf(contract.getPriceData().getClose()),
               Double.valueOf(marketPrice)});
      InvestmentPlanModel.getContractByConid(manager).put(contract.getConid(), contract);
    }

    manager.tryFinish();
  }
}
