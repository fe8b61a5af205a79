/*
 * Row filter that accepts only SummaryRow instances whose symbol equals the given one, compared
 * with StringUtils.equalsSafe.
 */
package trader.rebalance.portfolio;

import jclient.ColumnRow;

import jutils.StringUtils;

import trader.common.data.table.RowFilter;

class SymbolFilter implements RowFilter {
	private final String symbol;
	public SymbolFilter( String s) {
		this.symbol = s;
	}
	@Override
  public boolean accept( ColumnRow row) {
	  if ( !( row instanceof SummaryRow) ) {
		  return false;
	  }
	  return StringUtils.equalsSafe( row.getSymbol(), symbol);
  }
	
}
