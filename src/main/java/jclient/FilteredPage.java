package jclient;

/**
 * A page that shows a filtered view of trading data; detached windows drop such pages when the
 * filter settings change.
 */
public abstract class FilteredPage extends trader.tab.TabItem {

    /**
     * Leaves the owner to the no-argument constructor of TabItem.
     */
    protected FilteredPage() {
    }

    protected FilteredPage(Object owner) {
        super(owner);
    }
}
