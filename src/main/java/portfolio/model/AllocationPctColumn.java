/*
 * Keeps, per account spec, an amount and that amount's percent of a running total (maxValue), and
 * serves them to portfolio rows. Editing the total row rescales the amounts by their percents, or
 * on first use splits the total evenly across member accounts. Editing an account row changes its
 * amount, moves the total by the difference and recomputes every percent. Accounts with no entry
 * read as Double.MAX_VALUE.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jclient.PortfolioRow;

import ji18n.Language;

import jtable.row.ColumnRowsHolder;

import portfolio.Portfolio;

/*
 * Strategy that keeps an amount and a percent of the total for each account.
 */
class AllocationPctColumn extends InvestmentStrategy {

	private Portfolio portfolio;
	protected Map allocations = new HashMap();

	/**
	 * Double.MAX_VALUE means no total has been set; the first account edit resets it to zero so
	 * amounts can be summed from there.
	 */
	private double maxValue = Double.MAX_VALUE;
	/**
	 * Set once a nonzero total is entered; it gates dropping at position 95 and whether the
	 * warning text is shown.
	 */
	protected boolean manual;

	public AllocationPctColumn(Portfolio portfolio) {
		super();
		this.portfolio = portfolio;
	}

	@Override
	public double getTotal(final AccountSpec spec) {
		if (allocations.containsKey(spec)) 
			return ((AllocationEntry) allocations.get(spec)).amount;
		else
			return Double.MAX_VALUE;
	}

	@Override
	public Set getChildren() {
		return allocations.keySet();
	}

	@Override
	public double getPercent(final PortfolioRow row) {
		if (InvestmentStrategy.isTotalRow(row)) {
			return sumPct();
		} else {
			AccountSpec spec = InvestmentStrategy.getAccountSpec(row);
			if (allocations.containsKey(spec)) {
				return ((AllocationEntry) allocations.get(spec)).percent;
			} else {
				return Double.MAX_VALUE;
			}
		}

	}

	/**
	 * Plain sum of the entry percents; for example, three entries of 33.3 give 99.9.
	 */
	private double sumPct() {
		double sum = 0;
		for (AllocationEntry entry : (Collection<AllocationEntry>) allocations.values()) {
			sum += entry.percent;
		}
		return sum;
	}

	@Override
	public double getAmount(final PortfolioRow row) {
		if (InvestmentStrategy.isRootRow(row)) {
			return maxValue;
		} else {
			AccountSpec spec = InvestmentStrategy.getAccountSpec(row);
			return getTotal(spec);
		}
	}

	@Override
	public boolean canDrop(final PortfolioRow row, final int position) {

		boolean isTotal = InvestmentStrategy.isTotalRow(row);
		if (!isTotal && 94 == position) {
			return true;
		}
		if (95 == position) {
			return manual;
		} else {
			return false;
		}
	}

	@Override
	public boolean isEditable() {

		return InvestmentStrategy.nearlyEqual(sumPct(), 100.0D);

	}

	@Override
	public String getName() {

		return isEditable() ? ""
				: (manual ? Language.getText("Invest_Warning_Message") : "");

	}

	/**
	 * Precondition: the row's spec already has an entry. Only that entry changes: with maxValue
	 * 400 and value 25 its amount becomes 100, while the total and the other entries stay as they
	 * were.
	 */
	@Override
	public void setPercent(final PortfolioRow row, final double value) {

		AccountSpec spec = InvestmentStrategy.getAccountSpec(row);
		AllocationEntry entry = (AllocationEntry) allocations.get(spec);
		entry.percent = value;
		entry.amount = maxValue * value * .01;

	}

	@Override
	public void setAmount(final PortfolioRow row, final double value) {

		if (InvestmentStrategy.isTotalRow(row)) {
			// A zero total is ignored, leaving amounts, percents and the manual flag untouched.
			if (InvestmentStrategy.nearlyEqual(value, 0.00)) {
				return;
			}
			manual = true;
			maxValue = value;
			if (allocations.isEmpty()) {
				// split the total evenly over the member accounts
				final ColumnRowsHolder rootRows = portfolio.getRows();	
				// The owner's members and the shared members go into one set, so an id in both
				// lists counts once; a total of 300 over 3 ids gives 100 and 33.33 percent each.
				final Set members = new HashSet(InvestmentStrategy.getAccountDirectory().getMembers(portfolio.getContext().getOwner().getId()));
				members.addAll(InvestmentStrategy.getAccountDirectory().getSharedMembers());
				final int count = members.size();
				final double perAmt = value / count;
				for (String id : (Set<String>) members) {
					final AccountSpec spec = InvestmentStrategy.getAccountSpec(rootRows.getRow(id));
					final AllocationEntry entry = new AllocationEntry(perAmt,  100.0 / count);
					allocations.put(spec, entry);
				}
				return;
			}
			// With entries present, percents are kept and amounts rescaled; a total of 200 at 25
			// percent gives 50.
			for (final AllocationEntry entry : (Collection<AllocationEntry>) allocations.values()) {
				entry.amount = value * entry.percent * 0.01;
			}
			return;
		}
		if (maxValue == Double.MAX_VALUE) {
			maxValue = 0.0;
		}
		AccountSpec spec = InvestmentStrategy.getAccountSpec(row);
		if (allocations.containsKey(spec)) {
			final AllocationEntry entry = (AllocationEntry) allocations
					.get(spec);
			// The old amount is swapped out of the total: maxValue 300 with an entry at 100 set to
			// 160 becomes 360.
			maxValue += value - entry.amount;
			entry.amount = value;
		} else {
			allocations.put(spec, new AllocationEntry(value, 0.00));
			maxValue += value;
		}
		for (final AllocationEntry entry : (Collection<AllocationEntry>) allocations.values()) {
			// Percents follow from the amounts, so 160 of 360 gives about 44.4; a zero total
			// yields 0 instead of dividing by zero.
			entry.percent = maxValue == 0.0 ? 0.0 : entry.amount / maxValue * 100.0;
		}
	}

	@Override
	public boolean isIncluded(final PortfolioRow row) {
		return InvestmentStrategy.isTotalRow(row);
	}


}
