package feature.algotrader;

import ji18n.Language;

import jutils.CommonUtils;

class AlgoPriceCallback implements PriceChangeListener
{

   AlgoOrderPanel form;

   AlgoPriceCallback(AlgoOrderPanel _this)
   {
      this.form = _this;
   }

   @Override
   public void priceChanged()
   {
      // A limit order with no computed limit price (Double.MAX_VALUE) shows a message and leaves
      // the order size and side as they were.
      if (AlgoOrderPanel.getAlgo(form).getOrderKind().isLimit())
      {
         if (AlgoOrderPanel.getAlgo(form).getLimitPrice() == Double.MAX_VALUE)
         {
            CommonUtils.showMessage(form, Language.getString("LMT_price_not_computed"));
            return;
         }
         AlgoOrderPanel.getOrderSize(form).refresh();
      }
      else
        AlgoOrderPanel.getOrderSize(form).refresh();
      AlgoOrderPanel.getSide(form).repaint();
   }

}
