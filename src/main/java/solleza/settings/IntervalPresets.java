/*
 * Holds a fixed table of interval presets, looks entries up by kind, name, label or duration, and
 * picks bar sizes that fit a time period and the user's settings. Every lookup scans `presets` in
 * array order and returns the first match, so that order decides which entry wins. Grid choice
 * runs from selectEntry through entriesFor and collectEntries into periodEntries, which combines
 * matchingEntries with removeOutOfRange, while resolveEntry clamps one preferred interval into a
 * period's grid bounds. The label, default entry and standard lists are built on first use and
 * kept in static fields for later calls.
 */
package solleza.settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jutils.StringUtils;

public class IntervalPresets {
	/** The kind of the option series: call and put volume, open interest and their ratios. */
	public static final ChartOrder OPTION_ORDER = new ChartOrder("Option", 3);
	public static final TimeInterval fallbackEntry = new FallbackEntry(null);
	public static final TimeInterval presetB = new PresetBEntry();
	public static final TimeInterval presetC = new PresetCEntry();
	public static final TimeInterval presetD = new PresetDEntry();
	public static final TimeInterval presetE = new PresetEEntry();
	public static final TimeInterval presetF = new PresetFEntry();
	public static final TimeInterval presetG = new PresetGEntry();
	public static final TimeInterval presetH = new PresetHEntry();
	public static final TimeInterval presetI = new PresetIEntry();
	public static final TimeInterval presetJ = new PresetJEntry();
	public static final TimeInterval presetK = new PresetKEntry();
	public static final TimeInterval presetL = new PresetLEntry();
	public static final TimeInterval presetM = new PresetMEntry();
	public static final TimeInterval presetN = new PresetNEntry();
	public static final TimeInterval presetO = new PresetOEntry();
	public static final TimeInterval presetP = new PresetPEntry();
	public static final TimeInterval presetQ = new PresetQEntry();
	public static final TimeInterval presetR = new PresetREntry();
	public static final TimeInterval presetS = new PresetSEntry();
	public static final TimeInterval presetT = new PresetTEntry();
	public static final TimeInterval presetU = new PresetUEntry();

	/** Grid bounds for periods not in the period table. */
	public static final TimeInterval DEFAULT_MIN_GRID = presetC;
	public static final TimeInterval DEFAULT_MAX_GRID = presetN;
	public static final TimeInterval FALLBACK_MAX_GRID = presetN;
	/** Daily bars, the interval of default queries and of session alignment. */
	public static final TimeInterval defaultInterval = presetL;
	public static final TimeInterval defaultPreset = presetL;
	/** The bar size of the intraday chart template. */
	public static final TimeInterval intradayPreset = presetH;

	/**
	 * Array order matters: findAtMost stops at the first non-calendar entry longer than its
	 * argument, so its result is the true floor only when the non-calendar entries here run in
	 * ascending duration.
	 */
	public static final TimeInterval[] presets = {fallbackEntry, presetB, presetC,
			presetU, presetD, presetE, presetF, presetG, presetQ, presetH, presetS,
			presetI, presetT, presetJ, presetK, presetR, presetL, presetM};

	/**
	 * Cache for standardEntries(false); cachedListAlt holds the standardEntries(true) result and
	 * is kept apart so the two filters never share a list.
	 */
	private static List cachedList;
	private static List cachedListAlt;
	private static String cachedLabel;
	private static TimeInterval cachedDefault;


	// Comma-separated names of all non-calendar snapping presets, built once.
	public static String describeActive() {
		// Only null triggers a rebuild, so an empty label is also cached and returned from then
		// on.
		if (cachedLabel == null) {
			StringBuilder builder = new StringBuilder();
			TimeInterval[] entries = presets;
			int count = entries.length;

			for(int index = 0; index < count; ++index) {
				TimeInterval entry = entries[index];
				if (!entry.isCalendar() && entry.isSnapping()) {
					if (builder.length() > 0) {
						builder.append(", ");
					}

					builder.append(entry.getName());
				}
			}

			cachedLabel = builder.toString();
		}

		return cachedLabel;
	}

	/**
	 * Matches getKind against the size and returns the first snapping entry with that kind; when
	 * none matches, a warning is logged and null is returned.
	 */
	public static TimeInterval findBySize(int size) {
		TimeInterval found = null;
		TimeInterval[] entries = presets;
		int count = entries.length;

		for(int index = 0; index < count; ++index) {
			TimeInterval entry = entries[index];
			if (entry.getKind() == size && entry.isSnapping()) {
				found = entry;
				break;
			}
		}

		if (found == null) {
			StringUtils.warn("Bar size unknown: " + size);
		}

		return found;
	}

