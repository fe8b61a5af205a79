package trader.alert.wizard;

/**
 * The wizard step that edits the threshold of a condition on the IntegerAlertPage page; the condition type
 * step comes before it and it is the last step.
 */
class IntegerAlertFactory extends WizardPage {

    @Override
    public AlertPageBase createWizard() {
        return new IntegerAlertPage(this);
    }

    @Override
    public WizardPage createPrevious() {
        // Back always leads to the condition type step, whatever type was chosen.
        return FieldGridPage.FACTORY;
    }

    @Override
    public WizardPage createNext() {
        return null;
    }

    @Override
    public boolean isComplete() {
        // Complete, so the wizard can finish here and offers no next step.
        return true;
    }
}
