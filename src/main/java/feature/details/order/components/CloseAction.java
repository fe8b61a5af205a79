package feature.details.order.components;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Asks the toolbar's owner to close the order wizard.
 */
class CloseAction extends AbstractAction {
   final OrderWizardToolbar toolbar;

   CloseAction(OrderWizardToolbar toolbar) {
      this.toolbar = toolbar;
   }

   public void actionPerformed(ActionEvent event) {
      // The toolbar decides how to close; this action only forwards the request.
      this.toolbar.requestClose();
   }
}
