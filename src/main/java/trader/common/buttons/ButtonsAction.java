package trader.common.buttons;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import trader.action.TaggedAction;
import trader.common.Icon2;
import trader.common.tag.ActionTag;
import trader.configuration.data.button.ButtonConfigDialog;
import trader.configuration.data.button.ButtonsMgr;

/** The administrator's button of a buttons panel: edits the panel's buttons as administrator. */
class ButtonsAction extends TaggedAction {
    /** The dialog mode of the administrator. */
    private static final int ADMIN_MODE = 1;

    final ButtonsPanel owner;

    ButtonsAction(ButtonsPanel owner, ActionTag tag, Icon2 icon) {
        super(tag, icon);
        this.owner = owner;
    }

    @Override
    public void perform(ActionEvent evt) {
        ButtonsMgr mgr = owner.getButtonsMgr();
        // The window above the panel is cast to JFrame, so the panel must sit in a frame.
        JFrame frame = (JFrame) SwingUtilities.windowForComponent(owner);
        // No initial selection is passed; the permissions come from the same manager that is
        // edited.
        ButtonConfigDialog dialog = new ButtonConfigDialog(mgr, frame, null, mgr.getPermissions(), ADMIN_MODE);
        // Only OK reloads; a cancelled dialog leaves the loaded buttons as they were.
        if (dialog.showDialog() == JOptionPane.OK_OPTION) {
            mgr.reload();
        }
    }
}
