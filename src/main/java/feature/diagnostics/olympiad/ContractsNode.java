/*
 * Node listing the registry's market states that have at least one instrument on an Olympiad farm.
 * Populate rebuilds the children from scratch and sorts them.
 */
package feature.diagnostics.olympiad;

import feature.diagnostics.ComparableTreeNode;

import java.util.ArrayList;

import javax.swing.tree.TreeNode;

import jclient.MarketState;
import jclient.AppContext;

import trader.common.InstrumentList2;

public class ContractsNode extends ComparableTreeNode {

  protected ContractsNode(TreeNode parent) {
    super(parent);
  }

  @Override
  public String toString() {
    return "Contracts";
  }

  public void populate() {
    children.clear();
    
    // The cast needs the registry to return an ArrayList; any other list type throws
    // ClassCastException here.
    final ArrayList<MarketState> contracts = (ArrayList<MarketState>) AppContext.getInstance().getRegistry().getMarketStates();
    for (int i = 0; i < contracts.size(); i++) {
      // check if has at least one Olympiad and add it to this level only if yes:
      final InstrumentList2 ibs = contracts.get(i).getInstruments();
      boolean hasOlympiad = false;
      for(int j = 0; j < ibs.size(); j++) {
        if(ibs.get(j).getFarmInfo().isOlympiad())
        {
          hasOlympiad = true;
          // One Olympiad instrument is enough to include the contract, so the scan stops at the
          // first.
          break;
        }
      }
      if(hasOlympiad) {
        children.add(new ContractNode(this, contracts.get(i)));
      }
    }
    sortChildren();
  }

}
