package feature.company.ratios;

/**
 * How eagerly a ratios listener wants updates: QUIET listeners hear only completed sets.
 */
public enum FundamentalRatios$FundamentalRatiosPriority {
   /**
    * RatiosSet keeps each listener's priority alongside that listener.
    */
   NORMAL, QUIET
}
