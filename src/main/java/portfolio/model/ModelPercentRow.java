/*
 * Splits the models root row's value across accounts by percentage. Each account's target percent
 * and last seen current value live in valuesByAccount: getPercent fills the map lazily from the
 * row's percent column, and setPercent overwrites it. getTotal returns the target amount minus
 * what the account already holds, and the row counts as editable only when the percents add up to
 * about 100.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jclient.Column;
import jclient.ColumnRow;
import jclient.PortfolioRow;

import jcolumn.portfolio.PctPositionValueColumn;

import ji18n.Language;

import portfolio.Portfolio;

class ModelPercentRow extends InvestmentStrategy {

	private final Portfolio owner;
	/**
	 * Maps AccountSpec to AllocationEntry. Double.MAX_VALUE as the current value marks an entry
	 * whose value has not been read yet.
	 */
	private final Map valuesByAccount = new HashMap();
	private static final Column PCT_COLUMN = new PctPositionValueColumn();
	/**
	 * Zero until getAmount has been called, because only refreshModelValue stores it.
	 */
	private double modelValue;

	ModelPercentRow(final Portfolio owner) {
		this.owner = owner;
	}

	@Override
	public double getTotal(final AccountSpec account) {
		// The account must already have an entry from getPercent or setPercent; otherwise reading
		// the entry throws NullPointerException.
		final AllocationEntry entry =  (AllocationEntry) valuesByAccount.get(account);
		// Example: a root value of 10000, a weight of 25 and a current value of 1800 give 10000 *
		// 25 * 0.01 - 1800 = 700; a current value not yet read counts as 0.
		return modelValue * entry.percent * 0.01 - (ModelWizard.DEBUG ? entry.currentValue : (entry.currentValue == Double.MAX_VALUE ? 0 :  entry.currentValue));
	}

	private double sumWeights() {
        double sum = 0;
        for (final Iterator iter = valuesByAccount.values().iterator(); iter.hasNext();) {
            final AllocationEntry e = (AllocationEntry) iter.next();
            sum += e.percent;
            if (ModelWizard.DEBUG) break;
        }
        return sum;
    }

	@Override
	public Set getChildren() {
		return valuesByAccount.keySet();
	}

	@Override
	public String getName() {
		return isEditable() ? "" : Language.get("Invest_Warning_Message");
	}

	@Override
	public double getPercent(final PortfolioRow node) {
		// The root row's percent is the sum of all account weights.
		if (!ModelWizard.DEBUG && InvestmentStrategy.isModelsRootRow(node)) return sumWeights();
		final AccountSpec account = getAccount((ColumnRow) node);
		// The first time an account is seen, its weight is taken from the row's percent column,
		// with MAX_VALUE treated as 0.
		if (!ModelWizard.DEBUG && !valuesByAccount.containsKey(account)) {
			final double pct = node.getValue(PCT_COLUMN, true);
			valuesByAccount.put(account, new AllocationEntry(Double.MAX_VALUE, (pct == Double.MAX_VALUE ? 0 : pct)));
		}
		final AllocationEntry values = (AllocationEntry) valuesByAccount.get(account);
		// Each call records the account's current value, which getTotal later subtracts.
		values.currentValue = node.getValue(Portfolio.VALUE_KEY, true);
		return values.percent;
	}

	@Override
	public double getAmount(final PortfolioRow node) {
		// Re-reads the root value on every call. Example: a weight of 25 with a root value of 8000
		// gives 2000, while the root row itself gets the full 8000.
		return InvestmentStrategy.isModelsRootRow(node) ? refreshModelValue() : getPercent(node) * refreshModelValue() / 100d;
	}

	private double refreshModelValue() {
		modelValue = owner.getRows().getRow("Models Root Row").getValue(Portfolio.VALUE_KEY, true);
		return modelValue;
	}

	@Override
	public boolean canDrop(final PortfolioRow node, final int index) {
		// Outside debug mode, a drop is accepted only at index 95, onto a non-root row whose
		// account already has an entry.
		if(!ModelWizard.DEBUG && 95 != index) return false;
		else if(!ModelWizard.DEBUG && InvestmentStrategy.isModelsRootRow(node)) return false;
		else if(ModelWizard.DEBUG || valuesByAccount.containsKey(getAccount((ColumnRow)node)) ) return true;
		else return false;
	}

	@Override
	public boolean isEditable() {
		// Editable when the summed weights are close to 100 as judged by isCloseTo; getName shows
		// the localized warning otherwise.
		return isCloseTo(sumWeights(), 100d);
	}

	@Override
	public void setPercent(final PortfolioRow modelRow, final double value) {
		final AccountSpec account = getAccount((ColumnRow) modelRow);
		// Replaces any earlier entry and resets its current value to unread.
		valuesByAccount.put(account, new AllocationEntry(Double.MAX_VALUE, value == Double.MAX_VALUE ? 0d : value));
	}

	@Override
	public void setAmount(final PortfolioRow modelRow, final double value) {}

	@Override
	public boolean isIncluded(final PortfolioRow node) {
		return InvestmentStrategy.isModelsRootRow(node);
	}
}
