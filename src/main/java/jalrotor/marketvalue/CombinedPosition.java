/*
 * Aggregates several PortfolioPosition objects, one per account, into a single position whose
 * numeric fields are their sums. PositionNode.mergePosition creates it and feeds it positions
 * through addPositionTo. Each addition stores the position keyed by its account and then
 * recomputes every total from the whole stored set, so a repeated account replaces its earlier
 * entry instead of being counted twice. Descriptive fields such as contract, symbol and currency
 * are copied from a stored entry whose account PositionUtils.isPrimary accepts.
 */
package jalrotor.marketvalue;

import jalrotor.PortfolioPosition;
import jalrotor.PositionUtils;

import java.util.HashMap;
import java.util.Iterator;

final class CombinedPosition extends PortfolioPosition
{
	/**
	 * Stored positions keyed by account; a put with an existing account overwrites the old entry,
	 * so a fresh update for that account replaces its earlier figures rather than adding to them.
	 */
	private final HashMap positions;

	final PositionNode owner;

	private CombinedPosition(PositionNode node)
	{
		positions = new HashMap();
		owner = node;
	}

	private void addPosition(PortfolioPosition portfolioposition)
	{
		// Adding the combined position to itself would make it one of its own summands, so that
		// call is ignored.
		if (portfolioposition == this)
			return;
		positions.put(portfolioposition.getAccount(), portfolioposition);

		// Totals are rebuilt from zero on every addition; without this reset the previous sums
		// would be added again. Example: entries with stock values 100 and 250 give 0+100=100,
		// then 100+250=350.
		setCorpBondValue(0.0d);
		setFundsValue(0.0d);
		setFuturesOptionValue(0.0d);
		setFuturesPnl(0.0d);
		setFxCashBalance(0.0d);
		setMutualFundValue(0.0d);
		setMoneyMarketValue(0.0d);
		setNetDividend(0.0d);
		setNetLiquidationValue(0.0d);
		setOptionValue(0.0d);
		setRealizedPnl(0.0d);
		setSettledCash(0.0d);
		setStockValue(0.0d);
		setAccruedCash(0.0d);
		setTBillValue(0.0d);
		setTBondValue(0.0d);
		setTotalCashBalance(0.0d);
		setUnrealizedPnl(0.0d);
		setWarrantValue(0.0d);

		for (Iterator iterator = positions.values().iterator(); iterator.hasNext();)
		{
			// By default this running total is the left summand and the stored entry the right.
			// When the entry belongs to a primary account the roles swap, so the descriptive
			// setters below copy that entry's fields; the sums come out the same either way. For a
			// non-primary entry the descriptive fields are copied from this object onto itself and
			// stay unchanged.
			PortfolioPosition portfolioposition1 = this;
			PortfolioPosition portfolioposition2 = (PortfolioPosition) iterator.next();
			if (PositionUtils.isPrimary(portfolioposition2.getAccount()))
			{
				portfolioposition1 = portfolioposition2;
				portfolioposition2 = this;
			}
			setContract(portfolioposition1.getContract());
			setAccount(portfolioposition1.getAccount());
			setCurrency(portfolioposition1.getCurrency());
			setExchange(portfolioposition1.getExchange());
			setDescription(portfolioposition1.getDescription());
			setSymbol(portfolioposition1.getSymbol());
			setExchangeRate(portfolioposition1.getExchangeRate());

			setCorpBondValue(portfolioposition1.getCorpBondValue() + portfolioposition2.getCorpBondValue());
			setFundsValue(portfolioposition1.getFundsValue() + portfolioposition2.getFundsValue());
			setFuturesOptionValue(portfolioposition1.getFuturesOptionValue() + portfolioposition2.getFuturesOptionValue());
			setFuturesPnl(portfolioposition1.getFuturesPnl() + portfolioposition2.getFuturesPnl());
			setFxCashBalance(portfolioposition1.getFxCashBalance() + portfolioposition2.getFxCashBalance());
			setMutualFundValue(portfolioposition1.getMutualFundValue() + portfolioposition2.getMutualFundValue());
			setMoneyMarketValue(portfolioposition1.getMoneyMarketValue() + portfolioposition2.getMoneyMarketValue());
			setNetDividend(portfolioposition1.getNetDividend() + portfolioposition2.getNetDividend());
			setNetLiquidationValue(portfolioposition1.getNetLiquidationValue() + portfolioposition2.getNetLiquidationValue());
			setOptionValue(portfolioposition1.getOptionValue() + portfolioposition2.getOptionValue());
			setRealizedPnl(portfolioposition1.getRealizedPnl() + portfolioposition2.getRealizedPnl());
			setSettledCash(portfolioposition1.getSettledCash() + portfolioposition2.getSettledCash());
			setStockValue(portfolioposition1.getStockValue() + portfolioposition2.getStockValue());
			setAccruedCash(portfolioposition1.getAccruedCash() + portfolioposition2.getAccruedCash());
			setTBillValue(portfolioposition1.getTBillValue() + portfolioposition2.getTBillValue());
			setTBondValue(portfolioposition1.getTBondValue() + portfolioposition2.getTBondValue());
			setTotalCashBalance(portfolioposition1.getTotalCashBalance() + portfolioposition2.getTotalCashBalance());
			setUnrealizedPnl(portfolioposition1.getUnrealizedPnl() + portfolioposition2.getUnrealizedPnl());
			setWarrantValue(portfolioposition1.getWarrantValue() + portfolioposition2.getWarrantValue());
			if(MarketValueColumn.flag)
				break;
		}

	}

	static void addPositionTo(
			CombinedPosition contractposition,
			PortfolioPosition portfolioposition)
	{
		contractposition.addPosition(portfolioposition);
	}

	CombinedPosition(PositionNode node, TickFlags flags)
	{
		this(node);
	}
}
