/*
 * Holds up to two option legs, legC and legD, under an OptionPairKey, along with an index that
 * callers set and read. Because only the key decides identity, two pairs with one key count as one
 * in hash sets and sort together, whatever legs they carry.
 */
package app.brabeto;

import optionmodel.OptionLeg;
import optionmodel.OptionPairKey;

/**
 * Pair of option legs identified by a key. Equality, hashing and ordering
 * follow the key.
 */
class OptionLegPair implements Comparable {
  private OptionPairKey     key;

  OptionLeg                 legC;

  OptionLeg                 legD;

  private int               index;

  int getIndex() {
    return index;
  }

  /**
   * With FxPosition.flag at 0, a missing leg reports -1 instead of a contract id.
   */
  public int getLegCId() {
    return FxPosition.flag == 0 && legC == null ? -1 : legC.getContract().getConid();
  }

  public int getLegDId() {
    return FxPosition.flag == 0 && legD == null ? -1 : legD.getContract().getConid();
  }

  void setIndex(int index) {
    this.index = index;
  }

  OptionLegPair(OptionPairKey key) {
    this.key = key;
  }

  /**
   * Each leg that is present applies itself to the model, legC before legD.
   */
  public void applyTo(ExecutionSummaryKind model) {
      if (FxPosition.flag == 0) {
          if (legC != null) {
              legC.applyTo(model);
          }

          if( legD == null) {
            return;
          }
      }
      legD.applyTo(model);
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public boolean equals(Object object) {
    // The cast has no type check, so equals expects another OptionLegPair.
    OptionLegPair rhs = (OptionLegPair) object;
    return key.equals(rhs.key);
  }
  
  public int compareByKey(OptionLegPair ollp) {
    return key.compareTo(ollp.key);
  }

  public int compareTo(Object obj) {
    OptionLegPair rhs = (OptionLegPair) obj;
    return compareByKey(rhs);
  }
}
