package solleza.settings;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import solleza.data.PeriodUnit;
import jutils.StringUtils;

// Registry of all time periods.
public class TimePeriodRegistry {
	/**
	 * Maps a length in millis to its period. It holds only periods shorter than PERIOD_ID_6, so
	 * lengths of a day or more are never found here.
	 */
	private static final Map periodsByLength = new HashMap();

	/**
	 * Reads PERIOD_ID_6, so this must only run after that constant is assigned. The static block
	 * below satisfies this because it comes after the constants. A later period with the same
	 * length replaces the earlier entry.
	 */
	static void registerPeriod(TimePeriod period) {
		// only periods shorter than PERIOD_ID_6 can be looked up by length
		if (period.getMillis() < PERIOD_ID_6.getMillis())
			periodsByLength.put(period.getMillis(), period);
	}

	public static final TimePeriod
		PERIOD_ID_0 = new TimePeriod(0, 1, PeriodUnit.MINUTE, PeriodUnit.SECOND, IntervalPresets.presetC, IntervalPresets.presetF),
		PERIOD_ID_1 = new TimePeriod(1, 5, PeriodUnit.MINUTE, PeriodUnit.SECOND, IntervalPresets.presetC, IntervalPresets.presetH),
		PERIOD_ID_2 = new TimePeriod(2, 15, PeriodUnit.MINUTE, PeriodUnit.SECOND, IntervalPresets.presetF, IntervalPresets.presetS),
		PERIOD_ID_3 = new TimePeriod(3, 1, PeriodUnit.HOUR, PeriodUnit.SECOND, IntervalPresets.presetF, IntervalPresets.presetJ),
		PERIOD_ID_4 = new TimePeriod(4, 2, PeriodUnit.HOUR, PeriodUnit.SECOND, IntervalPresets.presetF, IntervalPresets.presetK),
		PERIOD_ID_5 = new TimePeriod(5, 4, PeriodUnit.HOUR, PeriodUnit.SECOND, IntervalPresets.presetF, IntervalPresets.presetK),

		PERIOD_ID_6 = new TimePeriod(6, 1, PeriodUnit.DAY, PeriodUnit.DAY, IntervalPresets.presetF, IntervalPresets.presetR),
		
		PERIOD_ID_7 = new TimePeriod(7, 2, PeriodUnit.DAY, PeriodUnit.DAY, IntervalPresets.presetH, IntervalPresets.presetL),

		PERIOD_ID_8 = new TimePeriod(8, 1, PeriodUnit.WEEK, PeriodUnit.WEEK, IntervalPresets.presetJ, IntervalPresets.presetM), 		
		PERIOD_ID_9 = new TimePeriod(9, 1, PeriodUnit.MONTH, PeriodUnit.MONTH, IntervalPresets.presetK, IntervalPresets.presetM),
		PERIOD_ID_10 = new TimePeriod(10, 3, PeriodUnit.MONTH, PeriodUnit.MONTH, IntervalPresets.presetL, IntervalPresets.presetN), 
		PERIOD_ID_11 = new TimePeriod(11, 1, PeriodUnit.YEAR, PeriodUnit.YEAR, IntervalPresets.presetL, IntervalPresets.presetN), 
		PERIOD_ID_12 = new TimePeriod(12, 5, PeriodUnit.YEAR, PeriodUnit.YEAR, IntervalPresets.presetL, IntervalPresets.presetN), 
		PERIOD_ID_13 = new TimePeriod(13, 6, PeriodUnit.MONTH, PeriodUnit.MONTH, IntervalPresets.presetL, IntervalPresets.presetN), 
		PERIOD_ID_14 = new TimePeriod(14, 2, PeriodUnit.WEEK, PeriodUnit.WEEK, IntervalPresets.presetJ, IntervalPresets.presetM), 
		PERIOD_ID_15 = new TimePeriod(15, 2, PeriodUnit.YEAR, PeriodUnit.YEAR, IntervalPresets.presetL, IntervalPresets.presetN), 
		PERIOD_ID_16 = new TimePeriod(16, 3, PeriodUnit.YEAR, PeriodUnit.YEAR, IntervalPresets.presetL, IntervalPresets.presetN), 
		PERIOD_ID_17 = new TimePeriod(17, 2, PeriodUnit.MINUTE, PeriodUnit.SECOND, IntervalPresets.presetC, IntervalPresets.presetF),  
		PERIOD_ID_18 = new TimePeriod(18, 3, PeriodUnit.MINUTE, PeriodUnit.SECOND, IntervalPresets.presetC, IntervalPresets.presetF),  
		PERIOD_ID_19 = new TimePeriod(19, 10, PeriodUnit.MINUTE, PeriodUnit.SECOND, IntervalPresets.presetC, IntervalPresets.presetF); 
	
		
	/**
	 * Kept in ascending length, not id order: PERIOD_ID_14 precedes PERIOD_ID_9, and PERIOD_ID_13
	 * precedes PERIOD_ID_11. getBracketingPeriods and the early break in getPeriodContaining
	 * depend on this order. PERIOD_ID_17 to PERIOD_ID_19 are not listed, so they are not indexed
	 * by id or length.
	 */
	private static final TimePeriod[] ALL_PERIODS = {
		PERIOD_ID_0,
		PERIOD_ID_1,
		PERIOD_ID_2,
		PERIOD_ID_3,
		PERIOD_ID_4,
		PERIOD_ID_5,
		PERIOD_ID_6,
		PERIOD_ID_7,
		PERIOD_ID_8,
		PERIOD_ID_14, 
		PERIOD_ID_9,
		PERIOD_ID_10, 
		PERIOD_ID_13,
		PERIOD_ID_11, 
		PERIOD_ID_15, 
		PERIOD_ID_16, 
		PERIOD_ID_12,
	};
		

