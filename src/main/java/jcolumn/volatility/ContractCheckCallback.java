package jcolumn.volatility;

import java.util.List;

import optionmodel.order.ContractListCallback;
import optionmodel.order.NewswireOwner;

import jutils.ResultHolder;

/**
 * Keeps in the holder whether a delta neutral order has any hedge contract to choose.
 */
class ContractCheckCallback implements ContractListCallback {
  final HedgingContractColumn column;
  final ResultHolder holder;

  ContractCheckCallback(HedgingContractColumn column, ResultHolder holder) {
    this.column = column;
    this.holder = holder;
  }

  @Override
  public void contractsLoaded(List<NewswireOwner> contracts) {
    // A null list counts as none; true only for one or more contracts.
    holder.set(contracts != null && !contracts.isEmpty());
  }
}
