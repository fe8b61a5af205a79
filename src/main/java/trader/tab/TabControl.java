package trader.tab;

import java.util.List;

/** A control that holds pages, one of them selected. */
public interface TabControl {

    /** The pages in tab order. */
    List<TabItem> getModel();

    /** The index of the selected page, or -1. */
    int getSelectedIndex();
}
