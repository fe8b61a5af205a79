/*
 * Stores one company's reported financials: periods, at most one entry per period and entry type,
 * and the Reuters and Morningstar currency texts. addPeriod numbers each period, and addEntry
 * files values under that number, keeping the entry whose report type has the higher priority.
 * normalize converts Reuters entries to Morningstar currencies, runs Connection's prepare and
 * complete steps, keeps an untrimmed copy for findPeriodAt and then trims the live list. Readers
 * get sorted, de-duplicated period lists and look entries up with getEntry, which returns
 * FinancialEntry.EMPTY instead of null.
 */
package cybezo.financials;

import feature.company.fundamentals.data.consensus.ConsensusData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.Contract2;

import jutils.StringUtils;

import optionmodel.order.NewswireOwner;

public class CompanyFinancials {

	/**
	 * Built on NewswireOwner.DEFAULT; isDefault treats it as holding no data, whatever it
	 * contains.
	 */
	public static final CompanyFinancials INSTANCE = new CompanyFinancials();
	public static final int QUARTERS_PER_YEAR = 4;
	/**
	 * Cap handed to BulkQuery.trimPeriods in normalize, together with QUARTERS_PER_YEAR.
	 */
	public static final int MAX_PERIODS = 20;

	private final NewswireOwner options;
	private String reutersValue;
	private boolean dirty;
	private String reutersText;
	private String morningstarValue;
	private String morningstarText;
	private String morningstarRevision;
	/**
	 * Index handed out by addPeriod, starting at 1 and only growing.
	 */
	private int nextSequence = 1;
	private TickBase viewType = TickBase.DEFAULT;

	public void setViewType(TickBase viewType) {
		this.viewType = viewType;
	}

	public void setReutersValue(String reutersValue) {
		this.reutersValue = reutersValue;
	}

	public void setReutersText(String reutersText) {
		this.reutersText = reutersText;
	}

	public void setMorningstarValue(String morningstarValue) {
		this.morningstarValue = morningstarValue;
	}

	public void setMorningstarText(String morningstarText) {
		this.morningstarText = morningstarText;
	}

	public void setMorningstarRevision(String morningstarRevision) {
		this.morningstarRevision = morningstarRevision;
	}

	/**
	 * Keyed by a period's index as an Integer; each value maps an entry type to the one entry kept
	 * for it.
	 */
	private final Map entriesByPriority = Collections.synchronizedMap(new HashMap());
	private final List periods = Collections.synchronizedList(new ArrayList());
	/**
	 * Untrimmed copy made in normalize; empty until then, so findPeriodAt returns null before the
	 * first normalize.
	 */
	private List annualPeriods = Collections.emptyList();

	public NewswireOwner getOptions() {
		return options;
	}

	public List getPeriods() {
		return periods;
	}

	public TickBase getViewType() {
		return viewType;
	}

	public String getCurrency() {
		return options.getCurrency();
	}

	public String getReutersValue() {
		return reutersValue;
	}

	public String getReutersText() {
		return reutersText;
	}

	public String getMorningstarValue() {
		return morningstarValue;
	}

	public String getMorningstarText() {
		return morningstarText;
	}

	public String getMorningstarRevision() {
		return morningstarRevision;
	}

	public boolean isDirty() {
		return dirty;
	}

	/** The view asks the user about the financials while they are changed and not yet taken. */
	public boolean needsPopup() {
		return dirty;
	}

	private FinancialsMetadata metadata;

	/** @return the descriptive data of the response, or null when it had none */
	public FinancialsMetadata getMetadata() {
		return metadata;
	}

	public void setMetadata(FinancialsMetadata metadata) {
		this.metadata = metadata;
	}

	private CompanyFinancials() {
		this(NewswireOwner.DEFAULT);
	}

	public CompanyFinancials(NewswireOwner info) {
		this.options = info;
	}

	/**
	 * Entries are filed under the index a period holds when addEntry runs, so add a period here
	 * before its entries.
	 */
	public void addPeriod(BulkQuery period) {
		periods.add(period);
		period.setIndex(nextSequence++);
	}

	public void addEntry(
			CompanyFinancialSource source,
			BulkQuery period,
			CompanyFinancialsReportType reportType,
			CompanyFinancialsEntryType entryType,
			Date date,
			Number value) {
		// The currency is getText for this source and type, e.g. the Morningstar text for a
		// Morningstar EPS value.
		addEntry(source, period, reportType, entryType, date, value, getText(source, entryType));
	}

