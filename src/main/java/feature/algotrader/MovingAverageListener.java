/*
 * Hands each text or numeric moving-average update to an updater queued with
 * SwingUtilities.invokeLater, so the stored price panel is updated from the Swing event thread.
 */
package feature.algotrader;

import javax.swing.SwingUtilities;

import feature.algotrader.movingaverages.AverageListener;

class MovingAverageListener implements AverageListener
{
   MovingAverageListener(AlgoPricePanel panel)
   {
      this.panel = panel;
   }

   AlgoPricePanel panel;

   @Override
   public void onTextValue(final String text) {
      SwingUtilities.invokeLater(new TextValueUpdater(this, text));
   }

   @Override
   public void onNumericValue(final double data) {
      SwingUtilities.invokeLater(new NumericValueUpdater(this, data));
   }
}
