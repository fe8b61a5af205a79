package feature.blotter;

import trader.tab.TabItem;

/**
 * The blotter page of a trade window.
 */
public class BlotterTab extends TabItem {

    /** Brings the blotter page forward in its window. */
    public void activate() {
        focus();
    }
}
