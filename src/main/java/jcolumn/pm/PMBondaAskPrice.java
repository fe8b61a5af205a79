/*
 * Shows the PM ask price that the row contract's PmFeature reports. While AbstractPMColumn.flag is
 * false, a missing contract or feature gives a null cell. Sorting uses a PmFeatureComparator that
 * is built on first request and then reused. Cells are drawn with a white foreground.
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

public class PMBondaAskPrice extends AbstractPMColumn
{
  /**
   * This field is transient, so it is not serialized; after deserialization it starts null and is
   * rebuilt on the next sort request.
   */
  private transient PmFeatureComparator comparatorCache;

  public PMBondaAskPrice()
  {
    super(88, 1188);
  }

  @Override
  public void updateColumn(AppContext appContext, Layout layout, int initState)
  {
    // The fixed 88 replaces initState and matches the constructor's command id.
    super.updateColumn(appContext, layout, 88);
    m_title = Language.get("Parm_Bonda_Ask_Price");
    // This must follow the title assignment, because the tooltip text embeds m_title.
    setTooltip();
  }

  @Override
  public Object getValue(ColumnRow row)
  {
    boolean flag = AbstractPMColumn.flag;
    Contract2 contract = row.getContract();

    // While the flag is false, a row with no contract or with no PmFeature returns null before the
    // ask price is read.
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

    return pmFeatureCheck.getAskPrice(row.getContract());
  }

  @Override
  public Comparator getComparator(SortSpec sortSpec)
  {
    // The first call creates the comparator from its sortSpec. Later calls return that same
    // instance and ignore any new sortSpec.
    PmFeatureComparator comparatorCacheCopy = comparatorCache;
    boolean flag = AbstractPMColumn.flag;

    if(!flag)
    {
      if(comparatorCacheCopy == null)
      {
        comparatorCache = new PmFeatureComparator(sortSpec);
      }  

      comparatorCacheCopy = comparatorCache;
    }

    return comparatorCacheCopy;
  }

  @Override
  public void customizeRenderer(ColumnRow columnRow, boolean selected, Component component)
  {
    super.customizeRenderer(columnRow, selected, component);
    // Setting white after the superclass call overrides whatever foreground the superclass chose.
    component.setForeground(Color.WHITE);
  }
}
