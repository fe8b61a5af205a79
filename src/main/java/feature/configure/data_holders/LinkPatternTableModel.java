/*
 * Shows the owner panel's link patterns as a two-column table of name and pattern. Every call
 * reads the list again from the owner instead of using DefaultTableModel's own row storage. Column
 * names come from the owner's static list.
 */
package feature.configure.data_holders;

import javax.swing.table.DefaultTableModel;

import belvalio.ArLinkPattern;
import belvalio.LinkPattern;

class LinkPatternTableModel extends DefaultTableModel {
    final RssSettingsPanel owner;

    public LinkPatternTableModel(RssSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public int getRowCount() {
        // A null pattern list yields an empty table instead of a NullPointerException.
        ArLinkPattern patterns = RssSettingsPanel.getPatterns(this.owner);
        if (patterns == null) {
            return 0;
        }
        return RssSettingsPanel.getPatterns(this.owner).size();
    }

    @Override
    public int getColumnCount() {
        return RssSettingsPanel.getColumnNames().length;
    }

    @Override
    public String getColumnName(int column) {
        return RssSettingsPanel.getColumnNames()[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        LinkPattern p = RssSettingsPanel.getPatterns(this.owner).get(row);
        if (column == 0) {
            return p.getName();
        }
        if (column == 1) {
            return p.getPattern();
        }
        // Columns beyond 1 have no value.
        return null;
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        LinkPattern p = RssSettingsPanel.getPatterns(this.owner).get(row);
        if (column == 0) {
            // The cell value is stored as its toString form.
            p.setName(value.toString());
            fireTableCellUpdated(row, column);
            return;
        }
        if (column == 1) {
            // An edit in any other column leaves the pattern as it was but still fires a cell
            // update.
            p.setPattern(value.toString());
        }
        fireTableCellUpdated(row, column);
    }
}
