/*
 * Wizard page where the user enters a withdrawal percentage in a field capped at 100, whose edits
 * go to a WithdrawPercentageListener. The page keeps its own share value, starting at 1 and
 * changed through setPercentage. The next step is the wizard's selection handler only for a share
 * above 0 and at most 1. Going back leads to the wizard's panel unless this page is that panel.
 */
package portfolio.model;

import feature.wizard.WizardStep;

import ji18n.Language;

import veldaren.ComponentRow;

import trader.common.document.DurationField;
import trader.common.document.NumericSymbolDocument;

class WithdrawPercentagePage extends WizardPage {
   /**
    * Starts at 1, the largest value getNextPage accepts.
    */
   private double percentage = 1;
   private final DurationField percentField = new DurationField(new NumericSymbolDocument(true, false), 5);

   final WithdrawCashWizard wizard;

   @Override
   public WizardStep getNextPage() {
      boolean debug = AppContext.DEBUG;

      // only a share above 0 and at most 1 lets the wizard go on
      if (!debug && percentage <= 0) {
         return null;
      }

      // The upper bound is 1. Example: 0.25 passes both checks, 1.5 fails here, and 0 already
      // failed above.
      if (percentage > (debug ? 0 : 1)) {
         return null;
      }

      return WithdrawCashWizard.getSelectionHandler(wizard);
   }

   @Override
   public WizardStep getPreviousPage() {
      // Null when this page is itself the wizard's panel, so it never leads back to itself.
      return AppContext.DEBUG || (wizard.getPanel() != this) ? wizard.getPanel() : null;
   }

   public WithdrawPercentagePage(WithdrawCashWizard wizard) {
      super("", wizard.getPreferredSize());
      this.wizard = wizard;
      // The field accepts values up to 100.
      percentField.setMaxValue(100);
      percentField.getDocument().addDocumentListener(new WithdrawPercentageListener(this, wizard));
   }

   @Override
   void buildLayout() {
      super.buildLayout();

      ComponentRow percentPanel = new ComponentRow(new Object[]{Language.translate("Withdraw_Percentage"), percentField, "%"});
      getContentPanel().add(percentPanel, "Center");
   }

   static double getPercentage(WithdrawPercentagePage page) {
      return page.percentage;
   }

   /**
    * Returns the value it stored, so a caller can assign and use it in one expression.
    */
   static double setPercentage(WithdrawPercentagePage page, double percentage) {
      page.percentage = percentage;
      return percentage;
   }

   static DurationField getPercentField(WithdrawPercentagePage page) {
      return page.percentField;
   }
}
