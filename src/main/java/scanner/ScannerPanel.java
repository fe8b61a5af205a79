package scanner;

import belvalio.ScannerContent;

/**
 * A scanner page opened from a scanner content, such as a new bond search; the same page as
 * ScannerTabItem, under the name the hotkey actions use.
 */
public class ScannerPanel extends ScannerTabItem {

    /**
     * Built as a ScannerTabItem; restored marks a page made from saved settings.
     */
    public ScannerPanel(ScannerContent content, boolean restored) {
        super(content, restored);
    }
}
