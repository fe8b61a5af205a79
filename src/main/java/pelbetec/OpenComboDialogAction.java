package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

/**
 * Hotkey action that opens the mass combo dialog: the combo order entry with its rapid order line.
 */
public class OpenComboDialogAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Open_Mass_Combo";

    public OpenComboDialogAction() {
        super(KEY, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        java.awt.Window owner = source instanceof java.awt.Window ? (java.awt.Window) source : javax.swing.SwingUtilities.getWindowAncestor(source);
        javax.swing.JDialog dialog = new javax.swing.JDialog(owner, ji18n.Language.get(KEY));
        dialog.getContentPane().add(new jalrorio.ComboEntryPanel(context, new jclient.Session()));
        dialog.pack();
        // the rapid order line leaves its width to the window, which gives its row of fields room
        dialog.setSize(1000, dialog.getHeight());
        dialog.setLocationRelativeTo(source);
        dialog.setVisible(true);
    }
}
