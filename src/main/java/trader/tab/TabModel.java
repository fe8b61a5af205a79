package trader.tab;

import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;

/**
 * The model behind a tab's content: the state of its options button; destroyed with the tab.
 */
public class TabModel extends jclient.ContentModel {
    /**
     * Made with the model and kept for its whole life; destroy releases nothing here.
     */
    private final ButtonModel options = new DefaultButtonModel();

    /** The model of the tab's options button. */
    public ButtonModel getOptions() {
        return options;
    }

    /** Releases what the model holds once its tab is closed. */
    public void destroy() {
    }
}
