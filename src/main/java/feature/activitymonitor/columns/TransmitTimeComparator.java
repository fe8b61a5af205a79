/*
 * Orders rows ascending by TransmitTimeColumn.getSortTime. With skipFlag zero, null rows get
 * Long.MAX_VALUE and so sort last, alongside rows with no time.
 */
package feature.activitymonitor.columns;

import java.util.Comparator;

import jclient.ColumnRow;

class TransmitTimeComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        return compareSortTime((ColumnRow) o1, (ColumnRow) o2);
    }

    public int compareSortTime(ColumnRow o1, ColumnRow o2) {
        boolean skip = PortfolioViewGroupColumn.skipFlag != 0;
        Long time1 = !skip && (o1 == null) ? Long.MAX_VALUE : TransmitTimeColumn.getSortTime(o1);
        Long time2 = !skip && (o2 == null) ? Long.MAX_VALUE : TransmitTimeColumn.getSortTime(o2);
        return time1.compareTo(time2);
    }
}
