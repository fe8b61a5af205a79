/*
 * Runnable that opens the alert wizard for a view. The wizard is built from the list factory of
 * the view's model and that factory's entry at index 0, and it is launched relative to the same
 * view.
 */
package trader.alert.action;

import feature.wizard.WizardLauncher;

import trader.alert.AlertView;
import trader.alert.data.ListFactory;
import trader.alert.wizard.AlertWizard;

class AlertWizardTask implements Runnable {
    final AlertView alert;

    AlertWizardTask(AlertView alert) {
        super();
        this.alert = alert;
    }

    public void run() {
        ListFactory fact = this.alert.getModel().getListFactory();
        WizardLauncher.launch(AlertWizard.create(fact, fact.get(0), true), this.alert);
    }
}
