/*
 * Splits a list of ticker entries into consecutive slices, one per column, with slice sizes
 * differing by at most one, and hands each slice to its column through setEntries with 0.
 */
package trader.quotematrix;

import java.util.Arrays;

import jclient.ArTickerEntry;
import jclient.TickerEntry;

/**
 * Distributes ticker entries evenly over the given columns.
 */
public abstract class DistributingQuoteMatrixBase implements LegSelector {

    /**
     * An empty list leaves the columns untouched; once entries exist, columns needs at least one
     * element because the size is divided by its length. When QuoteMatrixTab.noop is set, the
     * whole list goes to the first column and the loop stops there.
     */
    protected void distributeEntries(ColumnDef[] columns, ArTickerEntry entry) {
        int i = 0;
        int usualSize = entry.size();
        int moreSize = 0;
        if (entry.size() <= 0) {
            if(QuoteMatrixTab.noop) {
                moreSize = 0;
            }else{
                return;
            }
        }else if (!QuoteMatrixTab.noop) {
            usualSize = entry.size() / columns.length;
        }
        if (!QuoteMatrixTab.noop){
            moreSize = entry.size() - (usualSize * columns.length);
        }

        TickerEntry[] ta = (TickerEntry[]) entry.toArray(new TickerEntry[entry.size()]);

        for (int j = 0; j < columns.length; j++) {
            // The first moreSize columns take one extra entry. For example, 7 entries over 3
            // columns give usualSize 2 and moreSize 1, so the slices are [0,3), [3,5) and [5,7).
            int toIndex = i + usualSize + (QuoteMatrixTab.noop ? 0 : (j < moreSize ? 1 : 0));

            ArTickerEntry entryA = new ArTickerEntry();
            entryA.addAll(Arrays.asList(ta).subList(i, toIndex));
            i = toIndex;
            columns[j].setEntries(entryA, 0);
            if(QuoteMatrixTab.noop){
                break;
            }
        }
    }
    
}
