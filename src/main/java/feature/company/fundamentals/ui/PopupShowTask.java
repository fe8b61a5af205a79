package feature.company.fundamentals.ui;

import java.awt.Point;

import javax.swing.JLabel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import feature.ui.popup.PopupWindow;

import trader.common.tag.ActionTag;

/**
 * Opens the note of the financial summary above its table, once the table is in a window.
 */
class PopupShowTask implements Runnable {
   /**
    * The note's text comes from this tag.
    */
   private static final ActionTag NOTE = new ActionTag("FINANCIAL_SUMMARY_NOTE");

   final PopupController controller;

   PopupShowTask(PopupController controller) {
      this.controller = controller;
   }

   public void run() {
      FinancialSummaryTableView view = PopupController.getView(controller);
      // Until the table sits in a window with a root pane there is nowhere to show the note, so no
      // popup is made.
      if (!(SwingUtilities.getWindowAncestor(view) instanceof RootPaneContainer)) {
         return;
      }
      RootPaneContainer host = (RootPaneContainer) SwingUtilities.getWindowAncestor(view);
      PopupWindow popup = new PopupWindow(host, view, new JLabel(NOTE.getText()), new Point(10, 10), false, 8);
      // The popup is stored on the controller before it opens, so the controller holds every popup
      // that was opened.
      PopupController.setPopup(controller, popup);
      popup.open();
   }
}
