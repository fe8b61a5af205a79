package trader.order.confirm;

/**
 * A confirmation part shown as a page of a wizard.
 */
public interface ConfirmationPanel extends ConfirmComponent {

    /**
     * The page this part is shown on when confirmation runs as a wizard.
     */
    feature.wizard.WizardPage getWizardPage();
}
