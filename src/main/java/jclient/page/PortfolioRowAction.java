package jclient.page;

import belvalio.PortfolioAggregation;

import jutils.BooleanHolder;

import app.brabeto.Portfolio;

/**
 * 
 * Sets the target flag once the owner accepts a portfolio's value in the given column.
 *
 */
class PortfolioRowAction implements PortfolioAggregation.IPortfolioAction {
	
	@Override
	public void applyToRow(Portfolio p) {
		// Once the flag is true it stays true, and the owner is not consulted again, so the holder
		// ends up as an OR over every row visited.
		target.set(target.get() || FuturesEfpKind.accepts(owner, p.getValue(columnIndex)));
	}
	
	PortfolioRowAction(FuturesEfpKind owner,BooleanHolder target,int columnIndex) {
		
		
		this.owner 		= owner;
		this.target  	= target;
		this.columnIndex = columnIndex;
	}
	private final int columnIndex;
	private final  BooleanHolder target;
	private final  FuturesEfpKind owner;
	
	
}
