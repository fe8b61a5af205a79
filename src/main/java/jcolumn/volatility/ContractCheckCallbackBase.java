package jcolumn.volatility;

import java.util.List;

import optionmodel.order.ContractListCallback;
import optionmodel.order.NewswireOwner;

import jutils.ResultHolder;

/**
 * Keeps in the holder whether an order has any contract to choose for a contract column.
 */
class ContractCheckCallbackBase implements ContractListCallback {
  final IndOptFutContractColumn column;
  final ResultHolder holder;

  ContractCheckCallbackBase(IndOptFutContractColumn column, ResultHolder holder) {
    this.column = column;
    this.holder = holder;
  }

  @Override
  public void contractsLoaded(List<NewswireOwner> contracts) {
    // A null list counts as none; true only for one or more contracts.
    holder.set(contracts != null && !contracts.isEmpty());
  }
}