	public static TimeInterval findByName(String name) {
		return findByNameFiltered(name, true);
	}

	/**
	 * Matching ignores case and skips non-snapping entries; z set to true also allows calendar
	 * entries, while false keeps only non-calendar ones. An empty name returns null before any
	 * scan.
	 */
	public static TimeInterval findByNameFiltered(String name, boolean z) {
		TimeInterval found = null;
		if (StringUtils.isEmpty(name)) {
			return null;
		}

		TimeInterval[] entries = presets;
		int count = entries.length;

		for(int index = 0; index < count; ++index) {
			TimeInterval entry = entries[index];
			if (entry.isSnapping() && (z || !entry.isCalendar())) {
				String name2 = entry.getName();
				if (name2 != null && name2.equalsIgnoreCase(name)) {
					found = entry;
					break;
				}
			}
		}

		return found;
	}

	public static TimeInterval findByLabel(String desc) {
		TimeInterval found = null;
		TimeInterval[] entries = presets;
		int count = entries.length;

		for(int index = 0; index < count; ++index) {
			TimeInterval iv = entries[index];
			// Compares against the entry's toString text rather than its name, so this finds
			// entries by their displayed label.
			if (iv.isSnapping() && StringUtils.isEqual(desc, iv.toString())) {
				found = iv;
				break;
			}
		}

		return found;
	}

	public static TimeInterval selectEntry(TimePeriod period, TimeSettings settings, TimeInterval preferred) {
		TimeInterval result = null;
		// == and != have equal precedence and bind left to right, so this reads (period ==
		// AUTOMATIC) != isCalendar(): a calendar preference for a non-automatic period, or a
		// non-calendar preference for AUTOMATIC, is returned without checking the list.
		if (preferred != null && period == TimePeriod.AUTOMATIC != preferred.isCalendar()) {
			result = preferred;
		} else {
			List list = entriesFor(period, settings);
			// With no preference the last list entry is chosen.
			if (preferred == null) {
				if (!list.isEmpty()) {
					result = (TimeInterval)list.get(list.size() - 1);
				}
			} else if (list.contains(preferred)) {
				result = preferred;
			} else if (list.size() > 1) {
				// Index 1 is used because lists for a concrete period carry fallbackEntry at index
				// 0. With entries of 60 000 and 900 000 ms, a preference of 30 000 gives the 60
				// 000 entry, 3 600 000 gives the 900 000 entry, and 300 000 matches neither
				// branch.
				TimeInterval somethingAvg = (TimeInterval)list.get(1);
				TimeInterval somethingHi = (TimeInterval)list.get(list.size() - 1);
				int somethingAvgComparison = Long.compare(preferred.getMillis(), somethingAvg.getMillis());
				if (somethingAvgComparison > 0) {
					int somethingHiComparison = Long.compare(preferred.getMillis(), somethingHi.getMillis());
					// A preferred entry lying strictly between the bounds is left unset and falls back below.
					if (somethingHiComparison >= 0) {
						result = somethingHi;
					}
				} else {
					result = somethingAvg;
				}
			}

			// Reached by an empty list, by a one-entry list that lacks the preference, or by a
			// preference strictly between the bounds.
			if (result == null) {
				result = fallbackEntry;
			}
		}

		return result;
	}

