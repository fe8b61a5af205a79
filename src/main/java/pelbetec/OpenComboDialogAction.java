package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

/**
 * Hotkey action that opens the mass combo window: the combo order entry, its legs above its rapid order line.
 */
public class OpenComboDialogAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Open_Mass_Combo";

    public OpenComboDialogAction() {
        super(KEY, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // A new window on each press; nothing is reused between presses.
        jalrorio.ComboOrderWindow window = new jalrorio.ComboOrderWindow(context, ji18n.Language.get(KEY));
        // Centred on the source; a null source centres it on the screen.
        window.setLocationRelativeTo(source);
        window.setVisible(true);
    }
}
