package feature.rss.tabable;

import jclient.Contract2;

/**
 * A news tab that shows the news of a set of contracts.
 */
public interface ContractTab {

  /** Whether the tab shows the news of the contract. */
  boolean contains(Contract2 contract);
}
