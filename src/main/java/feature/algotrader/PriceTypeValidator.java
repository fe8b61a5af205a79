/*
 * Validates a ContentWindow's price settings against its order type. For relative orders, the
 * offset must be present and non-negative and a required trigger must be filled in. Each price
 * panel then validates itself, and its price type is checked against the NONE rule and the
 * contract's VWAP support. Finally, the order type's price rules decide whether an order whose
 * panels all use MY_LAST_TRADE is accepted.
 */
package feature.algotrader;

import java.util.Iterator;

import javax.swing.JComponent;

import feature.algotrader.validation.ValidatorBase;

import jclient.PriceType;

import ji18n.Language;

class PriceTypeValidator extends ValidatorBase
{
   ContentWindow panel;

   PriceTypeValidator(ContentWindow panel)
   {
      this.panel = panel;
   }

   public void registerComponents()
   {
      addComponents(new JComponent[]{ContentWindow.getNameField(panel), ContentWindow.getDescriptionField(panel), ContentWindow.getTypeField(panel), ContentWindow.getOffsetField(panel), ContentWindow.getModeField(panel), ContentWindow.getTriggerField(panel)});
   }

   @Override
   protected void onValidate()
   {
      syvivio.OrderType pt = panel.getOrderType();
      boolean vwapExists = false;
      if (pt == syvivio.OrderType.RELATIVE)
      {
         // Double.MAX_VALUE marks an empty offset, which is flagged without a message; a negative
         // offset gets an explicit error.
         if (ContentWindow.getOffsetField(panel).getDoubleValue() == Double.MAX_VALUE)
         {
            markInvalid(ContentWindow.getOffsetField(panel));
         }
         if (ContentWindow.getOffsetField(panel).getDoubleValue() < 0.0D)
         {
            addFieldError(ContentWindow.getOffsetField(panel), Language.getString("Negative_offset_amount_is_not_permitted"));
            addError(Language.getString("Negative_offset_amount_is_not_permitted"));
         }
         if (ContentWindow.isTriggerRequired(panel))
         {
            if (ContentWindow.getTriggerField(panel).isEmpty())
            {
               markInvalid(ContentWindow.getTriggerField(panel));
            }
         }
      }
      // priceExists becomes true once any panel uses a type other than MY_LAST_TRADE. With no
      // panels, or only MY_LAST_TRADE ones, it stays false.
      boolean priceExists = vwapExists;
      Iterator it = ContentWindow.getPricePanels(panel).iterator();
      while (it.hasNext())
      {
         AlgoPricePanel pricePanel = (AlgoPricePanel) it.next();
         PriceType currentItem = pricePanel.getPriceTypeCombo().getPriceType();
         // Each panel adds its own errors to this validator before the type checks below.
         pricePanel.validatePrice(this, pt);
         if ((vwapExists) || (currentItem != PriceType.MY_LAST_TRADE))
         {
            priceExists = true;
         }
         if (pt == syvivio.OrderType.RELATIVE)
         {
            // Inside the loop there is at least one panel, so NONE is refused only when a relative
            // order has several price panels.
            if (ContentWindow.getPricePanels(panel).size() != 1)
            {
               if (currentItem == PriceType.NONE)
               {
                  addError(Language.getString("Warn_none_not_permitted"));
                  addFieldError(pricePanel.getPriceTypeCombo(), Language.getString("Warn_none_not_permitted"));
               }
            }
            // VWAP, MOVING_VWAP and LAST need VWAP support from the window's contract; other types
            // go on to the next panel.
            if (!requiresVwapSupport(currentItem))
            {
               continue;
            }
            if (!ContentWindow.supportsVwap(ContentWindow.getContract(panel)))
            {
               markInvalid(pricePanel.getPriceTypeCombo());
               addError(Language.getString("VWAP_not_allowed_for_selected_contract"));
            }
         }
         else
         {
            if (!requiresVwapSupport(currentItem))
            {
               continue;
            }
            if (!ContentWindow.supportsVwap(ContentWindow.getContract(panel)))
            {
               markInvalid(pricePanel.getPriceTypeCombo());
               addError(Language.getString("VWAP_not_allowed_for_selected_contract"));
            }
         }
      }
      // Example: if every panel uses MY_LAST_TRADE, an order type allowing quote prices or all
      // prices passes, and any other gets the trade-types-only error.
      if (priceExists)
      {
         return;
      }
      if (pt.allowsQuotePrices())
      {
         return;
      }
      if (!pt.allowsAllPrices())
      {
         addError(Language.getString("Warn_only_trade_types"));
      }
   }

   private boolean requiresVwapSupport(PriceType currentItem)
   {
      return (currentItem == PriceType.VWAP) || (currentItem == PriceType.MOVING_VWAP) || (currentItem == PriceType.LAST);
   }
}
