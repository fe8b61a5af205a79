package feature.company.ratios;

/**
 * Marks the package's own way into a constructor of the ratios classes; it carries no value.
 */
final class ResolvedValue {
   /**
    * No instance can be made outside this class.
    */
   private ResolvedValue() {
   }
}
