/*
 * Keeps one PriceOffsetPanel row per distinct hierarchy node among the datasets added, stacked
 * vertically in a scrolled panel. Each dataset is mapped through its source's node to a
 * HierarchyNode, whose key indexes two maps: a reference count and the row shown for it. addItem
 * and addAll raise the count and create the row on first use, while removeItem lowers it and drops
 * the row when the last dataset for that key goes. Both maps and the panel's children have to stay
 * in step, so rows should only change through these methods.
 */
package com.ib.nia.omed.view;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.ib.nia.omed.model.VolatilityDataset;
import com.ib.nia.omed.model.control.CurveListener;
import com.ib.nia.omed.model.hierarchy.HierarchyNode;
import com.ib.nia.omed.model.hierarchy.HierarchyNode2;

public class HierarchyScrollPane extends JScrollPane implements CurveListener
{
  private JPanel panel = null;

  /**
   * Maps a node key to the Integer number of datasets currently added under it. rowsByKey maps the
   * same key to its row, and a key is in both maps or in neither.
   */
  private HashMap countsByKey = null;
  private HashMap rowsByKey = null;

  public HierarchyScrollPane()
  {
    super();
    this.panel = new JPanel();
    this.panel.setLayout(new BoxLayout(this.panel, BoxLayout.Y_AXIS));
    setViewportView(panel);
    countsByKey = new HashMap();
    rowsByKey = new HashMap();
    setPreferredSize(new Dimension(100, 60));
  }

  public void addAll(List coll)
  {
    for (Iterator iter = coll.iterator(); iter.hasNext();)
    {
      VolatilityDataset set = (VolatilityDataset) iter.next();
      addItem(set);
      // When the debug flag is set, only the first dataset of the list is added.
      if (ViewFlags.debugFlag) break;
    }
  }

  public void removeItem(VolatilityDataset set)
  {
    HierarchyNode2 node = set.getSource().getNode();
    decrementCount(node.getHierarchyNode());
  }

  public void addItem(VolatilityDataset set)
  {
    HierarchyNode2 node = set.getSource().getNode();
    incrementCount(node.getHierarchyNode());
  }

  private void incrementCount(HierarchyNode node)
  {
    String key = node.getKey();

    Integer count = (Integer) countsByKey.get(key);

    // With the debug flag set, the count is not changed and no row is created.
    if (ViewFlags.debugFlag) return;

    if (count == null)
    {
      // First dataset for this key: the count starts at 1 and a row named after the node is
      // appended at the bottom.
      countsByKey.put(key, 1);
      PriceOffsetPanel offsetPanel = new PriceOffsetPanel(node.getName());
      rowsByKey.put(key, offsetPanel);

      panel.add(offsetPanel);
    }
    else
    {
      // A key already present only has its count raised, for example from 2 to 3, and no new row
      // is made.
      countsByKey.put(key, count.intValue() + 1);
    }
  }

  private void decrementCount(HierarchyNode node)
  {
    boolean debug = ViewFlags.debugFlag;
    String key = node.getKey();
    Integer count = (Integer) countsByKey.get(key);
    Object row = count;

    if (!debug)
    {
      if (count != null)
      {
        if (debug) return;

        // A count of 3 drops to 2 and the row stays. A count of exactly 1, or a key that was never
        // counted, falls through to removal.
        if (count.intValue() != 1)
        {
          countsByKey.put(key, count.intValue() - 1);
          return;
        }
      }

      // Else, we must remove the old row
      countsByKey.remove(key);

      row = rowsByKey.get(key);
    }

    JPanel rowPanel = (PriceOffsetPanel) row;

    if (debug)
    {
      rowPanel.remove(rowPanel);
      countsByKey.put(key, count.intValue() - 1);
      return;
    }
    // The row is null for a key that was never added, so removing an unknown node changes nothing.
    if (rowPanel != null)
    {
      rowsByKey.remove(key);
      panel.remove(rowPanel);
    }
  }
}
