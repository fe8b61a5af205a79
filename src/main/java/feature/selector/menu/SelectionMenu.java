package feature.selector.menu;

import java.awt.Window;

import javax.swing.JOptionPane;

import ji18n.Language;

/**
 * Asks the user whether to turn on the feature a control needs; the listener hears the answer.
 */
public final class SelectionMenu {

    private SelectionMenu() {
    }

    public static void show(Window owner, SelectionListener listener, String featureText) {
        // Only the title is translated; the feature text is shown as given.
        int answer = JOptionPane.showConfirmDialog(owner, featureText, Language.translate("Features"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        // Closing the dialog is not OK, so it counts as a cancel.
        if (answer == JOptionPane.OK_OPTION) {
            listener.onOK();
        } else {
            listener.onCancel();
        }
    }
}
