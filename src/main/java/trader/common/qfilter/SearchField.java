package trader.common.qfilter;

import javax.swing.JTextField;

/**
 * A quick filter field used to search a view.
 */
public class SearchField extends QuickFilterPanel {

    public SearchField(JTextField editor, String hint) {
        super(editor, hint);
    }

    /**
     * Adds to the same list as addFilterListener, so a listener added both ways is told twice.
     */
    public void addListener(QuickFilterListener l) {
        addFilterListener(l);
    }

    public void removeListener(QuickFilterListener l) {
        removeFilterListener(l);
    }
}