	private static final TimePeriod[] SHORT_PERIODS = {
		PERIOD_ID_0,
		PERIOD_ID_1,
		PERIOD_ID_2,
		PERIOD_ID_3,
		PERIOD_ID_4,
		PERIOD_ID_5,
		PERIOD_ID_6,
		PERIOD_ID_7,
		PERIOD_ID_8};
		

	private static final TimePeriod[] LONG_PERIODS = {
		PERIOD_ID_9,
		PERIOD_ID_10, 
		PERIOD_ID_13, 
		PERIOD_ID_11, 
		PERIOD_ID_15, 
		PERIOD_ID_16, 
		PERIOD_ID_12, };

	
	 /**
	  * Indexed by getIndex(). Every listed period's index must be below ALL_PERIODS.length (17
	  * now), or the static block fails class initialization.
	  */
	 private static final TimePeriod[] PERIODS_BY_ID = new TimePeriod[ALL_PERIODS.length];
	 
	 /**
	  * Ids already logged by getPeriodById. Grows by one entry per distinct unknown id.
	  */
	 private static final Set reportedUnknownIds = new HashSet();

	 static {
		 for (int i = 0; i < ALL_PERIODS.length; i ++) {
			 PERIODS_BY_ID[ALL_PERIODS[i].getIndex()] = ALL_PERIODS[i];
			 registerPeriod(ALL_PERIODS[i]);
		 }
	 }
	 
	
	 /** The key of the one period registry kept here, which every session uses. */
	 public static final String DEFAULT_KEY = "default";

	 /** The periods offered under the registry key: all periods, short and long. */
	 public static java.util.List forKey(Object key) {
		 return java.util.Arrays.asList(ALL_PERIODS);
	 }

	 // the short periods only, or all periods (short and long)
	 public static TimePeriod[] getPeriods(boolean shortPeriodsOnly) {
		return shortPeriodsOnly ?
			SHORT_PERIODS :
			ALL_PERIODS;
	 }

	 /**
	  * Returns null, not an empty array, when only short periods are wanted, so callers must
	  * check.
	  */
	 public static TimePeriod[] getLongPeriods(boolean shortPeriodsOnly) {
			return shortPeriodsOnly ?
				null : LONG_PERIODS;
	 }
	
	 /**
	  * Gives PERIOD_ID_8 when true and PERIOD_ID_12 otherwise, the same pair as
	  * TimeSettings.getPeriodFor.
	  */
	 public static TimePeriod getLastPeriod(boolean minQueryMode) {
		 TimePeriod[] periods = getPeriods(minQueryMode);
		 return periods[periods.length - 1];
	 }
	
		/**
		 * Never returns null. Negative ids, ids past the last slot and empty slots fall back to
		 * PERIOD_ID_6, and each such id is logged once. For example, id 17 (slots run 0 to 16)
		 * yields PERIOD_ID_6.
		 */
		public static TimePeriod getPeriodById(int id) {
			TimePeriod period = null;
			if (id >= 0 && id < PERIODS_BY_ID.length)
				period = PERIODS_BY_ID[id];
			
			if (period == null) {
				period = PERIOD_ID_6;
				if (!reportedUnknownIds.contains(id)) { // report each unknown id only once
					reportedUnknownIds.add(id);
					StringUtils.log("Unknown time period " + id);
				}
			}
			
			return period;
		}

		 // true if the period is neither special nor one of the listed periods
		 public static boolean isUnknownPeriod(TimePeriod period) {
			 // Special periods count as known without scanning. Otherwise membership relies on
			 // TimePeriod.equals.
			 boolean known = TimePeriod.isSpecial(period);
			 if (!known) {
				 for (TimePeriod chkPeriod : ALL_PERIODS) {
					 if (chkPeriod.equals(period)) {
						 known = true;
						 break;
					 }
				 }
			 }
			 return !known;
		 }
		 
		 
		 /**
		  * Null for any length not registered, including PERIOD_ID_6 and every longer period.
		  */
		 public static TimePeriod getPeriodByLength(long millis) {
			 return (TimePeriod)periodsByLength.get(millis);
		 }	
		 
