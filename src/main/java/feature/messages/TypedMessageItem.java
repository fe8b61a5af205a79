package feature.messages;

import java.awt.Window;

import javax.swing.JOptionPane;

import jclient.ApplicationMode;

import trader.common.tag.ActionTag;

/**
 * A message that asks the user to pick one of several options; the answer is the option picked,
 * or null when the dialog is closed.
 */
public class TypedMessageItem extends ResultMessage {

    public TypedMessageItem(int id) {
        // Display type 3 is the question type of the option pane.
        super(id, 3, new ActionTag("Message"), ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public Object resolveInWindow(Window w, String[] options, String labelId) {
        int choice = JOptionPane.showOptionDialog(w, getTitle(), getTitle(), JOptionPane.DEFAULT_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, options, options.length > 0 ? options[0] : null);
        // A closed dialog answers -1, which falls outside the options and gives null.
        return choice >= 0 && choice < options.length ? options[choice] : null;
    }
}
