/*
 * Price request for the contract of one FxPosition within an InvestmentPlanModel. A failure
 * removes the request from the model's pending set and passes the contract to onPriceFailed. A
 * success passes the position and market price to onMarketPrice, but only while the request is
 * still pending.
 */
package portfolio.model;

import app.brabeto.FxPosition;

import jclient.Contract2;

class PositionPriceRequest extends PriceRequest {
  final FxPosition position;
  final InvestmentPlanModel manager;

  PositionPriceRequest(InvestmentPlanModel manager, Contract2 contract, FxPosition position) {
    super(contract);
    this.manager = manager;
    this.position = position;

    InvestmentPlanModel.log(manager, "Request Price for %s",
        new Object[]{InvestmentPlanModel.getContractDesc(instrument)});
  }

  @Override
  protected void onFailure(Contract2 contract) {
    InvestmentPlanModel.log(manager, "Request Price onFailure for %s",
        new Object[]{InvestmentPlanModel.getContractDesc(contract)});
    // The request is removed before onPriceFailed runs, so the model no longer counts it as
    // pending while handling the failure.
    InvestmentPlanModel.getPendingContracts(manager).remove(this);
    InvestmentPlanModel.onPriceFailed(manager, contract);
  }

  @Override
  protected void onSuccess(Contract2 contract, double marketPrice) {
    InvestmentPlanModel.log(manager, "Request Price onSuccess for %s %s %s",
        new Object[]{InvestmentPlanModel.getContractDesc(contract),
        Double.valueOf(marketPrice), Double.valueOf(contract.getPriceData().getLastPrice())});

    // Set.remove returns false once the request is settled, so a duplicate success is ignored.
    if (AppContext.DEBUG || InvestmentPlanModel.getPendingContracts(manager).remove(this)) {
      InvestmentPlanModel.onMarketPrice(manager, position, marketPrice);
    }
  }
}
