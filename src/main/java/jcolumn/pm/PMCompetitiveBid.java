/*
 * Shows the PM competitive bid that the row contract's PmFeature reports, colored with the
 * feature's bid color. getBidColor is static and returns null when the contract or feature is
 * missing while AbstractPMColumn.flag is false. On a null color, customizeRenderer keeps the
 * superclass foreground. Sorting uses a lazily created PmFeatureBidComparator that is cached in a
 * transient field.
 */
package jcolumn.pm;

import java.awt.Color;
import java.awt.Component;
import java.util.Comparator;

import feature.pm.PmFeature;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;

import jcolumn.Layout;
import jcolumn.sort.SortSpec;

import ji18n.Language;

public class PMCompetitiveBid extends AbstractPMColumn
{
  /**
   * Not serialized; it starts null after deserialization and is recreated by getComparator.
   */
  private transient PmFeatureBidComparator comparatorCache;

  public PMCompetitiveBid()
  {
    super(90, 1190);
  }

  @Override
  public void updateColumn(AppContext appContext, Layout layout, int initState)
  {
    // Command id 90 is always passed, not the caller's initState.
    super.updateColumn(appContext, layout, 90);
    m_title = Language.get("Parm_Competitive_Bid");
    // Called after m_title is assigned, because the tooltip text embeds the title.
    setTooltip();
  }

  @Override
  public Comparator getComparator(SortSpec sortSpec)
  {
    // Only the first call's sortSpec shapes the comparator; every later call gets the same cached
    // instance.
    PmFeatureBidComparator comparatorCacheCopy = comparatorCache;
    boolean flag = AbstractPMColumn.flag;

    if(!flag)
    {
      if(comparatorCacheCopy == null)
      {
        comparatorCache = new PmFeatureBidComparator(sortSpec);
      }  

      comparatorCacheCopy = comparatorCache;
    }

    return comparatorCacheCopy;
  }

  @Override
  public Object getValue(ColumnRow row)
  {
    boolean flag = AbstractPMColumn.flag;
    Contract2 contract = row.getContract();

    // While the flag is false, rows without a contract or PmFeature give null instead of a
    // competitive bid.
    if(!flag)
    {
      if(contract == null)
        return null;

      contract = row.getContract();
    }

    PmFeature pmFeature = contract.getPmFeature();

    if(!flag)
    {
      if(pmFeature == null)
        return null;

      pmFeature = row.getContract().getPmFeature();
    }

    PmFeature pmFeatureCheck = pmFeature;

    return pmFeatureCheck.getCompetitiveBid(row.getContract());
  }

  @Override
  public void customizeRenderer(ColumnRow columnRow, boolean selected, Component component)
  {
    // Fetched before the superclass renders and applied after it, so a non-null bid color replaces
    // the default foreground.
    Color color = getBidColor(columnRow);
    super.customizeRenderer(columnRow, selected, component);

    if(color != null)
    {
      component.setForeground(color);
    }
  }

  /**
   * This is public and static so callers outside this column can reuse it. While the flag is
   * false, it returns null for a row with no contract or with a contract lacking a PmFeature.
   * Otherwise it returns the feature's bid color.
   */
  public static Color getBidColor(ColumnRow columnRow)
  {
    boolean flag = AbstractPMColumn.flag;
    Contract2 contract = columnRow.getContract();
    PmFeature pmFeature;

    if(!flag)
    {
      if(contract == null)
      {
        pmFeature = null;
      }
      else
      {
        contract = columnRow.getContract();
        pmFeature = contract.getPmFeature();
      }
    }
    else
    {
      pmFeature = contract.getPmFeature();
    }

    PmFeature pmFeatureCheck1 = pmFeature;
    PmFeature pmFeatureCheck2 = pmFeatureCheck1;
    Color returnColor;

    // A null here tells customizeRenderer to leave the foreground as the superclass set it.
    if(!flag)
    {
      if(pmFeatureCheck2 == null)
      {
        returnColor = null;
      }
      else
      {
        pmFeatureCheck2 = pmFeatureCheck1;
        returnColor = pmFeatureCheck2.getBidColor();
      }
    }
    else
    {
      returnColor = pmFeatureCheck2.getBidColor();
    }

    return returnColor;
  }
}
