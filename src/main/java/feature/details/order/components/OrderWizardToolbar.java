/*
 * Builds the order wizard's row of toolbar buttons, aligned right: configure, help when the
 * application enables it, and close. Each button is a ToolbarPanel2 made from an action, an icon
 * and a tooltip. requestClose passes the close to the HotkeyHandler found for this component.
 */
package feature.details.order.components;

import java.awt.BorderLayout;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jhelp.HelpManager;

import pelbetec.HotkeyAction;

import jutils.CommonUtils;

import trader.common.Icon2;
import trader.common.ImageCatalog;

import trader.common.hotkey.HotkeyHandler;

import jtoolbar.ToolbarPanel2;

public class OrderWizardToolbar extends BaseOrderPanel {
   public OrderWizardToolbar() {
      this.setLayout(new BorderLayout());
      JPanel buttonPanel = this.getDefaultStyle().createPanel();
      // The buttons are laid out in a row.
      buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
      // Wrapping at EAST keeps the button row against the right edge.
      this.add(this.getDefaultStyle().wrapInPanel(buttonPanel, BorderLayout.EAST));
      this.addButton(buttonPanel, new ConfigureAction(this), ImageCatalog.CONFIGURE_ICON, "Configure");
      OrderWizardToolbar toolbar = this;
      if (BaseOrderPanel.constructionCount == 0) {
         if (toolbar.getContext().isHelpEnabled()) {
            this.addButton(buttonPanel, HelpManager.createShowHelpAction("usersguidebook_getstarted_use_the_order_wizard_htm"), ImageCatalog.HELP_ICON, "Help");
         }

         toolbar = this;
      }

      // Added last, so in the X_AXIS row the close button sits rightmost.
      toolbar.addButton(buttonPanel, new CloseAction(this), ImageCatalog.CLOSE_ICON, "Close");
   }

   private void addButton(JPanel container, Action action, Icon2 icon, String tooltip) {
      container.add(new ToolbarPanel2(action, icon, tooltip));
   }

   public void requestClose() {
      int flag = BaseOrderPanel.constructionCount;
      HotkeyHandler handler = HotkeyAction.findHandler(this);
      HotkeyHandler owner = handler;
      found: {
         if (flag == 0) {
            if (owner == null) {
               break found;
            }

            owner = handler;
         }

         owner.onCloseOrderWizard(this);
         if (flag == 0) {
            return;
         }
      }

      // Without a handler the wizard stays open and only a warning naming this component is
      // logged.
      CommonUtils.warn("Unable to find owning hotkey handler for:" + this);
   }
}
