package feature.blotter;

import trader.tab.TabItem;

/**
 * A trade-window page that shows the tickets of one destination, its target; the tab keys of
 * the blotter find their pages by that target.
 */
abstract class BlotterTabItem extends TabItem {

    /** The destination whose tickets the page shows; null for the user's own blotter. */
    abstract Object getTarget();
}
