package feature.details.order.components;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.ConfigurationSupport;

/**
 * Opens the configuration window at the order wizard's page, over the toolbar's frame.
 */
class ConfigureAction extends AbstractAction {
   /**
    * The tag of the wizard's page; pathFor turns it into the path opened.
    */
   private static final String PAGE_TAG = "OrderWizard";
   final OrderWizardToolbar toolbar;

   ConfigureAction(OrderWizardToolbar toolbar) {
      this.toolbar = toolbar;
   }

   public void actionPerformed(ActionEvent event) {
      ConfigurationSupport support = AppContext.getInstance().getConfigurationSupport();
      // Null when the toolbar sits in no JFrame; that null frame is passed on as is.
      JFrame frame = (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, this.toolbar);
      support.openInFrame(support.pathFor(PAGE_TAG), frame);
   }
}
