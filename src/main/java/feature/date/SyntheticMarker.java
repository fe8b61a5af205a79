package feature.date;

/**
 * Marks the package constructors that open a private constructor to the other classes here.
 */
final class SyntheticMarker {
   /**
    * Private, so no instance exists; its type alone marks those constructors.
    */
   private SyntheticMarker() {
   }
}
