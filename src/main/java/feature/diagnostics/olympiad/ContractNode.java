package feature.diagnostics.olympiad;

import feature.diagnostics.ComparableTreeNode;

import java.util.Collection;

import javax.swing.tree.TreeNode;

import jclient.MarketState;
import jclient.Instrument2;

import trader.common.InstrumentList2;
import trader.olympiad.OlympiadQuoteState;
import trader.olympiad.SideQuotes;

// Node representing a contract. Its children are the Olympiad rows of each farm on the contract and the side quotes.
public class ContractNode extends ComparableTreeNode {
  private String label;
  /**
   * Without a contract the label falls back to the state id, then adds whether quoting is enabled.
   */
  protected ContractNode(TreeNode parent, MarketState contractState) {
    super(parent);
    
    Instrument2 contract = contractState.getContract();
    label = (contract != null) ? (contract.getSymbol() + " " + contract.getDescription(true)) : ("" + contractState.getId());  
    label += " (" + (contractState.getQuoteState().isEnabled() ? "ENABLED" : "DISABLED") + ")";
    
    // populate the rows for this contract:
    InstrumentList2 contracts = contractState.getInstruments();
    // Side quotes are formatted with the first Olympiad row's instrument, so they are only added
    // when at least one such row exists.
    Instrument2 row = null;
    for (int i = 0; i < contracts.size(); i++) {
      Instrument2 ib = contracts.get(i);
      if(ib.getFarmInfo().isOlympiad()) {
        if(row == null) {
          row = ib;
        }
        children.add(new FarmRowNode(this, ib));
      }
    }
    
    // populate the sidequotes if defined, and Olympiad:
    if(row != null && contractState.getQuoteState() instanceof OlympiadQuoteState) {
      for (SideQuotes sideQuote : (Collection<SideQuotes>) ((OlympiadQuoteState)contractState.getQuoteState()).getSideQuotes().values()) {
        children.add(new SideQuotesNode(this, row, sideQuote));
      }
    }
    
    // Children are sorted after the rows and side quotes are mixed in.
    sortChildren();
  }
  
  @Override
  public String toString() {
    return label;
  }

}
