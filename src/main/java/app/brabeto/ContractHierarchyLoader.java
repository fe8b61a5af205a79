package app.brabeto;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashMap;

import jclient.AppContext;
import jclient.Contract2;

import jfix.SecurityType;

import jutils.StringUtils;

/**
 * Loads the contract hierarchy of one conid for the owning contract group.
 */
class ContractHierarchyLoader extends ia.ref.ContractLoader {

  private static final int STATE_IDLE = 0;
  private static final int STATE_PENDING = 1;
  private static final int STATE_READY = 2;
  private int state = STATE_IDLE;
  final InterestRiskHierarchy parent;

  public ContractHierarchyLoader(InterestRiskHierarchy parentBrabeTo9,
                                 AppContext aAppContext, int aConid) {
    super(aAppContext, aConid);
    parent = parentBrabeTo9;
  }

  /**
   * Starts loading only once; the contract is requested first when it is not known yet
   */
  @Override
  public void start() {
    if (state != STATE_IDLE) {
      return;
    }
    // The state is set before the request, so a synchronous callback or a second start() does not
    // load twice.
    state = STATE_PENDING;
      ContractGroup.getFlusher(parent).markPending(getConid());

    if (getContract() == null) {
        //start by requesting the contract
        getContext().getContractProvider().requestContract(getConid(), SecurityType.STK, new SelectableField(this));
    }
    else {
        loadHierarchy();
    }
  }

  /**
   * At this point, all hierarchies have been loaded for this contractId
   */
  @Override
  protected void onAllReady() {
    ContractID CID = new ContractID(getConid());

      ContractGroup.getFlusher(parent).markLoaded(getConid());
      ContractGroup.getResolvedIds(parent).add(CID);

    // READY is set before the chain is built, and the id is already marked resolved, even if no
    // chain is built.
    state = STATE_READY;

    //build the node chain only for contracts the group is waiting for
    if ( ContractGroup.getPendingIds(parent).contains(CID)) {

        // traverse the linked list to create a one-dimensional chain of objects

        // start at the bottom
        Contract2 currentContract = getContract();
        VolatilityKind currentCG = getOrCreateNode(currentContract);

        // Walks the linked contracts upward, linking each node to the one before it; it stops at a
        // contract that links to itself or at a missing link.
        while (currentContract != null) {
            Contract2 child = currentContract.getLinkedContract();
            if (child == currentContract) {
                // terminate if the contract links to itself
                break;
            }

            child = currentContract.getLinkedContract();
            if (child == null) {
                StringUtils.warning("Contract hierarchy not solved??");
                break;
            }

            // make sure the contract group entry exists
            VolatilityKind childCG = getOrCreateNode(child);

            childCG.setParent(currentCG);
            currentCG.addChild(childCG);
            currentCG = childCG;
            currentContract = child;
        }

        // After a self-link this is the top contract; after a missing link, currentContract is
        // still the last resolved contract.
        VolatilityKind topNode = getOrCreateNode(currentContract);

        // The group's root node is hung under the top of the chain.
        ContractGroup.getRootNode(parent).setParent(topNode);
        topNode.addChild(ContractGroup.getRootNodeAlt(parent));
        ContractGroup.getPendingSet(parent).remove(CID);
    }

    ContractGroup.processContractFor(parent, CID);
  }

  /**
   * Called when loading the contract failed
   *
   * @param text String
   * @param e Throwable
   */
  @Override
  protected void onError(String text, Throwable e) {
    super.onError(text, e);
      ContractGroup.getFlusher(parent).markFailed(getConid());

    ContractID CID = new ContractID(getConid());
      // A failure still schedules a publish for this id right away, so waiters are not left
      // pending.
      PointList.getInstance().getScheduler().schedule(new DataPublisher(this, CID), 0);
    state = STATE_READY;
      ContractGroup.getPendingSetAlt(parent).remove(CID);
  }

  // ---------------------------------------------------------------------------
  // PRIVATE
  // ---------------------------------------------------------------------------

  private VolatilityKind getOrCreateNode(Contract2 aContract) {
    // Returns null for a null contract; otherwise a node is created once per conid and reused
    // after that.
    VolatilityKind result = null;
    if (aContract == null) {

    }
    else {
      ContractID id = new ContractID(aContract.getContractInfo().getConid());
      HashMap entryMap = ContractGroup.getEntryMap(parent);
        if (!entryMap.containsKey(id)) {
            result = new VolatilityKind(aContract);
            ContractGroup.getEntryMapAlt(parent).put(id, result);
        }
      else {
        entryMap = ContractGroup.getEntryMapCopy(parent);

        result = (VolatilityKind) entryMap.get(id);
      }

    }
    return result;
  }

  // lets the loader callbacks reach the protected loader methods
  static void deliverContract(ContractHierarchyLoader loader, Contract2 contract) {
    loader.setContract(contract);
  }

  static void resumeLoading(ContractHierarchyLoader loader) {
    loader.loadHierarchy();
  }
}
