package jclient;

/**
 * Returned by {@link AppContext#getPageTracker()}.
 */
public class PageTracker {

    /**
     * Zero and false until they are set.
     */
    private int pageIndex;
    private boolean onPendingPage;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean onPendingPage() {
        return onPendingPage;
    }

    public void setOnPendingPage(boolean onPendingPage) {
        this.onPendingPage = onPendingPage;
    }
}