	/**
	 * The preferred interval must not be null. Calendar entries, and periods lacking either grid
	 * bound, return it as given.
	 */
	public static TimeInterval resolveEntry(TimePeriod period, TimeInterval preferred) {
		TimeInterval sqlMinimumGrid = period.getMinGrid();
		TimeInterval sqlMaximumGrid = period.getMaxGrid();
		if (!preferred.isCalendar()) {
			if (sqlMinimumGrid == null || sqlMaximumGrid == null) {
				return preferred;
			}

			long boundMillis;
			int ret;
			long millis;
			millis = sqlMaximumGrid.getMillis();
			boundMillis = sqlMinimumGrid.getMillis();
			ret = Long.compare(millis, boundMillis);

			// Bounds where the maximum is not longer than the minimum give fallbackEntry instead
			// of a grid entry.
			if (ret <= 0) {
				return fallbackEntry;
			}

			millis = preferred.getMillis();
			boundMillis = sqlMinimumGrid.getMillis();
			ret = Long.compare(millis, boundMillis);
			if (ret < 0) {
				return sqlMinimumGrid;
			}

			millis = preferred.getMillis();
			boundMillis = sqlMaximumGrid.getMillis();
			ret = Long.compare(millis, boundMillis);
			if (ret >= 0) {
				// A preference at or above the maximum bound maps to the last entry that
				// periodEntries produces for the period.
				List entries = periodEntries(period);
				return (TimeInterval)entries.get(entries.size() - 1);
			}

			if (preferred.isSnapping()) {
				return preferred;
			}

			// A non-snapping preference inside the bounds is retried with the longest non-calendar
			// preset strictly shorter than it. Each step lowers the duration, so the recursion
			// ends once it reaches a snapping entry or drops below the minimum.
			return resolveEntry(period, findAtMost(preferred.getMillis() - 1L));

		}

		return preferred;
	}

	public static List entriesFor(TimePeriod period, TimeSettings settings) {
		return collectEntries(period, settings, false);
	}

	/**
	 * For AUTOMATIC, a calendar custom minimum gives an empty list, and otherwise a custom maximum
	 * is the only entry. For a concrete period the list starts with fallbackEntry, and selectEntry
	 * relies on that slot.
	 */
	public static List collectEntries(TimePeriod period, TimeSettings settings, boolean sample) {
		List list;
		if (period == TimePeriod.AUTOMATIC) {
			if (settings.getCustomMin() != null && settings.getCustomMin().isCalendar()) {
				list = new ArrayList();
			} else if (settings.getCustomMax() != null) {
				list = new ArrayList();
				list.add(settings.getCustomMax());
			} else {
				list = standardEntries(sample);
			}
		} else {
			list = periodEntries(period);
			list.add(0, fallbackEntry);
			boolean hasMin = settings.getCustomMin() != null;
			boolean hasMax = settings.getCustomMax() != null;
			// Custom bounds reduce the list to at most two entries: the custom minimum if the
			// period list holds it, else fallbackEntry, then the custom maximum only when there is
			// no minimum and the list holds it.
			if (hasMin || hasMax) {
				boolean minIncluded = hasMin && list.contains(settings.getCustomMin());
				boolean maxIncluded = hasMax && !hasMin && list.contains(settings.getCustomMax());
				List result = new ArrayList();
				if (minIncluded) {
					result.add(settings.getCustomMin());
				} else {
					result.add(fallbackEntry);
				}
				if (maxIncluded) {
					result.add(settings.getCustomMax());
				}
				list = result;
			}
		}

		// Sampling keeps entries shorter than presetL and copies them into a new list. The
		// backward loop inserts each entry at index 0, so the original order is kept.
		if (sample) {
			long maxDuration = presetL.getMillis();
			List entries = new ArrayList();
			for (int entryNo = list.size() - 1; entryNo >= 0; entryNo--) {
				TimeInterval entry = (TimeInterval) list.get(entryNo);
				if (entry.getMillis()<maxDuration) {
					entries.add(0, entry);
				}
			}
			list = entries;
		}

		return list;
	}



	/**
	 * Takes the interval of every TimePeriodData entry. Sampling keeps only sub-daily snapping
	 * ones; otherwise every snapping one is kept, including any interval repeated across periods.
	 * The result cannot be modified, so callers that need to change it must copy it first.
	 */
	public static List standardEntries(boolean sample) {
		List cached = sample ? cachedListAlt : cachedList;
		if (cached == null) {
			List collected = new ArrayList();
			TimePeriodData[] periods = TimePeriodData.all;
			int count = periods.length;

			for(int index = 0; index < count; ++index) {
				TimePeriodData periodData = periods[index];
				TimeInterval interval = periodData.getInterval();
				boolean accepted = sample ? (interval.isSubDaily() ? interval.isSnapping() : false) : interval.isSnapping();
				if (accepted) {
					collected.add(interval);
				}
			}

			cached = Collections.unmodifiableList(collected);
			if (sample) {
				cachedListAlt = cached;
			} else {
				cachedList = cached;
			}
		}

		return cached;
	}

