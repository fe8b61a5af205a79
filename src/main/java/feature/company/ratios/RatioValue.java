package feature.company.ratios;

import trader.common.tag.ActionTag;
import trader.common.tag.Tags;

/**
 * A ratio's value, with the sub-tag that qualifies its label (Tags.NONE when there is none).
 */
public class RatioValue {
   private final String value;
   private final ActionTag subTag;

   /**
    * Without a sub-tag the value gets Tags.NONE, never null.
    */
   public RatioValue(String value) {
      this(value, Tags.NONE);
   }

   public RatioValue(String value, ActionTag subTag) {
      this.value = value;
      this.subTag = subTag;
   }

   public String value() {
      return value;
   }

   public ActionTag subTag() {
      return subTag;
   }

   /** True when the ratio has no value to show. */
   public boolean isUnavailable() {
      // A value that is null, blank, whitespace only, or N/A in any case counts as unavailable; "
      // n/a " does too.
      return value == null || value.trim().isEmpty() || "N/A".equalsIgnoreCase(value.trim());
   }

   public String toString() {
      return value;
   }
}
