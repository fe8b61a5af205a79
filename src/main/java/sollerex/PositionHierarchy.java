/*
 * Keeps a tree of contracts, each linked to its underlying, alongside a map of positions keyed by
 * contract ID held in the inner VarPortfolio. Adding a position with a nonzero size creates its
 * node if absent, climbs the underlying chain reported by PscanEnvironment, creates missing
 * ancestors, and records the topmost one as the ultimate underlying. Removing a position drops it
 * from the map, then walks towards the root, pruning childless nodes that hold no nonzero
 * position. Update and modify pick add or remove by size, and lookups climb parent links to find
 * the highest non-virtual ancestor below the root.
 */
package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PositionHierarchy extends PortfolioHierarchy
{

      /**
       * Installs a fresh VarPortfolio for the same scenario; every cast of portfolio() to
       * VarPortfolio in this class relies on that.
       */
      public PositionHierarchy(String scenarioId)
      {
            super(scenarioId);
            portfolio(new VarPortfolio(scenarioId));
            
      }


      /**
       * Zero-size positions are ignored entirely, so they never create nodes or overwrite a stored
       * position. For a contract already in the tree, only the stored position is replaced; its
       * ancestor links are not revisited.
       */
      public void addPosition(PositionIf posn)
      {
            // get the contract ID from it
            ContractID cid = posn.getConid();
            
            // if posn's size is zero - don't bother
            // add contract to the hierarchy (create the downline if necessary) skip if already added
            // add posn to the varportfolio
            
            if (BigDecimal.ZERO.compareTo(posn.getSize()) == 0)
                  return;
            
            if (getNode(cid) == null)
            {
                  String sid = posn.getScenarioId();
                  PscanEnvironment env = PscanEnvironment.getInstance();
                  // The node's no-price flag comes from the environment's invalid-price category
                  // for this contract under the position's scenario.
                  PortfolioHierarchyTreeNode node = createNode(cid, sid, 
                              env.isPriceInvalidCategory(cid, sid));
                  ContractParameterIf cparam = PscanEnvironment.getInstance().getContractParam(cid);
                  ContractID underlyingID = cparam == null ? null : cparam.getUnderlyingConid();
                  // Climbs the underlying chain, creating missing ancestors. The loop stops when
                  // there is no parameter or no underlying, when the chain leads back to the
                  // position's contract, or when a contract names itself as its own underlying.
                  while (underlyingID != null && !underlyingID.equals(cid) && !underlyingID.equals(node.getConid()))
                  {
                        // An existing underlying node is reused, so two options on one underlying
                        // share a single parent node; the climb still continues above it.
                        PortfolioHierarchyTreeNode underPI = getNode(underlyingID);
                        
                        if (underPI == null)
                        {
                              underPI = createNode(underlyingID, sid, 
                                          env.isPriceInvalidCategory(underlyingID, sid));
                        }

                        // Links are set in both directions before moving up, so node ends as the
                        // topmost contract reached; for example, option to future to index leaves
                        // node at the index.
                        underPI.addChild(node);
                        node.setParent(underPI);
                        node = underPI;
                        ContractParameterIf underParam = PscanEnvironment.getInstance().getContractParam(underlyingID);
                        underlyingID = (underParam == null ? null : underParam.getUnderlyingConid());
                  }

                  // With no underlying at all, the new node itself becomes the ultimate
                  // underlying.
                  setUltimateUnderNode(node);
            }
            
            ((VarPortfolio) portfolio()).setPosition(cid, posn);
      }

      /**
       * Returns false without touching the tree when no position is stored for the contract, so a
       * leftover node without a position is not pruned here.
       */
      public boolean removePosition(ContractID cid)
      {
            PositionIf posn = getPosition(cid);
            if (posn != null) 
            {
                  return removePosition(posn);
            }
            
            return false;
      }

      /**
       * The result reports only whether the portfolio held the contract; the tree walk runs either
       * way.
       */
      public boolean removePosition(PositionIf posn)
      {
            ContractID cid = posn.getConid();
            // remove from varportfolio
            boolean removed = ((VarPortfolio) portfolio()).removePosition(cid);
            
            // walk up towards the root, pruning childless nodes that hold no nonzero position
            PortfolioHierarchyTreeNode node = getNode(cid);
            // The walk goes all the way to the root even after a node is kept, so an ancestor
            // whose last child was pruned lower down is pruned too when it holds no position.
            // Example: removing the only option under a future with no position drops the option,
            // then the future, then any similarly empty ancestors.
            while (node != null && !node.isRoot())
            {
                  PortfolioHierarchyTreeNode nextNodeUp = null;
                  ContractID contID = node.getConid();
                  PositionIf pi = getPosition(contID);
                  
                  if (node.getChildren().size() == 0)
                  {
                        // The position just removed is gone, so the starting node is pruned
                        // whenever it has no children, while ancestors holding a nonzero position
                        // survive.
                        if (pi == null || BigDecimal.ZERO.equals(pi.getSize()))
                        {
                              node.getParent().removeChild(node);
                              // Dropping the contract from both lookup maps means a later add
                              // rebuilds its node and chain from scratch.
                              nodeMap.remove(contID);
                              primaryNodeMap.remove(contID);
                        }
                  }
                  nextNodeUp = node.getParent();
                  node = nextNodeUp;
            }

            
            // if not removed, return failure
            return removed;
      }
      
      public boolean isEmpty()
      {
            return ((VarPortfolio) portfolio()).isEmpty();
      }

        
    /** Update position key'ed as the position's contract ID; a zero size removes it.
     * @param posn new position value to use for this contract ID
     */
      public void updatePosition(PositionIf posn)
      {
            // compareTo treats a zero of any scale, such as 0.00, as zero, so it routes to
            // removal.
            int comp = BigDecimal.ZERO.compareTo(posn.getSize());
            if (comp != 0)
            {
                  addPosition(posn);
            }
            else
            {
                  removePosition(posn);
            }
      }
      
    /** Update position key'ed as the position's contract ID, even if it is not in the current set of positions.
     * @param posn new position value to use for this contract ID
     */
      public void modifyPosition(PositionIf posn)
      {
            // An absent contract goes straight to addPosition, so a zero-size update for it
            // changes nothing instead of walking the tree; otherwise the size decides between
            // replace and remove.
            if (getPosition(posn.getConid()) == null)
            {
                  addPosition(posn);
                  return;
            }
            updatePosition(posn);
      }

      public PositionIf getPosition(ContractID cid)
      {
            return ((VarPortfolio) portfolio()).getPosition(cid);
      }
      
      public Set getPositions()
      {
            return portfolio().getPositions();
      }

      /**
       * Climbs until the next parent is the root or a virtual node and returns the contract
       * reached; a contract not in the tree gives null. Example: option under future under index
       * directly below root yields the index, but yields the future if the index is virtual.
       */
      public ContractID getGenericUltimateUnderlying(ContractID cid)
      {
            PortfolioHierarchyTreeNode upNode = getNode(cid);
            while (upNode != null) 
            {
                  if (upNode.getParent().isRoot())
                     break; 
                  PortfolioHierarchyTreeNode parent = upNode.getParent();
                  if (parent.isVirtual())
                     break;
                  upNode = upNode.getParent();
            }
            if (upNode == null)
               return null; 
            return upNode.getConid();
      }


      /**
       * Absent contracts report 0.0, and the BigDecimal size is converted to double, so very
       * precise sizes may round.
       */
      @Override
      protected double getPositionSize(ContractID conID)
      {
            return ((VarPortfolio) portfolio()).getPositionSize(conID);
      }


      
      /**
       * Registers the node only in nodeMap and links it to no parent; the caller must attach it.
       */
      private PortfolioHierarchyTreeNode createNode(ContractID cid, String scenarioId, boolean noPrice)
      {
            PortfolioHierarchyTreeNode node = 
                  new PortfolioHierarchyTreeNode(scenarioId, cid);
            node.isNoPrice(noPrice);
            
           nodeMap.put(cid, node);
    
           return node;
      }

      /**
       * Prints a node, its direct children and a separator to standard error, then recurses into
       * each child, so every non-root node appears once in its parent's list and once as a
       * heading.
       */
      @SuppressWarnings("unchecked")
      protected static void showTree(PortfolioHierarchyTreeNode root)
      {
            if (root == null)
            {
                  System.err.println("null!");
                  return;
            }
            
            System.err.println(nodeToString(root) + "--->");

            Set children = root.getChildren();
            
            for (Iterator iter = children.iterator(); iter.hasNext(); )
            {
                  PortfolioHierarchyTreeNode elt = (PortfolioHierarchyTreeNode) iter.next();

                  System.err.println(nodeToString(elt));
            }
            
            System.err.println("------------------------");
            
            for (Iterator iter = children.iterator(); iter.hasNext(); )
            {
                  PortfolioHierarchyTreeNode elt = (PortfolioHierarchyTreeNode) iter.next();
                  showTree(elt);
            }
      }
      
      protected static String nodeToString(PortfolioHierarchyTreeNode node)
      {
            if (node == null) return "null";
            
            ContractID cid = node.getConid();
            // A negative numeric contract ID marks the root node.
            if (cid.getConid() < 0) // root node
            {
                  return "root";
            }
            else
            {
                  return PscanEnvironment.getInstance().getDebugStringForContract(cid,node.getScenarioId());
            }
      }

      
      /**
       * Positions live in a synchronized map, so each single call is atomic, but multi-step
       * sequences in the outer class, such as check then add, are not.
       */
      class VarPortfolio implements VarPortfolioIf
      {
            private final Map positions;
            private final String scenarioId;
            
            public VarPortfolio(String scenarioId) 
            {
                  positions = Collections.synchronizedMap(new HashMap());
                  this.scenarioId = scenarioId;
            }
            
            
            public boolean hasPosition(ContractID cid)
            {
                  // True only for a stored nonzero size; an entry with size zero counts as no
                  // position.
                  return getPositionSize(cid) != 0.0d;
            }
            
            public double getPositionSize(ContractID conID)
            {
                  PositionIf posn = (PositionIf) positions.get(conID);
                  if (posn == null) return 0.0d;
                  return posn.getSize().doubleValue();
            }
            
            public void setPosition(ContractID conID, PositionIf posn)
            {
                  positions.put(conID, posn);
            }
                
            public boolean removePosition(ContractID cid)
            {
                  return positions.remove(cid) != null;
            }
            
            public PositionIf getPosition(ContractID cid)
            {
                  return (PositionIf) positions.get(cid);
            }
            
            public String getScenarioId()
            {
                  return scenarioId;
            }        
            
            public boolean isEmpty()
            {
                  return positions.isEmpty();
            }
            
            public Set getPositionConids()
            {
                  // The returned set is a read-only live view of the keys, so it reflects later
                  // adds and removes.
                  return Collections.unmodifiableSet(positions.keySet());
            }
            
            public Set getPositions()
            {
                  Set positionSet = new HashSet();
                  // toArray copies the values under the map's lock, so the returned set is a
                  // snapshot that later changes do not affect.
                  PositionIf posns[] = (PositionIf[]) positions.values().toArray(new PositionIf[0]);
                  
                  for (int i=0; i<posns.length; i++)
                  {
                        PositionIf pi = posns[i];
                        
                        positionSet.add(pi);
                  }
                  
                  return positionSet;
            }      
      
      }

}
