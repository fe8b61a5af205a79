/*
 * Ticker column whose dynamic colours can be switched off per instance. applyDynamicColors clears
 * the cell's colours while the prohibit flag is set and otherwise delegates to updateColors.
 */
package jcolumn;

import java.awt.Component;

import jclient.ColumnRow;

public abstract class TickerColumnWithDynamicColors extends TickerColumn implements DynamicColorsSupport
{
  private boolean m_prohibitDynamicColors = false;
  /** The colours the column draws with when no value marks a cell: its own defaults. */
  protected final Column m_colors = this;
  public boolean getProhibitDynamicColors()
  {
    return m_prohibitDynamicColors;
  }

  public void setProhibitDynamicColors(boolean prohibitDynamicColors)
  {
    m_prohibitDynamicColors = prohibitDynamicColors;
  }

  public void updateColors(ColumnRow row, Component comp) { applyColors(row, comp); }

  public TickerColumnWithDynamicColors(int code, int widthId, ColumnContext grp)
  {
    super(code, widthId, grp);
  }

  @Override
  public void applyDynamicColors(ColumnRow row, boolean isSelected, Component comp)
  {
    // The flag starts false, so colours are applied until setProhibitDynamicColors(true) is
    // called.
    if (m_prohibitDynamicColors) {
      clearColors(comp);
    } else
    {
      updateColors(row, comp);
    }
  }
}
