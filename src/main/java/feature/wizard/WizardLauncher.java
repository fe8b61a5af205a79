package feature.wizard;

import java.awt.Component;

import trader.alert.wizard.AlertWizard;

/** Opens alert wizards over a window, leaving the others usable. */
public final class WizardLauncher {

    private WizardLauncher() {
    }

    /**
     * This always opens a modeless window.
     */
    public static WizardWindow show(AlertWizard wizard, Component owner) {
        return WizardWindow.open(wizard, owner, false);
    }

    /** The same as show. */
    public static WizardWindow launch(AlertWizard wizard, Component owner) {
        // Only delegates to show; both return the window that was opened.
        return show(wizard, owner);
    }
}
