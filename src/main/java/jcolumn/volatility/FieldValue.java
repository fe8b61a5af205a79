package jcolumn.volatility;

/**
 * A header item in a list of contracts: the label of the group of contracts below it.
 */
class FieldValue {
  private final String text;

  FieldValue(String text) {
    this.text = text;
  }

  @Override
  public String toString() {
    // A null text shows as an empty header instead of "null".
    return text == null ? "" : text;
  }
}
