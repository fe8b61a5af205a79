package trader.tab;

import jclient.TabHeader;

/**
 * The header of a tab, released with the tab.
 */
public abstract class IdSet extends TabHeader implements jclient.PageBinding {

    /**
     * Called when the header's tab goes away.
     */
    public abstract void destroy();
}
