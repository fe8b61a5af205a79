package obtator.veldaren;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * The dialog of a file chooser: a top dialog over its owner.
 */
class HistoryRequest extends TopDialog {
    private static final long serialVersionUID = 1L;

    /**
     * Owner, title and modality go unchanged to TopDialog; nothing is added here.
     */
    HistoryRequest(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    HistoryRequest(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
    }
}
