/*
 * Maps string ids to FundamentalsScannerKind values in a HashMap. Registering an id again replaces
 * its entry, and lookup returns FundamentalsScannerKind.DEFAULT for an id that has no value.
 */
package feature.company.fundamentals.ui;

import java.util.HashMap;
import java.util.Map;

public class KeyedRegistry {
  private final Map<String, FundamentalsScannerKind> entries;

  public KeyedRegistry() {
    entries = new HashMap<String, FundamentalsScannerKind>();
  }

  public void register(String id, FundamentalsScannerKind p) {
    entries.put(id, p);
  }

  public FundamentalsScannerKind lookup(String id) {
    FundamentalsScannerKind found = entries.get(id);
    return found != null ? found : FundamentalsScannerKind.DEFAULT;
  }

}
