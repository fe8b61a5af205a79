/*
 * Reacts to data events for a RebalanceTable. refresh clears the table's current state.
 * onCurrencyAdded acts only while the table has no content: with a base currency it selects the
 * position's account, otherwise it logs a warning. It then refreshes the rows and, if a base
 * currency exists, runs BaseCurrencyRefresh asynchronously.
 */
package trader.rebalance.portfolio;

import jalrotor.PortfolioPosition;

import jutils.StringUtils;

import trader.common.data.DataListener;

class BaseCurrencyListener implements DataListener {
  final RebalanceTable portfolio;

  BaseCurrencyListener( RebalanceTable portfolio) {
    this.portfolio = portfolio;
  }
	
	@Override
	public void refresh() {
		RebalanceTable.clearCurrentOf( portfolio);
	}

  public void onCurrencyAdded( PortfolioPosition currencyPosition) {
  	if ( !RebalanceTable.getContentOf( portfolio).isEmpty() ) {
  		return;
  	}
  	if ( RebalanceTable.accountContext().hasBaseCurrency() ) {
	    portfolio.selectAccount( currencyPosition.getAccountName(), false );
  	} else {
  		StringUtils.logWarning( "trying to add [" + currencyPosition.getAccountName() + "], but don't have base currency ");
  	}
	  portfolio.refreshRows();
		if ( RebalanceTable.accountContext().hasBaseCurrency() ) {
  		StringUtils.runAsync( new BaseCurrencyRefresh( this));
		}
  }
}
