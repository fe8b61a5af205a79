package scanner;

import trader.tab.TabItem;

/**
 * Base of the pages of a trade window that show a market scanner.
 */
public abstract class ScannerPage extends TabItem {

    /**
     * ScannerTabItem passes its content as the owner.
     */
    protected ScannerPage(Object owner) {
        super(owner);
    }
}
