package veldaren;

import jclient.ApplicationMode;

/**
 * A menu that belongs to one application mode: it is shown only while the mode allows trading
 * actions and the menu has a visible item.
 */
public class JtsModeMenu extends JtsMenu {

    private static final long serialVersionUID = 1L;

    private final ApplicationMode mode;

    public JtsModeMenu(String title, ApplicationMode mode) {
        super(title);
        this.mode = mode;
    }

    public ApplicationMode getMode() {
        return mode;
    }

    @Override
    public void updateVisibility() {
        // Runs first, so a mode without trading actions overrides a visible result; a null mode
        // sets no limit.
        super.updateVisibility();
        if (mode != null && !mode.allowsTradingAction()) {
            setVisible(false);
        }
    }
}
