/*
 * Dividend entry that also keeps the individual dividend records added to it and summary flags
 * derived from them. Each addRecord call appends the record, turns on any flag the record supports
 * and advances the latest ex-date.
 */
package cybezo.financials;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import feature.company.fundamentals.data.Dividend;

public class DividendEntry
	extends FinancialEntry {
	private final List records = Collections.synchronizedList(new ArrayList());
	private boolean hasNominal = false;
	private boolean hasOfficial = false;
	private boolean hasProvisional = false;
	private boolean hasDated = false;
	/**
	 * Latest ex-date seen; null until a record with an ex-date is added.
	 */
	private Date lastDate = null;

	public List getRecords() {
		return records;
	}

	/**
	 * True if stock dividend is available
	 *
	 * @return boolean
	 */
	public boolean isNominal() {
		return hasNominal;
	}

	/**
	 * True if pay date is available
	 *
	 * @return boolean
	 */
	public boolean isOfficial() {
		return hasOfficial;
	}

	/**
	 * True if announcement date is available
	 *
	 * @return boolean
	 */
	public boolean isProvisional() {
		return hasProvisional;
	}

	/**
	 * True if record date is available
	 *
	 * @return boolean
	 */
	public boolean isDated() {
		return hasDated;
	}

	public Date getLastDate() {
		return lastDate;
	}

	public DividendEntry(CompanyFinancialSource source,
						 BulkQuery period,
						 CompanyFinancialsReportType reportType,
						 CompanyFinancialsEntryType entryType,
						 Number value,
						 String currency) {
		super(source, period, reportType, entryType, value, currency);
	}

	public DividendEntry(CompanyFinancialSource source,
						 BulkQuery period,
						 CompanyFinancialsReportType reportType,
						 CompanyFinancialsEntryType entryType,
						 Date date,
						 Number value,
						 String currency) {

		super(source, period, reportType, entryType, date, value, currency);
	}

	public void addRecord(Dividend record) {
		records.add(record);
		// Each flag is sticky: once any record sets it, later records cannot clear it.
		if (!hasNominal
			&& record.isStock()) {
			hasNominal = true;
		}

		if (!hasOfficial
			&& record.getPayDate() != null) {
			hasOfficial = true;
		}

		if (!hasProvisional
			&& record.getDeclarationDate() != null) {
			hasProvisional = true;
		}

		if (!hasDated && (record.getRecordDate() != null)) {
			hasDated = true;
		}

		// && binds tighter than ||: a null lastDate always takes the record's ex-date, possibly
		// null, otherwise only a later ex-date replaces it, so ex-dates of March then February
		// keep March.
		if (lastDate == null
			|| record.getExDate() != null
			&& record.getExDate().getTime() > lastDate.getTime()) {
			lastDate = record.getExDate();
		}
	}
}
