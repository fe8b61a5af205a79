package feature.company.fundamentals.ui;

import java.util.Date;

/**
 * One dividend already paid, as the fundamentals report it: its date and amount.
 */
public class HistoricalDividend {
	/**
	 * Kept as given, not copied, so callers must not change the Date afterwards.
	 */
	private final Date m_date;
	private final double m_amount;

	public HistoricalDividend(Date date, double amount) {
		m_date = date;
		m_amount = amount;
	}

	public Date getDate() {
		return m_date;
	}

	public double getAmount() {
		return m_amount;
	}
}
