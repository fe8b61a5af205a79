/*
 * Fills the first one or two pages of the owner's quote matrix with three default ticker lists
 * when run. With a single page, all three lists go to that page. With two or more pages, the first
 * page gets the first two lists, and the second page gets only the third list. Any later pages are
 * left untouched.
 */
package trader.quotematrix;

import java.util.List;

import jclient.TablePage;

import jutils.StringUtils;

import scanner.defaulttickers.DefaultTickersManager;
import scanner.defaulttickers.TickerList;

class DefaultTickersPopulator implements Runnable {

    final TickerList first;
    final TickerList second;
    final TickerList third;
    final PageLoadedListener owner;

    DefaultTickersPopulator(PageLoadedListener owner, TickerList first, TickerList second, TickerList third) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        int idx = 0;
        List<TablePage> pages = this.owner.page.getPages();
        // With no pages there is nowhere to put the tickers, so it warns and populates nothing.
        if (pages.size() == 0) {
            StringUtils.warn("QuoteMatrix 'PopulateDefaultTickers' failed - no page found.");
            return;
        }
        TablePage firstPage = pages.get(idx++);
        //Page 2
        TablePage secondPage = idx < pages.size() ? pages.get(idx) : null;

        //Populate default tickers
        TickerList defFirst = this.first;
        TickerList defSecond = this.second;
        // Example: with two pages the first page gets an empty third list, so the third list is
        // not shown twice.
        TickerList defThird = secondPage == null ? this.third : TickerList.EMPTY;
        DefaultTickersManager.populateMainScreenDefault(defFirst, defSecond, defThird, firstPage);
        if (secondPage != null) {
            defFirst = TickerList.EMPTY;
            defSecond = TickerList.EMPTY;
            defThird = this.third;
            DefaultTickersManager.populateMainScreen(defFirst, defSecond, defThird, secondPage, false);
        }
    }


}
