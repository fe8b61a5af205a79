/*
 * Recomputes the price panel's price on focus loss only if the price-type box's text changed while
 * focused. The text is captured on focus gain and compared on focus loss.
 */
package feature.algotrader;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class TextFocusListener implements FocusListener
{
   AlgoPricePanel panel;
   ContentWindow owner;

    TextFocusListener(AlgoPricePanel panel, ContentWindow owner) {
      this.panel = panel;
      this.owner = owner;
      this.lastText = "";
   }

   @Override
   public void focusGained(FocusEvent e) {
         this.lastText = AlgoPricePanel.getPriceTypeBox(panel).getText();
   }

   @Override
   public void focusLost(FocusEvent e)
   {
      // A null captured text skips the update; the constructor starts it as an empty string.
      if (this.lastText == null)
      {
         return;
      }
      if (this.lastText.equals(AlgoPricePanel.getPriceTypeBox(panel).getText()))
      {
         return;
      }
    panel.updatePrice();
   }

   private String lastText;
}
