package jclient;

/**
 * Returned by {@link AppContext#getPageOpener()}: opens a named page of the main window for a
 * contract.
 */
public class SessionPageOpener {

    /**
     * Opens the page registered under the name; false when none is. The page finds its contract
     * and exchange itself.
     */
    public boolean openPage(int conid, String exchange, String pageName, WindowOwner owner) {
        jclient.page.PageManager pages = jclient.page.PageManager.current();
        // False also when no page manager is current; the page is found by its name alone.
        return pages != null && pages.open(pageName);
    }
}