		 /**
		  * For example, a length strictly between PERIOD_ID_1 and PERIOD_ID_2 gives {PERIOD_ID_1,
		  * PERIOD_ID_2}.
		  */
		 public static TimePeriod[] getBracketingPeriods(long millis) {
			 // returns the two periods that are "around" a certain length.
			 // a period with exactly that length is returned as both bounds.
			 // lengths beyond the last period in the table just point back to
			 // the last period in the table, and lengths below the first period
			 // give the first period as both bounds.
			 TimePeriod[] bounds = new TimePeriod[2];
			 
			 for (int i = 0; i < ALL_PERIODS.length; i ++) {
				 TimePeriod period = ALL_PERIODS[i];
				 
				 // Testing the last index here keeps ALL_PERIODS[i + 1] below in bounds. An exact
				 // length match wins before the strict range test.
				 if (millis <= period.getMillis() || i == ALL_PERIODS.length - 1) {
					 bounds[0] = period;
					 bounds[1] = period;
					 break;
				 }
				 
				 TimePeriod nextPeriod = ALL_PERIODS[i + 1];
				 if (period.getMillis() < millis && millis < nextPeriod.getMillis()) {
					 bounds[0] = period;
					 bounds[1] = nextPeriod;
					 break;
				 }
			 }

			 return bounds;
		 }

		 /**
		  * Scans in list order until a period's min grid exceeds the spec. Of the periods passed,
		  * the last whose max grid is strictly above the spec wins. Null specs, calendar specs and
		  * no match all yield PERIOD_ID_0.
		  */
		 public static TimePeriod getPeriodContaining(TimeInterval dataSpec, boolean shortOnly) {
			 if (dataSpec == null || dataSpec.isCalendar())
				 return TimePeriodRegistry.PERIOD_ID_0;
			 
			 TimePeriod containingPeriod = PERIOD_ID_0;
			 
			 TimePeriod[] periods = getPeriods(shortOnly);
			 for (TimePeriod period : periods) {
				 int minCompare = Long.compare(period.getMinGrid().getMillis(), dataSpec.getMillis());
				 if (minCompare > 0)
					 break;
				 
				 int maxCompare = Long.compare(period.getMaxGrid().getMillis(), dataSpec.getMillis());
				 if (maxCompare > 0)
					 containingPeriod = period;
			 }
			 return containingPeriod;
		 }
		 


		 /**
		  * Unlike getPeriodContaining, the first match wins. The default is PERIOD_ID_12, for
		  * null, calendar or unmatched specs. limitChoices restricts the scan to SHORT_PERIODS.
		  */
		 public static TimePeriod getPeriodMatching(TimeInterval dataSpec, boolean limitChoices) {
			 if (dataSpec == null || dataSpec.isCalendar())
				 return TimePeriodRegistry.PERIOD_ID_12;

			 TimePeriod matchingPeriod = PERIOD_ID_12;

			 TimePeriod[] periods = getPeriods(limitChoices);
			 for (TimePeriod p : periods) {
				if (dataSpec.isBetween(p.getMinGrid(), p.getMaxGrid())) {
					matchingPeriod = p;
					break;
				}
			 }
			 
			 return matchingPeriod;
		 }

		 // Named periods, shortest first, as the chart's widen and narrow steps use them.
		 public static final TimePeriod SHORTEST = PERIOD_ID_6;
		 public static final TimePeriod SHORT = PERIOD_ID_8;
		 public static final TimePeriod SHORT_MEDIUM = PERIOD_ID_9;
		 public static final TimePeriod MEDIUM = PERIOD_ID_10;
		 public static final TimePeriod MEDIUM_LONG = PERIOD_ID_13;
		 public static final TimePeriod LONG = PERIOD_ID_11;
		 public static final TimePeriod VERY_LONG = PERIOD_ID_12;
		 public static final TimePeriod EXTRA_LONG = PERIOD_ID_12;
		 public static final TimePeriod ANNUAL = PERIOD_ID_11;

		 /** The period a chart covers when nothing else is set: one day. */
		 public static final TimePeriod defaultRange = PERIOD_ID_6;
		 public static final TimePeriod BASE_PERIOD = PERIOD_ID_8;
		 public static final TimePeriod DEFAULT = PERIOD_ID_6;
		 public static final TimePeriod DEFAULT_PERIOD = PERIOD_ID_6;

		 // The longest period offered: of all periods when extended periods are enabled, else of the short ones.
		 public static TimePeriod longestPeriod(boolean extended) {
			 return getLastPeriod(!extended);
		 }

		 /** The listed period of exactly this length, a day or longer included; null if none. */
		 public static TimePeriod find(long millis) {
			 for (TimePeriod period : ALL_PERIODS)
				 if (period.getMillis() == millis)
					 return period;
			 return null;
		 }

		 public static TimePeriod[] neighbours(long millis) {
			 return getBracketingPeriods(millis);
		 }

		 public static void register(TimePeriod period) {
			 registerPeriod(period);
		 }
}
