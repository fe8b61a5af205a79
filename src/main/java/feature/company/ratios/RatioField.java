package feature.company.ratios;

/**
 * Names one ratio of a contract's ratios.
 */
public class RatioField {
   /** The ratio calendar entries are sorted by. */
   public static final RatioField SORT_RATIO = new RatioField("SORT_RATIO");

   private final String name;

   /**
    * There is no equals or hashCode, so a map key matches only the same instance. Reuse shared
    * fields such as SORT_RATIO.
    */
   public RatioField(String name) {
      this.name = name;
   }

   public String toString() {
      return name;
   }
}
