package feature.wizard;

/**
 * The finish run of a wizard, handed to its execute.
 */
public class WizardTask {

    private final Wizard wizard;

    /**
     * Only Wizard creates it, handing itself in at finish.
     */
    WizardTask(Wizard wizard) {
        this.wizard = wizard;
    }

    public Wizard getWizard() {
        return wizard;
    }
}
