package feature.company.fundamentals.types;

import feature.company.fundamentals.data.StatementType;

/**
 * The statement choice of the financial statements page: income, balance sheet or cash flow. A
 * selection holds the chosen option under KEY.
 */
public class StatementOption {
	public static final String KEY = "statement";

	private final StatementType statementType;

	public StatementOption(StatementType statementType) {
		// The statement type is not checked; a null one makes toString throw.
		this.statementType = statementType;
	}

	public StatementType getStatementType() {
		return statementType;
	}

	public String toString() {
		// Shown as the statement type's code, not a label as PeriodOption shows.
		return statementType.getCode();
	}
}
