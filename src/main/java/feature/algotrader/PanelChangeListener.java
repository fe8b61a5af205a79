/*
 * Recomputes the price panel's price whenever the watched component reports a state change.
 */
package feature.algotrader;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PanelChangeListener implements ChangeListener
{
   AlgoPricePanel panel;

   PanelChangeListener(AlgoPricePanel panel)
   {
      this.panel = panel;
   }

   @Override
   public void stateChanged(ChangeEvent ce) {
      panel.updatePrice();
   }

}
