package feature.selector.menu;

import java.awt.Component;

import javax.swing.JOptionPane;

import trader.common.tag.ActionTag;

/**
 * Asks the user whether to turn on the features an item needs, and tells the listener the answer.
 */
public final class FeatureSelector {
    private static final ActionTag QUESTION = new ActionTag("FEATURE_REQUEST_QUESTION");

    private FeatureSelector() {
    }

    public static void request(ConfirmListener listener, Component parent) {
        // A null title leaves JOptionPane's default title.
        int answer = JOptionPane.showConfirmDialog(parent, QUESTION.getText(), null, JOptionPane.OK_CANCEL_OPTION);
        // Any answer but OK, closing the dialog included, goes to onCancel.
        if (answer == JOptionPane.OK_OPTION) {
            listener.onOK();
        } else {
            listener.onCancel();
        }
    }
}
