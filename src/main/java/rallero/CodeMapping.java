/*
 * Request callback that stores the contract class of the first returned contract in the shared
 * ContractClassCache map, under a key built from the two strings given at construction.
 */
package rallero;

import jclient.AppContext;
import jclient.RequestCallback;
import jclient.TradeRecord;

import elrelin.ComponentRequest;
import elrelin.Contract2;
import elrelin.ContractList;

class CodeMapping implements RequestCallback {
  private String first;
  private String second;

  CodeMapping(String symbol, String esym) {
    this.first = symbol;
    this.second = esym;
  }

  public void process(ComponentRequest crq, AppContext appContext, TradeRecord tradeRecord) {
    ContractList cl = crq.getContracts();

    // An empty contract list stores the placeholder class instead, so the key still gets an entry.
    String contractClass = cl.size() > 0 ? ((Contract2)cl.get(0)).getContractClass() : "VERY_DIFFERENT_CLASS";
    String key = ContractClassCache.makeKey(first, second);
    // Writes are guarded by locking the cache's map object itself.
    synchronized (ContractClassCache.getClassMap(ContractClassCache.getInstance())) {
      ContractClassCache.getClassMap(ContractClassCache.getInstance()).put(key, contractClass);
    }
  }

  @Override
  public String toString() {
    return first + "@" + second;
  }
}
