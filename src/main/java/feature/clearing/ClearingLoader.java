package feature.clearing;

import feature.roe.SpeedType;

import jclient.ClientControl;

import elrelin.Contract;
import elrelin.ContractList;

import jutils.Util;

/**
 * Loads the contracts of a speed type and merges their clearing results.
 */
public class ClearingLoader {

  private final SpeedType speedType;
  private final ContractList contractRequests = new ContractList();
  private final ContractsCallback listener;

  private ContractsCallback callback;
  /** The result. */
  private final ContractsResult contractsResult = new ContractsResult();
  private boolean loaded;
  private int pendingCount;

  private static ClientControl client() {
    return ClientControl.get();
  }

  /**
   * Instantiates a new clearing loader.
   *
   * @param speedType the speed type whose security types are loaded
   * @param callback the callback
   */
  public ClearingLoader(SpeedType speedType, ContractsCallback callback) {
    this.speedType = speedType;
    this.listener = new ContractDetailsListener(this);
    this.callback = callback;
    // When ROE is off, no query is sent and the fallback rules are delivered at once, from inside
    // the constructor.
    if (client().settings().isRoeEnabled())
      client().secDefs().request(new ContractsResponseHandler(this));
    else {
      this.loadFallback();
    }
  }

  void applyDelta(ContractsResult result) {
    synchronized (this) {
      this.contractsResult.merge(result);
      // Each answered details request lowers the count that applyContracts raised for it.
      this.pendingCount--;
    }
    this.notifyIfReady();
  }

  void applyContracts(ContractList contracts) {
    synchronized (this) {
      for (Contract contract : (java.util.List<Contract>) contracts) {
        if (
            this.speedType.secTypes().contains(contract.getSecType())
        ) {
          // The count is raised before any request goes out, so an early reply cannot drive it to
          // zero too soon.
          this.pendingCount++;
          this.contractRequests.add(contract);
        }
      }
    }
    // request details for every contract of a matching security type
    for (Contract request: (java.util.List<Contract>) this.contractRequests) {
      // Requests are sent outside the lock, so a listener that answers on the same thread can call
      // applyDelta without deadlock.
      client().contractDetails().request(request.getSymbol(), request.getExchange(), request.getSecType(), this.listener);
    }
    synchronized (this) {
      this.loaded = true;
    }
    this.notifyIfReady();
  }

  private void notifyIfReady() {
    boolean ready;
    synchronized (this) {
      ready = pendingCount == 0 && this.loaded;
    }
    // The callback runs outside the lock. It may run once from each of these paths when both see
    // the ready state.
    if (ready)
      this.callback.onResult(this.contractsResult);
  }


  public void publish() {
    // Delivers EMPTY until all details have arrived and loading has finished.
    this.callback.onResult(this.pendingCount != 0 ? ContractsResult.EMPTY : this.loaded ? this.contractsResult : ContractsResult.EMPTY);

  }

  /**
   * Report error.
   *
   * @param errorCode the error code
   * @param caller the name of the failed query
   */
  void reportError(String errorCode, String caller) {
    // Every outcome ends with the fallback; the message is logged only when there is an error code
    // or a caller name.
    if (!Util.isNotEmpty(errorCode) && !Util.isNotEmpty(caller)) {
      this.loadFallback();
      return;
    }
    String msg = caller + " Query rejected with error code: " + errorCode + " using backup full rull group";
    Util.log(msg);
    this.loadFallback();
  }


  /**
   * Load fallback.
   */
  private void loadFallback() {
    this.contractsResult.merge(FallbackRules.fullGroup());
    this.loaded = true;
    this.notifyIfReady();
  }

}
