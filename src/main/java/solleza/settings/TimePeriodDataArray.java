/*
 * Holds TimePeriodData items as an untyped list. It can copy every item into a new list, or pull
 * out the items a TimeFilter matches; extractUntil builds that filter from a millisecond value.
 * clone goes through the copying path, not ArrayList's shallow clone.
 */
package solleza.settings;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

public class TimePeriodDataArray extends ArrayList
        implements DontObfuscate, ListOfXmlables {

    @Override
    public Class getElementType() {
        return TimePeriodData.class;
    }

    @Override
    public String getTagName() {
        return null;
    }

    /**
     * Returns a new list holding a copy of each element
     */     
    public TimePeriodDataArray snapshot() {
        TimePeriodDataArray ret = new TimePeriodDataArray();
		for (int i = 0; i < size(); i++) {
			TimePeriodData tpd = (TimePeriodData) get(i);
			ret.add(tpd.copy());
		}
        return ret;
    }
    /**
     * @param t The filter to use
     * @return All items matched by the filter, which are removed
     * from the list
     */
    public TimePeriodDataArray removeMatching(TimeFilter t) {
        TimePeriodDataArray ret = new TimePeriodDataArray();
        // Walks from the end so that remove(i) only shifts items already visited; the removed
        // items therefore land in ret in reverse of their list order.
        for (int i = size() - 1; i >= 0; i--) {
            TimePeriodData tpd = (TimePeriodData) get(i);
            if (t.matches(tpd))
                ret.add(remove(i));
        }
        return ret;
    }
	public void addAllUnique(TimePeriodDataArray j) {
		for(Object c1 : j) {
			TimePeriodData c = (TimePeriodData) c1;
            // contains is checked against this list as it grows, so a repeat inside j is also
            // added only once.
            if (!contains(c))
                add(c);
		}
    }
    public TimePeriodDataArray extractUntil(long l) {
        return removeMatching(untilPredicate(l));
    }
    public static TimeFilter untilPredicate(long l) {
        return new UntilTimeFilter(l);
    }

	@Override
	public Object clone() {
		// Returns snapshot, so the clone holds copies of the items rather than the same objects.
		return snapshot();
	}
}
