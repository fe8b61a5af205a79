/*
 * Shows the payment frequency of bond contracts, taken from their bond details: as text in the
 * cell and as its numeric value from getNumericValue. With dbFlag false, rows with no contract or
 * a non-bond contract show no text, and non-bond rows give the Double.MAX_VALUE marker as their
 * number.
 */
package jcolumn;

import java.awt.Color;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;

import ji18n.Language;

import jutils.Colors;

public class PaymentFrequencyColumn extends BondColumn implements ColumnMarker {

   public PaymentFrequencyColumn() {
      super(125, 1041);
      setAlignment(2);
   }

   @Override
   public void layoutCell(AppContext x, Layout layout, int row) {
      // Uses the shared bond background colour with a black foreground.
      super.layoutCell(x, layout, 124);
      this.setHeaderText(Language.get("Column_Payment_Frequency"));
      this.setToolTip(Language.get("Column_Tip_Payment_Frequency"));
      this.setBackground(Colors.BOND_BACKGROUND);
      this.setForeground(Color.black);
   }

   @Override
   public final Object getCellValue(ColumnRow row) {
      boolean simplified = dbFlag;
      Contract2 c = row.getContract();
      if (!simplified) {
         if (c == null) {
            return null;
         }

         c = row.getContract();
      }

      if (!simplified) {
         if (!c.getSecType().isBond()) {
            return null;
         }

         c = row.getContract();
      }

      return c.getBondDetails().getPaymentFrequency().toString();
   }

   public double getNumericValue(ColumnRow row) {
      // With dbFlag false, a bond returns its frequency's numeric value and any other contract
      // returns Double.MAX_VALUE.
      int frequency = row.getContract().getSecType().isBond() ? 1 : 0;
      if (!dbFlag) {
         if (frequency == 0) {
            return Double.MAX_VALUE;
         }

         frequency = row.getContract().getBondDetails().getPaymentFrequency().getValue();
      }

      return frequency;
   }
}
