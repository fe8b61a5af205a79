package jclient;

/**
 * Returned by {@link AppContext#getPages()}: the pages of the session, in the order of their tabs.
 */
public class SessionPages {

    /**
     * Copy-on-write, so findByName and getCurrentPage can iterate while pages are added or
     * removed.
     */
    private final java.util.List<TablePage> pages = new java.util.concurrent.CopyOnWriteArrayList<TablePage>();

    public void add(TablePage page) {
        // A page already present keeps its tab position; adding it again does nothing.
        if (!pages.contains(page)) {
            pages.add(page);
        }
    }

    public void remove(TablePage page) {
        pages.remove(page);
    }

    /** The pages; changes to the list are not made to the session's pages. */
    public java.util.List<TablePage> getPageList() {
        return new java.util.ArrayList<TablePage>(pages);
    }

    public int getPageCount() {
        return pages.size();
    }

    public TablePage getPage(int index) {
        // An index outside 0 to getPageCount() - 1 throws IndexOutOfBoundsException.
        return pages.get(index);
    }

    /**
     * The page the user trades in: whether it is the page of pending orders, and the contract
     * selected on it, the session's active contract.
     */
    public trader.tab.TradePage getTradePage() {
        // A new adapter on every call; its answers are read when asked, not when it is made.
        return new trader.tab.TradePage() {
            @Override
            public boolean onPendingPage() {
                return AppContext.getInstance().getPageTracker().onPendingPage();
            }

            @Override
            public Contract2 getInstrument() {
                return AppContext.getInstance().getActiveContract();
            }
        };
    }

    /** The page with the title, ignoring case; null when no page has it. */
    public TablePage findByName(String name) {
        for (TablePage page : pages) {
            // A null name matches no page.
            if (name != null && name.equalsIgnoreCase(page.getTitle())) {
                return page;
            }
        }
        return null;
    }

    /**
     * The page the user works in: the one whose table holds the keyboard focus, or held it last;
     * null when no page's table has had it.
     */
    public TablePage getCurrentPage() {
        // The permanent focus owner stays put through temporary focus changes such as menus and
        // popups.
        java.awt.Component focus = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
        for (TablePage page : pages) {
            CustomTable table = page.getTable();
            // A component inside the table, such as a cell editor, counts as the table; the first
            // page in tab order wins.
            if (table != null && focus != null && (focus == table || javax.swing.SwingUtilities.isDescendingFrom(focus, table))) {
                return page;
            }
        }
        return null;
    }
}
