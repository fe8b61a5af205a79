package feature.wizard;

import java.awt.Dimension;

/**
 * What the steps of one wizard share: the wizard, the size of its pages, and the updating of its
 * buttons when a step's input changes.
 */
public class WizardContext {

    private final Wizard wizard;

    /**
     * Package-private, so only Wizard creates one, handing itself in.
     */
    WizardContext(Wizard wizard) {
        this.wizard = wizard;
    }

    public Wizard getWizard() {
        return wizard;
    }

    /** The size the wizard wants for its pages; null for their own. */
    public Dimension getPageSize() {
        // This asks the wizard each time, so the page size follows whatever the wizard reports
        // now.
        return wizard.getPreferredSize();
    }

    /** Updates the wizard's buttons for the current step. */
    public void update() {
        wizard.updateButtons();
    }
}
