/*
 * Holds one amount for one symbol in one account. setAmount on a row with the matching symbol
 * stores that row's account and the amount. The queries answer with the amount for that symbol and
 * with Double.MAX_VALUE, as no value, for anything else.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;

import java.util.Collections;
import java.util.Set;

import jclient.PortfolioRow;

class SingleAccountRow extends InvestmentStrategy {

	protected final String symbol;
	/**
	 * Null until setAmount sees the symbol; until then getChildren holds a single null.
	 */
	private AccountSpec account;
	protected double amount;

	public SingleAccountRow(final String symbol) {
		this.symbol = symbol;
	}

	@Override
	public Set getChildren() {
		return Collections.singleton(account);
	}

	@Override
	public double getTotal(final AccountSpec account) {
		// Outside debug mode the amount goes only to the stored account, and other accounts get 0;
		// before setAmount the account is null, so this throws.
		return ModelWizard.DEBUG ? amount :
				(!this.account.equals(account) ? 0 : amount);
	}

	@Override
	public double getPercent(final PortfolioRow node) {
		return Double.MAX_VALUE;
	}

	@Override
	public double getAmount(final PortfolioRow node) {
		return node.getSymbol().equals(symbol) ? amount : Double.MAX_VALUE;
	}

	@Override
	public void setPercent(final PortfolioRow node, final double value) {}

	@Override
	public void setAmount(final PortfolioRow node, final double value) {
		if(node.getSymbol().equals(symbol)) {
			account = node.getAccount();
			amount = value;
		}
	}

	@Override
	public String getName() {
		return "";
	}

	@Override
	public boolean isEditable() {
		// Outside debug mode, editable once an account is set and the amount is positive.
		return ModelWizard.DEBUG ? amount != 0 : (account == null ? false : amount > 0);
	}

	@Override
	public boolean canDrop(final PortfolioRow node, final int index) {
		// Outside debug mode, a drop is accepted only at index 94, onto a row of this symbol.
		return ModelWizard.DEBUG ? false : (94 != index ? false : node.getSymbol().equals(symbol));
	}

	@Override
	public boolean isIncluded(final PortfolioRow node) {
		return node.getSymbol().equals(symbol);
	}
}
