/*
 * Selects among a quote matrix tab's pages for the watchlist window type by mapping each page to
 * its page id. The map is sorted by a ColumnOrderComparator built from the tab's current page
 * list.
 */
package trader.quotematrix;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jclient.AppContext;
import jclient.PageSelector;
import jclient.TablePage;

import trader.order.WindowType;

/**
 * Maps the pages of a quote matrix tab to their ids, in page order.
 */
class QuoteMatrixSortedMap extends PageSelector {

    private final QuoteMatrixTab tab;

    public QuoteMatrixSortedMap(QuoteMatrixTab projectSubWindow) {
        super(AppContext.getInstance().getPageRegistry(), WindowType.WATCHLIST);
        this.tab = projectSubWindow;
    }

    @Override
    protected Map createEntries() {
        List<TablePage> pages = this.tab.getPages();
        // Sorted by the comparator, not by id; two pages that it ranks as equal collapse into one
        // entry, the later put keeping the first key.
        TreeMap localMap = new TreeMap(new ColumnOrderComparator(pages));
        for (TablePage page : pages) {
            localMap.put(page, page.getPageId());
        }
        return localMap;
    }
}