	public void addEntry(
			CompanyFinancialSource source,
			BulkQuery period,
			CompanyFinancialsReportType reportType,
			CompanyFinancialsEntryType entryType,
			Date date,
			Number value,
			String currency) {
		// A null value adds nothing and leaves any existing entry in place.
		if (value == null) {
			return;
		}

		/*
		 * Keep the existing entry unless the new report type has a higher priority
		 */
		FinancialEntry prev = getEntry(period, entryType);
		// A missing previous entry is always replaced; otherwise equal priorities keep the first,
		// so only a strictly higher report type wins.
		if (!FinancialEntry.isMissing(prev)
			&& prev.getReportType().prioriry() >= reportType.prioriry()) {
			return;
		}
		int priority = period.getIndex();

		// Dividend entries get a DividendEntry so records can be added to them with addRecord.
		FinancialEntry next = CompanyFinancialsEntryType.DIVIDEND == entryType
			? new DividendEntry(source, period, reportType, entryType, date, value, currency)
			: new FinancialEntry(source, period, reportType, entryType, date, value, currency);
		Integer priority2 = Integer.valueOf(priority);
		Map byType = (Map) entriesByPriority.get(priority2);
		if (byType == null) {
			byType = new HashMap();
			entriesByPriority.put(priority2, byType);
		}

		byType.put(entryType, next);
	}

	public BulkQuery findPeriod(ConsensusData output) {
		return BulkQuery.findPeriod(periods, output);
	}

	public FinancialEntry getEntry(
			BulkQuery period,
			CompanyFinancialsEntryType entryType) {
		Map byType = (Map) entriesByPriority.get(period.getIndex());
		if (byType == null) {
			return FinancialEntry.EMPTY;
		}

		FinancialEntry entry = (FinancialEntry) byType.get(entryType);
		// A period with no map, or with no entry of this type, gives EMPTY.
		return FinancialEntry.isMissing(entry)
			? FinancialEntry.EMPTY
			: entry;
	}

	/** The entry of a period shown by the views; a period that was not reported has none. */
	public FinancialEntry getEntry(FinancialPeriod period, CompanyFinancialsEntryType entryType) {
		return period instanceof BulkQuery ? getEntry((BulkQuery) period, entryType) : FinancialEntry.EMPTY;
	}

	public List getPeriodsByType(CompanyFinancialsPeriodType type) {
		return filterByType(periods, type);
	}

	/** The periods of the type, each period once, in order. */
	public List getPeriods(CompanyFinancialsPeriodType type) {
		return getDistinctPeriods(type);
	}

	public List getDistinctPeriods(CompanyFinancialsPeriodType type) {
		return removeDuplicatePeriods(getPeriodsByType(type));
	}

	private List filterByType(List periods, CompanyFinancialsPeriodType type) {
		List result = new ArrayList();
		for (Iterator it = periods.iterator(); it.hasNext(); ) {
			BulkQuery period = (BulkQuery) it.next();
			if (period.getPeriodType() == type) {
				result.add(period);
			}
		}

		// Sorted by BulkQuery's natural order, which removeDuplicatePeriods relies on to find
		// equal periods side by side.
		Collections.sort(result);
		return result;
	}

	private List removeDuplicatePeriods(List periods) {
		List result = new ArrayList();
		BulkQuery prev = null;
		for (Iterator it = periods.iterator(); it.hasNext(); ) {
			BulkQuery period = (BulkQuery) it.next();
			// Only the last kept period is compared: sorted input P1, P1', P2, with P1' the same
			// period as P1, yields P1, P2.
			if (prev != null && prev.isSamePeriod(period)) {
				continue;
			}
			result.add(period);
			prev = period;
		}
		return result;
	}

	public boolean isAvailable(Contract2 contract) {
		// True only for a contract that is not null and whose id equals the owner's contract id.
		boolean hasCurrency = Contract2.isNull(contract)
			? false
			: contract.getContractId() == options.getContractId();
		return hasCurrency;
	}

	public static boolean isDefault(CompanyFinancials financials) {
		return financials == null
			? true
			: financials == INSTANCE
				? true
				: financials.isEmpty()
					? true
					: false;
	}

	public void normalize() {
		reconcileSources();
		Connection.prepare(this);
		Connection.complete(this);
		// Copied after Connection's steps and before trimming, so findPeriodAt still sees periods
		// the trim drops.
		annualPeriods = new ArrayList(periods);
		Collection shortened = BulkQuery.trimPeriods(periods, MAX_PERIODS, QUARTERS_PER_YEAR);
		// Refilled in place so a list obtained from getPeriods shows the trimmed periods.
		periods.clear();
		periods.addAll(shortened);
	}

