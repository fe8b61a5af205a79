/*
 * Single reported value of one entry type for one period, with its source, report type, currency
 * and date. Its value and currency can be converted in place through the currency converter,
 * remembering the prior pair, and getChangePercent compares it with the entry set through setNext.
 * EMPTY is a shared placeholder that getEntry returns instead of null and that isMissing and
 * isPresent test by identity.
 */
package cybezo.financials;

import java.util.Date;

import jclient.FieldValue;

import jfix.CurrencyConverter;

import jutils.StringUtils;

public class FinancialEntry {
	/**
	 * Shared placeholder with NULL source, period and types and a Double.MAX_VALUE value; compare
	 * by identity, not by value.
	 */
	public static final FinancialEntry EMPTY = new FinancialEntry(CompanyFinancialSource.NULL, BulkQuery.NULL, CompanyFinancialsReportType.NULL, CompanyFinancialsEntryType.NULL, Double.valueOf(Double.MAX_VALUE), null);
	private final CompanyFinancialSource source;
	private final BulkQuery period;
	private final CompanyFinancialsReportType reportType;
	private final CompanyFinancialsEntryType entryType;
	private Number value;
	private String currency;
	private Number previousValue;
	private String previousCurrency;
	private final Date date;
	/**
	 * Entry whose value is the base for getChangePercent; null means no change is computed.
	 */
	private FinancialEntry next;
	private boolean failed = false;

	public CompanyFinancialSource getSource() {
		return source;
	}

	public BulkQuery getPeriod() {
		return period;
	}

	public CompanyFinancialsReportType getReportType() {
		return reportType;
	}

	public CompanyFinancialsEntryType getEntryType() {
		return entryType;
	}

	public Date getDate() {
		return date;
	}

	public Number getValue() {
		return value;
	}

	public String getCurrency() {
		return currency;
	}

	public Number getPreviousValue() {
		return previousValue;
	}

	public String getPreviousCurrency() {
		return previousCurrency;
	}

	public boolean isPreviousCurrencySame() {
		// False when no previous currency was recorded, i.e. before any successful conversion.
		return StringUtils.isNotEmpty(previousCurrency)
			? StringUtils.equals(previousCurrency, currency)
			: false;
	}

	public boolean isFailed() {
		return failed;
	}

	public void setNext(FinancialEntry next) {
		this.next = next;
	}

	public void setValue(Number value) {
		this.value = value;
	}

	public FinancialEntry(CompanyFinancialSource source,
						  BulkQuery period,
						  CompanyFinancialsReportType reportType,
						  CompanyFinancialsEntryType entryType,
						  Number value,
						  String currency) {
		this(source, period, reportType, entryType, null, value, currency);
	}

	public FinancialEntry(CompanyFinancialSource source,
						  BulkQuery period,
						  CompanyFinancialsReportType reportType,
						  CompanyFinancialsEntryType entryType,
						  Date date,
						  Number value,
						  String currency) {

		this.source = source;
		this.period = period;
		this.reportType = reportType;
		this.entryType = entryType;
		// A missing date falls back to the period's end date unless the period is the null period.
		this.date = date == null && !BulkQuery.isNull(period)
			? period.getEndDate()
			: date;

		this.value = value;
		this.currency = currency;
	}

	public Number getChangePercent() {
		if (next == null) {
			return null;
		}

		if (next.getValue() == null) {
			return null;
		}

		if (value == null) {
			return null;
		}

		double v1 = next.getValue().doubleValue();
		double v2 = value.doubleValue();
		// Negative values, a zero base with a nonzero value, and differing currencies all give
		// null rather than a number.
		if (v1 < 0) {
			return null;
		}

		if (v2 < 0) {
			return null;
		}

		if (v1 == 0 && v1 != v2) {
			return null;
		}

		if (!StringUtils.equals(next.getCurrency(), currency)) {
			return null;
		}

		// Percent change from next's value to this one: next 50 and this 60 give 100*(60-50)/50 =
		// 20.0; both zero give 0.0.
		return 0 == v1
			? 0.0
			: 100.0 * (v2 - v1) / v1;
	}

	public void convertTo(String currency) {
		if (value == null
			|| !StringUtils.isNotEmpty(currency)) {
			return;
		}

		if (!StringUtils.isNotEmpty(this.currency)) {
			return;
		}

		if (StringUtils.equals(this.currency, currency)) {
			return;
		}

		try {
			Double converted = CurrencyConverter.getInstance().convert(
				this.currency,
				value.doubleValue(),
				currency);
			// Old value and currency are saved only after the converter succeeds, so a failure
			// leaves the entry as it was apart from the failed flag.
			this.previousValue = value;
			this.previousCurrency = this.currency;
			this.value = converted;
			this.currency = currency;
		} catch (FieldValue ex) {
			failed = true;
		}
	}

	public static boolean isMissing(FinancialEntry entry) {
		return entry == null
			? true
			: entry == EMPTY
				? true
				: false;
	}

	public static boolean isPresent(FinancialEntry entry) {
		return entry == null
			? false
			: entry == EMPTY
				? false
				: true;
	}
}
