/*
 * Tree node of the market value table: a root node with no parent holds child nodes, each wrapping
 * a PortfolioPosition and a row key built from currency and account. Children stay sorted through
 * compareWith, which puts the BASE currency last and otherwise orders by currency, then account.
 * addRowsTo emits the children as model rows, getDrillDownState tells how a row sits in the tree,
 * and mergePosition folds further positions into a CombinedPosition.
 */
package jalrotor.marketvalue;

import jalrotor.PortfolioPosition;
import jalrotor.portfolio.DrillDownState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import jutils.StringUtils;

public class PositionNode implements Comparable
{
    private PortfolioPosition position;
    private boolean expanded;
    private final ArrayList children = new ArrayList();
    private String key;
    private PositionNode parent;

    PortfolioPosition getPosition()
    {
        return position;
    }

    boolean isExpanded()
    {
        return expanded;
    }

    String getCurrency()
    {
        return position.getCurrency();
    }

    String getKey()
    {
        return key;
    }

    /**
     * Throws IndexOutOfBoundsException when there are no children; getDrillDownState calls it on
     * the parent of a non-root node.
     */
    PositionNode getLastChild()
    {
        return (PositionNode)children.get(children.size() - 1);
    }

    public boolean isRoot()
    {
        return parent == null;
    }

    PositionNode(PositionNode node, PortfolioPosition position)
    {
        this.parent = node;
        this.position = position;
        key = MarketValueTable.genRowValueKey(position.getCurrency(), position.getAccount());
    }

    /**
     * Only the direct children become rows, in sorted order; neither this node nor deeper
     * descendants are added.
     */
    public void addRowsTo(MarketValueModel model)
    {
        for (Iterator iterator = children.iterator(); iterator.hasNext();)
        {
            PositionNode marketvaluenode = (PositionNode) iterator.next();
            model.addRow(marketvaluenode);
            if(MarketValueColumn.flag)
                break;
        }

    }

    void toggleExpanded()
    {
        boolean expand = (expanded);
        if(!MarketValueColumn.flag)
            expand = !expand;
        expanded = expand;
    }

    public void addChild(PositionNode node)
    {
        // The list is re-sorted on each insert, and this is the only place children are added, so
        // they always stay in compareWith order.
        children.add(node);
        Collections.sort(children);
    }

    /**
     * Example: currencies EUR, BASE and CAD sort as CAD, EUR, BASE; two EUR rows are then ordered
     * by their accounts.
     */
    public int compareWith(PositionNode node)
    {
        boolean expCur = position.getCurrency().equals("BASE");
        boolean expOrig = node.position.getCurrency().equals("BASE");
        // the base currency row sorts after all others
        if(expCur && !expOrig)
            return 1;
        if(expOrig && !expCur)
            return -1;
        int i = position.getCurrency().compareTo(node.position.getCurrency());
        if(i == 0)
            i = position.getAccount().compareWith(node.getPosition().getAccount());
        return i;
    }

    @Override
    public String toString()
    {
        return position.getCurrency() + " " + position.getAccount();
    }

    public DrillDownState getDrillDownState()
    {
        PositionNode positionNode = this;

        // A root shows no drill-down state when it has no children or its single child is a
        // summary account; otherwise the expanded flag chooses the state.
        if(positionNode.isRoot())
        {
            if(children.size() == 0)
                return DrillDownState.NONE;
            if(children.size() == 1 && ((PositionNode) children.get(0)).position.getAccount().isSummary())
                return DrillDownState.NONE;
            return expanded ? DrillDownState.EXPANDED : DrillDownState.COLLAPSED;
        }
        // Identity comparison with the parent's last child, so only the final child in sorted
        // order gets EXP_LAST.
        positionNode = parent.getLastChild();
        return positionNode == this ? DrillDownState.EXP_LAST : DrillDownState.EXP_CONTINUE;
    }

    /**
     * Checks this node's own key first, then the direct children only, returning the first match
     * or null; grandchildren are not searched.
     */
    public PositionNode findChildByKey(String key)
    {
        PositionNode positionNode = this;

        String positionNodeKey = positionNode.key;

        boolean searchingNodeKeyEqualGivenKey = positionNodeKey.equals(key);

        if(!MarketValueColumn.flag)
        {
            if(searchingNodeKeyEqualGivenKey)
            {
                return this;
            }
        }

        for (PositionNode child: (ArrayList<PositionNode>) positionNode.children) {
            PositionNode searching = child;
            String searchingKey = searching.key;

            if (!searchingKey.equals(key))
                continue;

            searching = child;

            return searching;
        }
        return null;
    }

    /**
     * With the same account, a CombinedPosition absorbs pos, and any other position is simply
     * replaced by pos. With a different account, an existing CombinedPosition absorbs pos;
     * otherwise a new one is built from the old position and pos. Example: a node for account A
     * merging account B becomes A+B, and a later update for B then overwrites B's entry in that
     * combination.
     */
    public void mergePosition(PortfolioPosition pos)
    {
        boolean mergePosDetailEqualGivenPosDetail = position.getAccount().equals(pos.getAccount());
        if(!MarketValueColumn.flag)
        {
            boolean shouldReplacePosition = false;
            if(mergePosDetailEqualGivenPosDetail)
            {
                PositionNode positionNode = this;
                if(!MarketValueColumn.flag)
                {
                    boolean updatePositionNodeInfoNeeded = positionNode.position instanceof CombinedPosition;

                    if(updatePositionNodeInfoNeeded)
                    {
                        StringUtils.log("incrementing position 2b");
                        CombinedPosition.addPositionTo((CombinedPosition) position, pos);
                        shouldReplacePosition = true;
                    }
                    if(shouldReplacePosition)
                    {
                        return;
                    }
                    positionNode = this;
                }

                positionNode.position = pos;
                return;
            }
            shouldReplacePosition = position instanceof CombinedPosition;
            if(!MarketValueColumn.flag)
            {
                if(shouldReplacePosition)
                {
                    StringUtils.log("incrementing position 2a");
                    CombinedPosition.addPositionTo((CombinedPosition) position, pos);
                    shouldReplacePosition = true;
                }
                if(shouldReplacePosition)
                {
                    return;
                }
            }
        }
        StringUtils.log("incrementing position 1");
        CombinedPosition combinedPosition = new CombinedPosition(this, null);
        CombinedPosition.addPositionTo(combinedPosition, position);
        CombinedPosition.addPositionTo(combinedPosition, pos);
        position = combinedPosition;
    }

    public int compareTo(Object obj)
    {
        return compareWith((PositionNode)obj);
    }
}
