/*
 * Orders fundamentals sections by their position in the shared ActiveSections order map; a section
 * missing from the map gets 75 if it is SECONDARY and Integer.MAX_VALUE otherwise.
 */
package feature.company.fundamentals;

import feature.company.fundamentals.types.DataStatus;

import java.util.Comparator;

class SectionOrderComparator implements Comparator {
	public int compareSections(FundamentalSection section1,FundamentalSection section2) {
		boolean suppressed = FundamentalsLauncher.suppressed;
		Integer position1 = (Integer) ActiveSections.getOrderMap().get(section1.getKey());
		// When suppressed is set, the map lookup is ignored and every section gets the fallback
		// position.
		if (suppressed || position1 == null) {
			position1 = section1.getType() == DataStatus.SECONDARY ? 75 : Integer.MAX_VALUE;
		}
		Integer position2 = (Integer) ActiveSections.getOrderMap().get(section2.getKey());
		if (suppressed || position2 == null) {
			position2 = section2.getType() == DataStatus.SECONDARY ? 75 : Integer.MAX_VALUE;
		}
		// Example: positions 3 and 75 give -72, so the first section sorts earlier.
		return position1 - position2;
	}

	@Override
	public int compare(Object o1,Object o2) {
		return compareSections((FundamentalSection) o1,(FundamentalSection) o2);
	}
}
