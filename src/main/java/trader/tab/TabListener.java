package trader.tab;

/** Told when a page of a tab control changes, is selected or is removed. */
public interface TabListener {

    /**
     * Each call names the tab control and the page the change concerns.
     */
    void onValueChanged(TabControl tabs, TabItem tab);

    void onSelectionChanged(TabControl tabs, TabItem tab);

    void onRowDeleted(TabControl tabs, TabItem tab);
}
