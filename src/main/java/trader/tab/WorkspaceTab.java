package trader.tab;

import java.util.List;

import jclient.CustomTable;
import jclient.page.PageTable;

/**
 * A page of a workspace as its window lists it: the tables it shows and the key it is looked up
 * by.
 */
public interface WorkspaceTab {

    /** The key that picks this page in the tab manager. */
    TabKey getKey();

    /** The page's main table, or null. */
    CustomTable getTable();

    /** The page's saved table settings, or null. */
    PageTable getPageTable();

    /** Every ticker table the page shows. */
    List getTables();
}
