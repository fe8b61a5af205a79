/*
 * Base for the PM scanner columns. It fixes their width at 40 and their alignment at 4, places
 * them in the PM category by default, and takes their tick tags from the layout's features. It
 * also owns the static flag. While that flag is false, the subclasses null-check contracts and
 * features and cache their comparators.
 */
package jcolumn.pm;

import jcolumn.ColumnCategory;
import jcolumn.ColumnContext;
import jcolumn.Layout;
import jcolumn.MarketScannerColumn;
import jcolumn.PmColumnMarker;

import torlerel.TickTag;

import ji18n.Language;

public abstract class AbstractPMColumn extends MarketScannerColumn implements PmColumnMarker
{
  /**
   * Shared by every PM column; each subclass reads it once at the start of each method.
   */
  public static boolean flag = false;

  public TickTag[] getTickTags(Layout layout)
  {
    // The tags come from the layout's features, not from the column, so the same column can
    // subscribe to different tags in different layouts.
    return layout.getContext().getFeatures().pmTickTags();
  }

  public AbstractPMColumn(int commandID, int documentationRef, ColumnContext columnContext)
  {
    super(commandID, documentationRef, columnContext);
    m_width = 40;
    setAlignment(4);
  }

  public AbstractPMColumn(int commandID, int documentationRef)
  {
    this(commandID, documentationRef, ColumnCategory.PM);
  }

  /**
   * The tooltip is built from m_title, so subclasses call this only after setting the title.
   */
  protected void setTooltip(){
    m_toolTip = Language.format("Column_Tip_TOMSBOND_only", new String[]
    {
      m_title
    });
  }

  /** The column's value for the row object; null when it is not a column row. */
  public Object valueOf(Object row)
  {
    return row instanceof jclient.ColumnRow ? getValue((jclient.ColumnRow) row) : null;
  }
}
