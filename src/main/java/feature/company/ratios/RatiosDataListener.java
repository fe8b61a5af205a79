package feature.company.ratios;

/**
 * Hears that the values of a ratios set changed.
 */
public interface RatiosDataListener {
   /**
    * Called outside the set's lock, so the listener may read the set or change its listeners.
    */
   void onRatiosChanged(RatiosSet ratios);
}
