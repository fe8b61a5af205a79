package scanner;

import belvalio.ScannerContent;

import trader.tab.TabPanel;

/**
 * The scanner page made from a saved scanner content. It keeps the location the scan was narrowed
 * to and the id of the page it stands for.
 */
public class ScannerTabItem extends ScannerPage {
    private final ScannerContent content;
    private final boolean restored;
    private String locationText;
    private int pageId;
    private final ScannerPanel panel = new ScannerPanel();

    public ScannerTabItem(ScannerContent content, boolean restored) {
        super(content);
        this.content = content;
        this.restored = restored;
        this.locationText = content.getLocationText();
        this.pageId = content.getPageId();
    }

    public ScannerContent getContent() {
        return content;
    }

    /** True when the page was made from saved settings rather than opened new. */
    public boolean isRestored() {
        return restored;
    }

    public boolean hasLocation() {
        return locationText != null && locationText.length() > 0;
    }

    public String getLocationText() {
        return locationText;
    }

    public void setLocationText(String locationText) {
        this.locationText = locationText;
    }

    /** The panel that shows the scan. */
    public ScannerPanel getPanel() {
        return panel;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    /** The panel of a scanner page; it knows the id the page is saved under. */
    public class ScannerPanel extends TabPanel {

        /** The id the page is saved under. */
        public int toXmlBytes() {
            return pageId;
        }
    }
}
