/*
 * Holds the six statistics of a consensus estimate. update picks them by item name out of a result
 * list, and the getters read them back.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.data.consensus.ConsensusItem;
import feature.company.fundamentals.data.consensus.ConsensusResult;
import feature.company.fundamentals.data.consensus.MeasureList;

class ConsensusSummary {

  private ConsensusItem numOfEst;
  private ConsensusItem mean;
  private ConsensusItem median;
  private ConsensusItem high;
  private ConsensusItem low;
  private ConsensusItem stdDev;

  public ConsensusItem getNumOfEst() {
    return numOfEst;
  }

  public ConsensusItem getMean() {
    return mean;
  }

  public ConsensusItem getMedian() {
    return median;
  }

  public ConsensusItem getHigh() {
    return high;
  }

  public ConsensusItem getLow() {
    return low;
  }

  public ConsensusItem getStdDev() {
    return stdDev;
  }

  /** The same as getNumOfEst. */
  public ConsensusItem getEstimateCount() {
    return numOfEst;
  }

  /** Picks the statistics out of the measures of one estimate, as update does. */
  public void setMeasures(MeasureList measures) {
    update(measures);
  }

  private void clear() {
    numOfEst = null;
    mean = null;
    median = null;
    high = null;
    low = null;
    stdDev = null;
  }

  public void update(ConsensusResult result) {
    // Clearing first makes any statistic absent from the new result read as null instead of
    // keeping the earlier item.
    clear();
    ConsensusItem v;
    for (int n = result.size(), i = 0; i < n; i++) {
      v = result.get(i);
      // Names must match exactly, including case, and other names are ignored. If a name repeats,
      // the last item with it wins, and an empty result leaves all six null.
      if ("High".equals(v.getName())) high = v;
      else if ("Low".equals(v.getName())) low = v;
      else if ("Mean".equals(v.getName())) mean = v;
      else if ("Median".equals(v.getName())) median = v;
      else if ("StdDev".equals(v.getName())) stdDev = v;
      else if ("NumOfEst".equals(v.getName())) numOfEst = v;
    }
  }
}
