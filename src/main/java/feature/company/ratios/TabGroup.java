package feature.company.ratios;

import trader.common.tag.ActionTag;

/**
 * The period a ratio field belongs to; its tag names the period in the field's label.
 */
public final class TabGroup {
   /**
    * The periods are a fixed set, since the constructor is private. There is no equals, so compare
    * them by identity.
    */
   public static final TabGroup NONE = new TabGroup(new ActionTag("NONE"));
   public static final TabGroup CURRENT = new TabGroup(new ActionTag("CURRENT"));
   public static final TabGroup ANNUAL = new TabGroup(new ActionTag("ANNUAL"));
   public static final TabGroup INTERIM = new TabGroup(new ActionTag("INTERIM"));
   public static final TabGroup MOST_RECENT_QUARTER = new TabGroup(new ActionTag("MOST_RECENT_QUARTER"));
   public static final TabGroup TRAILING_TWELVE_MONTHS = new TabGroup(new ActionTag("TRAILING_TWELVE_MONTHS"));
   public static final TabGroup TTM_OVER_TTM = new TabGroup(new ActionTag("TTM_OVER_TTM"));
   public static final TabGroup YEAR_OVER_YEAR = new TabGroup(new ActionTag("YEAR_OVER_YEAR"));
   public static final TabGroup GROWTH_TREND = new TabGroup(new ActionTag("GROWTH_TREND"));
   public static final TabGroup DIVIDEND_GROWTH = new TabGroup(new ActionTag("DIVIDEND_GROWTH"));
   public static final TabGroup PRICE_RANGE = new TabGroup(new ActionTag("PRICE_RANGE"));

   private final ActionTag tag;

   private TabGroup(ActionTag tag) {
      this.tag = tag;
   }

   public ActionTag getTag() {
      return tag;
   }

   /**
    * Prints the tag's key, which names the period in labels.
    */
   public String toString() {
      return tag.getKey();
   }
}
