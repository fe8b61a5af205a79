/*
 * Expands reporting periods into dated groups: a lead group one year before the first period, one
 * year group per period, and the quarters of each year filled in behind it. The groups are sorted
 * with PeriodComparator, the flagged ones have their dates shifted by adjustGroupEnds, and the
 * dates of the flagged groups become the dividend dates. All of it is computed once in the
 * constructor.
 */
package cybezo.financials;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import jutils.ContractDetails;

public class PeriodSchedule {
	public static PeriodSchedule INSTANCE = new PeriodSchedule();
	/**
	 * Bound to the object INSTANCE holds at class load; assigning INSTANCE later leaves DEFAULT
	 * unchanged.
	 */
	public static final PeriodSchedule DEFAULT = INSTANCE;
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

	private final List periodGroups;
	private final List dividendDates;
	private final List sourcePeriods;

	public List getDividendDates() {
		return dividendDates;
	}

	private PeriodSchedule() {
		sourcePeriods = Collections.emptyList();
		periodGroups = Collections.emptyList();
		dividendDates = Collections.emptyList();
	}

	public PeriodSchedule(List periods) {
		// Set before buildGroups runs, since buildGroups reads this field rather than its
		// argument.
		sourcePeriods = periods;
		periodGroups = buildGroups(sourcePeriods);
		dividendDates = new ArrayList();
		for (Iterator iter = periodGroups.iterator(); iter.hasNext(); ) {
			InverseFormat group = (InverseFormat) iter.next();
			if (group.isFlagged()) {
				dividendDates.add(group.getDate());
			}
		}
	}

	private List buildGroups(List periods) {
		List groups = new ArrayList();
		if (sourcePeriods.isEmpty()) {
			return groups;
		}

		InverseFormat group = new InverseFormat();
		// Lead group: the first period's year minus one, quarter 4, with its dates moved back one
		// year.
		group.setYear(((BulkQuery) sourcePeriods.get(0)).getYear() - 1);
		group.setQuarter(CompanyFinancials.QUARTERS_PER_YEAR);
		group.setEndDate(addYears(((BulkQuery) sourcePeriods.get(0)).getEndDate(), -1));
		group.setStartDate(addYears(((BulkQuery) sourcePeriods.get(0)).getStartDate(), -1));
		groups.add(group);

		for (int i = 0; i < sourcePeriods.size(); ++i) {
			BulkQuery period = (BulkQuery) sourcePeriods.get(i);
			InverseFormat periodGroup = new InverseFormat();
			// A group is flagged when the following period is flagged; the last group never is.
			periodGroup.setFlagged(
				i < sourcePeriods.size() - 1
					? ((BulkQuery) sourcePeriods.get(i + 1)).isFlagged()
					: false);
			periodGroup.setYear(period.getYear());
			periodGroup.setQuarter(CompanyFinancials.QUARTERS_PER_YEAR);
			periodGroup.setEndDate(period.getEndDate());
			// Starts the day after the previous group ends, so consecutive groups leave no gap.
			periodGroup.setStartDate(addDays(InverseFormat.endDateOf(group), 1));
			groups.add(periodGroup);
			group = periodGroup;

			ContractDetails cal = new ContractDetails(periodGroup.getEndDate());

			/*
			 * Move to the last day of the first missing quarter
			 */
			cal.add(Calendar.MONTH, -3);
			// For a year ending in December this is the last day of September, the end of quarter
			// 3.
			cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));

			/*
			 * Generate missing quarters
			 */
			for (int j = 3; j > 0; --j) {
				Date missingPe = cal.getTime();
				// Back to the quarter's first day: late September minus two months, set to day 1,
				// is the first of July; the step back one day below then reaches the end of June.
				cal.add(Calendar.MONTH, -2);
				cal.set(Calendar.DATE, 1);

				/*
				 * Stop once the quarter would start before the group start
				 */
				if (cal.getTime().getTime() < periodGroup.getStartDate().getTime()) {
					break;
				}

				InverseFormat ig = new InverseFormat();
				ig.setQuarter(j);
				ig.setEndDate(missingPe);
				ig.setStartDate(cal.getTime());
				ig.setYear(periodGroup.getYear());
				groups.add(ig);
				cal.add(Calendar.DATE, -1); // last day of the previous quarter
			}
		}

		// adjustGroupEnds needs this order to pair each flagged group with the next flagged one.
		Collections.sort(groups, new PeriodComparator(this));
		adjustGroupEnds(groups);
		return groups;
	}

	private void adjustGroupEnds(List groups) {
		if (groups.size() < 2) {
			return;
		}
		InverseFormat nextGroup = null;
		InverseFormat group;
		for (Iterator i = groups.iterator(); i.hasNext(); ) {
			InverseFormat current = (InverseFormat) i.next();
			// Each flagged group takes the dates of the next flagged group: with flagged A, B, C
			// in order, A takes B's dates, read before B itself takes C's.
			if (current.isFlagged()) {
				if (nextGroup != null) {
					nextGroup.updateStartDate(current.getStartDate());
					nextGroup.updateEndDate(current.getEndDate());
				}
				nextGroup = current;
			}
		}

		group = nextGroup;
		// Without a flagged group there is nothing to move; otherwise the last flagged group is
		// moved one year ahead.
		if (group == null) {
			return;
		}
		group.updateStartDate(addYears(group.getStartDate(), 1));
		group.updateEndDate(addYears(group.getEndDate(), 1));
	}

	public List getPeriodGroups() {
		return periodGroups;
	}

	private Date addDays(Date date, int count) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.DATE, count);
		return cal.getTime();
	}

	private Date addYears(Date date, int count) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.YEAR, count);
		return cal.getTime();
	}

	static SimpleDateFormat getDateFormat() {
		return dateFormat;
	}
}
