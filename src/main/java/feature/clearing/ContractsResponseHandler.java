/*
 * Receives the answer to the ROE contract query made by ClearingLoader and passes it back to that
 * loader. A non-empty contract list goes to applyContracts. An empty list, or a failed request,
 * goes to reportError together with this handler's name, and the loader then merges the fallback
 * full group.
 */
package feature.clearing;

import jclient.ClientControl;
import jclient.RequestInfo;

import elrelin.ContractList;
import elrelin.SecDefHandler;
import elrelin.SecDefResponse;

/**
 * The Class ContractsResponseHandler.
 */
class ContractsResponseHandler implements SecDefHandler {

  final ClearingLoader parent;

  /**
   * Instantiates a new contracts response handler.
   *
   * @param parent the parent
   */
  ContractsResponseHandler(ClearingLoader parent) {
    this.parent = parent;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String name() {
    // The name also labels the failed query in the loader's error log.
    return "ROECONTRACTS";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void process(SecDefResponse resp, ClientControl client, RequestInfo request) {
    ContractList contracts = resp.getContracts();
    // An empty answer is treated as a failed request, so the loader falls back instead of waiting
    // for details that will never arrive.
    if (contracts.size() <= 0) {
      this.fail(client, "empty response");
      return;
    }
    this.parent.applyContracts(contracts);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void fail(ClientControl client, String e) {
    this.parent.reportError(e, name());
  }
}
