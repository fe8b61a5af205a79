package feature.company.fundamentals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * The sections shown on the fundamentals page, in display order. The current list is shared by
 * every fundamentals window; its order also gives the position of each section key.
 */
public class ActiveSections extends ArrayList<FundamentalSection> {
	/**
	 * Replaced as a whole by setCurrent; callers holding the old list keep it.
	 */
	private static ActiveSections current = new ActiveSections();
	/**
	 * Maps a section key to its Integer position; rebuilt on each setCurrent to match the current
	 * list.
	 */
	private static final Map orderMap = new HashMap();

	public static synchronized ActiveSections getCurrent() {
		return current;
	}

	/** Makes the list the current one and records its order. */
	public static synchronized void setCurrent(ActiveSections sections) {
		current = sections;
		orderMap.clear();
		for (int i = 0; i < sections.size(); i++) {
			// A repeated key is overwritten, so it keeps its last position: for keys A, B, A, key
			// A maps to 2.
			orderMap.put(sections.get(i).getKey(), Integer.valueOf(i));
		}
	}

	/** @return the position of each section key in the current list */
	public static synchronized Map getOrderMap() {
		return orderMap;
	}

	/** Drops repeated sections, keeping the first, and sorts the rest by their configured order. */
	public static void normalize(ActiveSections sections) {
		// LinkedHashSet drops repeats by equals and keeps the first of each in list order, before
		// the sort; for example, [C, A, C] becomes [C, A].
		ArrayList<FundamentalSection> unique = new ArrayList<>(new LinkedHashSet<>(sections));
		Collections.sort(unique, new SectionOrderComparator());
		sections.clear();
		sections.addAll(unique);
	}

	/** @return the section of this list with the same key, or null */
	public FundamentalSection find(FundamentalSection section) {
		// indexOf matches by equals, so an equal section finds the instance stored in this list.
		int i = indexOf(section);
		return i < 0 ? null : get(i);
	}

	/** A section is active when the list holds it and it is enabled. */
	public boolean isActive(FundamentalSection section) {
		FundamentalSection found = find(section);
		return found != null && found.isEnabled();
	}
}