	/**
	 * The divisibility filter works on one copy while an unfiltered copy is kept. If filtering
	 * removes everything, the grid-range matches are returned instead of an empty list. Either way
	 * the caller gets a new list that it may change, and collectEntries inserts into it.
	 */
	private static List periodEntries(TimePeriod period) {
		List matching = matchingEntries(period.getMinGrid(), period.getMaxGrid());
		List unfiltered = new ArrayList(matching);
		removeOutOfRange(period, matching);
		if (!matching.isEmpty()) {
			return matching;
		} else {
			return unfiltered;
		}
	}

	// Keeps only entries shorter than the period that divide it evenly.
	private static void removeOutOfRange(TimePeriod period, List entries) {
		// A parsed align unit of zero or less leaves the list unfiltered.
		if (solleza.data.DurationParser.instance.parse(period.getAlignUnit())<= 0) {
			return;
		}

		TimeInterval entry;
		Iterator<TimeInterval> iterator = entries.iterator();
		long periodMillis = period.getMillis();

		while(iterator.hasNext()) {
			entry = iterator.next();
			long entryDur = entry.getMillis();
			int comparison = Long.compare(entryDur, periodMillis);
			// For a 3 600 000 ms period, a 900 000 ms entry stays because the remainder is 0, a
			// 420 000 ms entry goes because 240 000 is left over, and a 3 600 000 ms entry goes
			// because it is not shorter than the period.
			if (comparison < 0) {
				long remainder = periodMillis % entryDur;
				comparison = Long.compare(remainder, 0L);
				if (comparison == 0) {
					continue;
				}
			}
			iterator.remove();
		}
	}

	private static List matchingEntries(TimeInterval min, TimeInterval max) {
		List matching = new ArrayList();
		TimeInterval[] entries = presets;
		int count = entries.length;

		for(int index = 0; index < count; ++index) {
			TimeInterval entry = entries[index];
			// Calendar and non-snapping entries never become grid candidates, whatever the bounds.
			if (!entry.isCalendar() && entry.isSnapping() && entry.isBetween(min, max)) {
				matching.add(entry);
			}
		}

		return matching;
	}

	public static TimeInterval findAtOrAbove(long millis) {
		TimeInterval res = null;
		TimeInterval[] entries = presets;
		int count = entries.length;

		for(int index = 0; index < count; ++index) {
			TimeInterval entry = entries[index];
			// Returns the first qualifying entry in array order; null when no non-calendar preset
			// reaches the duration.
			if (!entry.isCalendar() && entry.getMillis() >= millis) {
				res = entry;
				break;
			}
		}

		return res;
	}

	public static TimeInterval findAtMost(long millis) {
		TimeInterval res = null;
		TimeInterval[] entries = presets;
		int count = entries.length;

		for(int index = 0; index < count; ++index) {
			TimeInterval iv = entries[index];
			// Calendar entries are skipped without ending the scan, and non-snapping entries can
			// be returned here, unlike in the name and size lookups.
			if (!iv.isCalendar()) {
				if (iv.getMillis() > millis) {
					break;
				}

				res = iv;
			}
		}

		return res;
	}

	public static TimeInterval findExact(long millis) {
		TimeInterval res = null;
		TimeInterval[] entries = presets;
		int count = entries.length;

		for(int index = 0; index < count; ++index) {
			TimeInterval iv = entries[index];
			// Requires an exact millisecond match; a duration between presets returns null.
			if (!iv.isCalendar() && iv.getMillis() == millis) {
				res = iv;
				break;
			}
		}

		return res;
	}

	public static TimeInterval defaultEntry() {
		// Picks the longest non-calendar preset strictly shorter than presetL. A null result is
		// not cached, so the lookup repeats on every call until it finds something.
		if (cachedDefault == null) {
			long defaultDuration = presetL.getMillis() - 1L;
			cachedDefault = findAtMost(defaultDuration);
		}

		return cachedDefault;
	}

	/** The longest non-calendar preset not longer than millis. */
	public static TimeInterval floor(long millis) {
		return findAtMost(millis);
	}

	/** The shortest non-calendar preset not shorter than millis. */
	public static TimeInterval ceiling(long millis) {
		return findAtOrAbove(millis);
	}

	/**
	 * The time settings that end a split series at the period with the bar size. None of the
	 * presets is split into periods, so there are none: null.
	 */
	public static TimeSettings forEnd(TimePeriod period, TimeInterval barSize) {
		return null;
	}

	public static long durationOf(long duration) {
		// Rounds the duration up to the nearest non-calendar preset; the duration must not exceed
		// the longest such preset, because findAtOrAbove returns null in that case.
		return findAtOrAbove(duration).getMillis();
	}

}
