/*
 * Keeps a newswire panel's table in step with its source. When the source has data, the rows are
 * rebuilt or the change is passed on, and the table is shown. Otherwise the rows are cleared, and
 * a placeholder appears if the table is left empty.
 */
package feature.rss.newswire;

import javax.swing.JRootPane;
import javax.swing.event.TableModelEvent;

import jclient.Notice;

import trader.common.ui.TableChangeBase;

  class NewswireTableListener extends TableChangeBase
  {
    final NewswireOwnerBinding owner;

    @Override
    public void refreshTable()
    {
      if (NewswirePanel.hasData(this.owner.source)) {
        // refreshTable remaps every row through ROW_MAPPER and reports a full change with a null
        // event. tableChanged only forwards the incoming event, without remapping.
        getModel().setRows(NewswirePanel.ROW_MAPPER.map(this.owner.source, this.owner.config));
        super.tableChanged(null);
        NewswirePanel.showTable(this.owner.panel);
      } else {
        clearRows();
        NewswirePanel.clearTable(this.owner.panel);
        if (!NewswirePanel.hasRows(NewswirePanel.getTable(this.owner.panel))) {
          NewswirePanel.showPlaceholder(this.owner.panel);
        }
      }
    }

    @Override
    public void tableChanged(TableModelEvent event)
    {
      if (NewswirePanel.hasData(this.owner.source)) {
        super.tableChanged(event);
        NewswirePanel.showTable(this.owner.panel);
      } else {
        clearRows();
        if (!NewswirePanel.hasRows(NewswirePanel.getTable(this.owner.panel))) {
          NewswirePanel.showPlaceholder(this.owner.panel);
        }
      }
    }

    NewswireTableListener(NewswireOwnerBinding owner, JRootPane panel, Notice markerId, CScreenKind notation)
    {
      super(panel, markerId, notation);
      this.owner = owner;
    }
  }
