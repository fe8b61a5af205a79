package feature.farm;

import java.awt.Frame;

import javax.swing.JDialog;

/** The window that shows the server farm the session is connected to. */
public class FarmWindow extends JDialog {

    private final FarmManager farm;

    public FarmWindow(Frame owner, FarmManager farm) {
        super(owner);
        this.farm = farm;
        // Packed with no content added.
        pack();
    }

    public void hideWindow() {
        // Hides only, without dispose, so the same window can be shown again.
        setVisible(false);
    }
}
