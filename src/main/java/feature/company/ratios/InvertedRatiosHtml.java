package feature.company.ratios;

import trader.common.tag.ActionTag;

/**
 * A ratio field shown as the inverse of the value reported for it.
 */
class InvertedRatiosHtml extends RatiosHtml {
   InvertedRatiosHtml(String tag, ActionTag fallbackTag, OrderManager orderManager, FlagBits format, TabGroup tabGroup) {
      super(tag, fallbackTag, orderManager, format, tabGroup);
   }

   /**
    * Always true, so consumers take the inverse of the reported value.
    */
   public boolean isInverted() {
      return true;
   }
}
