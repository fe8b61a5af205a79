/*
 * Sets each account's target as a percent of the account's total value. For each spec,
 * valuesBySpec holds an array with the percent at ACCOUNT_COLUMN, the base value at PCT_COLUMN and
 * the target amount at TOTAL_COLUMN. setPercent writes the percent down a row's subtree, and
 * getRowData recomputes the other two slots from the row whenever a percent or an amount is read.
 * setAmount does nothing, so amounts can only follow from percents.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jclient.TableColumn;
import jclient.ColumnRow;
import jclient.PortfolioRow;

import jcolumn.portfolio.AccountTotalValueColumn;
import jcolumn.portfolio.TransferPctColumn;

import ji18n.Language;

import jtable.row.ColumnRowsHolder;
import jtable.row.RowScope;

import portfolio.Portfolio;

/*
 * Strategy that sets each account's target as a percent of the account's total value.
 */
class ModelValueColumn extends InvestmentStrategy {

	public static final TableColumn totalValueColumn = new AccountTotalValueColumn();
	
	private static final int ACCOUNT_COLUMN = 0;
	private static final int PCT_COLUMN = 1;
	private static final int TOTAL_COLUMN = 2;
	
	private static final TableColumn transferPctColumn = new TransferPctColumn();
	
	private Portfolio portfolio;
	private Map valuesBySpec = new HashMap();

	ModelValueColumn(Portfolio portfolio) {
		super();
		this.portfolio = portfolio;
	}

	@Override
	public double getTotal(final AccountSpec spec) {
		if (spec.isAggregate()) {
			return 0.0D;
		}
		double[] row = (double[]) valuesBySpec.get(spec);
		if (row == null) {
			return 0.0D;
		} else {
			// Target minus base value, as of the last getRowData call for this spec; a target of
			// 10,000 and a base of 8,000 give 2,000.
			return row[TOTAL_COLUMN] - row[PCT_COLUMN];
		}
	}

	@Override
	public Set getChildren() {

		return valuesBySpec.keySet();

	}

	@Override
	public String getName() {

		return isEditable() ? "" : Language.getText("Invest_Warning_Message");

	}

	@Override
	public double getPercent(final PortfolioRow row) {
		return getRowData(row)[ACCOUNT_COLUMN];
	}

	@Override
	public double getAmount(final PortfolioRow row) {
		RowScope rScope;
		if (row == null) {
			return 0.0D;
		}
		rScope = row.getScope();
		if (rScope == null) {
			return 0.0D;  
		} else if (rScope.isGroup()) {
			double total = 0.0D;
			// Group rows add up their PortfolioRow children recursively; other child types are
			// skipped.
			for (ColumnRow childRow : (Iterable<ColumnRow>) ColumnRowsHolder.childrenOf(row)) {
				if (childRow instanceof PortfolioRow) {
					PortfolioRow portfolioRow = (PortfolioRow) childRow;
					total += getAmount(portfolioRow);
				}
			}
			return total;
		} else {
			return getRowData(row)[TOTAL_COLUMN];
		}
	}

	private double[] getRowData(final PortfolioRow row) {

		AccountSpec spec = InvestmentStrategy.getAccountSpec(row);
		double[] rowData = (double[]) valuesBySpec.get(spec);
		// A spec not seen before gets an all-zero array, so its percent and target read as 0 and
		// it now appears in getChildren.
		if (rowData == null) {
			rowData = new double[3];
			valuesBySpec.put(spec, rowData);
		}

		// Target is total value times percent over 100; 50,000 at 20 percent gives 10,000.
		rowData[TOTAL_COLUMN] = row.getValue(totalValueColumn, false) * rowData[ACCOUNT_COLUMN] * .01;
		rowData[PCT_COLUMN] = row.getValue(Portfolio.baseColumn, false);
		return rowData;

	}

	@Override
	public boolean canDrop(final PortfolioRow row, final int position) {
		if (95 != position) {
			return false;
		}
		if (InvestmentStrategy.isTotalRow(row)) {
			return false;
		}
		// Drops are allowed only at position 95, on rows other than the total row whose spec
		// already has a stored array.
		return valuesBySpec.containsKey(InvestmentStrategy.getAccountSpec(row));
	}

	@Override
	public boolean isEditable() {
		// Editable only when the transfer percent of the "Models Root Row" is about 100.
		return InvestmentStrategy.nearlyEqual(portfolio
				.getRows()
				.getRow("Models Root Row")
				.getValue(transferPctColumn, false), 100.0D);
	}

	@Override
	public void setPercent(final PortfolioRow row, final double value) {
		AccountSpec spec = InvestmentStrategy.getAccountSpec(row);
		// Children are set first; then this row's spec gets a fresh array holding the percent and
		// zeroed value slots, which the next read fills in.
		for (ColumnRow childRow : (Iterable<ColumnRow>) ColumnRowsHolder.childrenOf(row)) {
			if (childRow instanceof PortfolioRow) {
				PortfolioRow portfolioRow = (PortfolioRow) childRow;
				setPercent(portfolioRow, value);
			}
		}
		valuesBySpec.put(spec, new double[] { value, 0.0D, 0.0D });
	}

	@Override
	public void setAmount(PortfolioRow portfolioRow, double value) {
	}

	@Override
	public boolean isIncluded(final PortfolioRow row) {

		return InvestmentStrategy.isTotalRow(row);

	}

}
