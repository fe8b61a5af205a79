package feature.company.ratios;

/**
 * Which way a ratio field's values sort: DEFAULT puts higher values first, ALTERNATE lower ones.
 */
public final class OrderManager {
   /**
    * Only these two instances exist, because the constructor is private.
    */
   public static final OrderManager DEFAULT = new OrderManager(false);
   public static final OrderManager ALTERNATE = new OrderManager(true);

   private final boolean ascending;

   private OrderManager(boolean ascending) {
      this.ascending = ascending;
   }

   public boolean isAscending() {
      return ascending;
   }

   public int compare(double v1, double v2) {
      // Descending order swaps the arguments. For example, compare(1, 2) is -1 under ALTERNATE and
      // 1 under DEFAULT. Double.compare ranks NaN above all numbers, so NaN sorts first under
      // DEFAULT.
      return ascending ? Double.compare(v1, v2) : Double.compare(v2, v1);
   }
}