	private void reconcileSources() {
		for (Iterator i = getPeriods().iterator(); i.hasNext(); ) {
			BulkQuery period = (BulkQuery) i.next();
			for (int j = 0; j < CompanyFinancialsEntryType.values().length; j++) {
				FinancialEntry entry = getEntry(period, CompanyFinancialsEntryType.values()[j]);
				// Only Reuters entries qualify, so EMPTY with its NULL source is skipped; each is
				// converted to the Morningstar text of its type when that differs from the Reuters
				// text.
				if (entry.getSource() == CompanyFinancialSource.REUTERS) {
					String reutersValue = getText(CompanyFinancialSource.REUTERS, entry.getEntryType());
					String morningstarValue = getText(CompanyFinancialSource.MORNINGSTAR, entry.getEntryType());
					if (!StringUtils.equals(reutersValue, morningstarValue)) {
						entry.convertTo(morningstarValue);
					}
				}
			}
		}
	}

	/**
	 * Always returns the Morningstar revision; the checks only log a warning, when the Morningstar
	 * text differs from the revision and the revision equals the Morningstar value.
	 */
	public String resolveDisplayValue() {
		String morningstarRevision = getMorningstarText();
		if (!StringUtils.equals(morningstarRevision, getMorningstarRevision())) {
			morningstarRevision = getMorningstarRevision();
			if (StringUtils.equals(morningstarRevision, getMorningstarValue())) {
				StringUtils.warning("Morningstar - Rev, EPS and Dps in different currencies");
			}
		}
		morningstarRevision = getMorningstarRevision();
		return morningstarRevision;
	}

	public String getText(CompanyFinancialSource source, CompanyFinancialsEntryType type) {
		// Other sources, and Morningstar types without a case below, give an empty string; Reuters
		// gives one text for every type.
		String text = "";
		if (source == CompanyFinancialSource.REUTERS) {
			text = getReutersValue();
		}

		else if (source == CompanyFinancialSource.MORNINGSTAR) {
			switch (type) {
				case EPS:
					text = getMorningstarText();
					break;
				case REVENUE:
					text = getMorningstarRevision();
					break;
				case DIVIDEND:
					text = getMorningstarValue();
					break;
				case CASH_FLOW:
					text = getReutersText();
					break;
				default:
					break;
			}
		}
		return text;
	}

	// An entry is consistent when its currency matches the report's.
	public boolean isConsistent(FinancialEntry entry) {
		return !hasCurrencyMismatch(entry);
	}

	public boolean hasCurrencyMismatch(FinancialEntry entry) {
		// The Morningstar text for the entry's type, e.g. the revision for REVENUE, is the second
		// currency the entry must match.
		String entryCurrency = getText(CompanyFinancialSource.MORNINGSTAR, entry.getEntryType());

		/*
		 * Entry currency differs from the report currency
		 */
		if (!StringUtils.equals(getCurrency(), entry.getCurrency())) {
			return true;
		}

		/*
		 * Otherwise a mismatch if the entry currency differs from the Morningstar currency
		 */
		if (entry.getSource() == CompanyFinancialSource.MORNINGSTAR) {
			// Morningstar and Reuters entries get the same test; entries of any other source that
			// match the report currency count as consistent.
			return !StringUtils.equals(entryCurrency, entry.getCurrency());
		}

		if (entry.getSource() == CompanyFinancialSource.REUTERS) {
			return !StringUtils.equals(entryCurrency, entry.getCurrency());
		}
		return false;
	}

	public boolean isEmpty() {
		// True when either periods or entries are absent, even if the other is filled.
		return periods.size() == 0 || entriesByPriority.size() == 0;
	}

	public boolean hasAnnualData() {
		for (Iterator iter = getPeriodsByType(CompanyFinancialsPeriodType.YEAR).iterator(); iter.hasNext(); ) {
			BulkQuery period = (BulkQuery) iter.next();
			if (period.isFlagged() == true) {
				return true;
			}
		}
		return false;
	}

	/*
	 * Returns the period preceding the first matching one that has a predecessor
	 */
	public BulkQuery findPeriodAt(CompanyFinancialsPeriodType type, int windowSize) {
		// Searches the untrimmed copy, filtered, sorted and de-duplicated, so trimmed periods can
		// still be found.
		List list = removeDuplicatePeriods(filterByType(annualPeriods, type));
		BulkQuery p2 = null;
		for (Iterator j = list.iterator(); j.hasNext(); ) {
			BulkQuery p = (BulkQuery) j.next();
			// A match with no predecessor is passed over and the search goes on: for A, B, C with
			// only B matching, A is returned; null when no later period matches.
			if (p.hasPeriodNumber(windowSize) && p2 != null) {
				return p2;
			}
			p2 = p;
		}
		return null;
	}

	public BulkQuery getPeriodFor(BulkQuery period) {
		return findPeriodAt(period.getPeriodType(), period.getPeriodNumber());
	}

	/** As getPeriodFor(BulkQuery); a period that was not reported has none. */
	public BulkQuery getPeriodFor(FinancialPeriod period) {
		return period instanceof BulkQuery ? getPeriodFor((BulkQuery) period) : null;
	}
}
