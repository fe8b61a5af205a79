package feature.slb;

import trader.tab.TabItem;

/**
 * The tab page that hosts a securities lending content; the content attaches to the page's panel.
 */
public class NewswireOwner extends TabItem {

    public static final String TAB_TITLE = "Securities Lending";

    public NewswireOwner(Object content) {
        super(content);
        // The title is fixed and the same for every page.
        setTitle(TAB_TITLE);
    }

    /** The panel the content is shown in. */
    public NewswireOwner getPanel() {
        // The page is its own panel, so content attaches to this page.
        return this;
    }

    /** The title of the page's tab. */
    public String getTabTitle() {
        return TAB_TITLE;
    }
}
