/*
 * Table model with one column that turns the dialog's section entries into rows, placing each
 * shown section after its type's heading. Rows are rebuilt from the dialog's current state
 * whenever fireTableDataChanged is called.
 */
package feature.company.fundamentals;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ji18n.Language;

import trader.common.tag.ActionTag;

class SectionTableModel extends AbstractTableModel
{
  private final ArrayList rows;
  {
    this.rows = new ArrayList();
  }

  @Override
  public void fireTableDataChanged()
  {
    // Rebuilding before notifying makes the table read the new row list.
    rebuildRows();
    super.fireTableDataChanged();
  }

  // Lists each shown section below its group heading
  private void rebuildRows()
  {
    this.rows.clear();
    for (Iterator itr = FundamentalsSectionDialog.getSections(dialog).iterator();itr.hasNext();)
    {
      final SectionEntry value = (SectionEntry)itr.next();
      if (value.getSection().getDataStatus().isEnabled() || FundamentalsSectionDialog.isShowDisabled(dialog))
      {
        final ActionTag tag = value.getSection().getDataStatus().getSectionType().tag();
        // A heading is added only the first time its tag appears: sections A and C of type X with
        // B of type Y between them give X-heading, A, Y-heading, B, C.
        if (!this.rows.contains(FundamentalsSectionDialog.getGroups(this.dialog).get(tag)))
        {
          rows.add(FundamentalsSectionDialog.getGroups(this.dialog).get(tag));
        }
        rows.add(value);
      }
    }
  }

  public int getRowCount()
  {
    return this.rows.size();
  }

  public int getColumnCount()
  {
    return 1;
  }

  @Override
  public String getColumnName(int column)
  {
    return Language.translate("Description");
  }

  public Object getValueAt(int rowIndex, int columnIndex)
  {
    return this.rows.get(rowIndex);
  }
   final FundamentalsSectionDialog dialog;


  SectionTableModel(final FundamentalsSectionDialog fundamentalsSectionDialog) {
    super();
    dialog = fundamentalsSectionDialog;
    rebuildRows();
  }


}
