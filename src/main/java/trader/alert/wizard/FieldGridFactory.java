package trader.alert.wizard;

/**
 * The first wizard step: choosing the condition type. The next step depends on the type chosen.
 */
class FieldGridFactory extends WizardPage {

    @Override
    public AlertPageBase createWizard() {
        return new FieldGridPage(this);
    }

    @Override
    public WizardPage createPrevious() {
        return null;
    }

    @Override
    public WizardPage createNext() {
        // Null, so the wizard goes on to the page of the condition type just chosen.
        return null;
    }

    @Override
    public boolean isComplete() {
        // Never complete, so the wizard cannot finish on this step.
        return false;
    }
}
