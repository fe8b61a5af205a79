/*
 * Checks that TableConfiguration's captureFrom and applyTo carry column widths and order from one
 * table to another through XmlGenerator and XmlParser. Columns are matched by identity, and a
 * table that forbids reordering keeps its order.
 */
package belvalio;

import static org.junit.Assert.assertEquals;

import javax.swing.table.DefaultTableModel;

import jtable.basic.PointList;
import jtable.layout.ResolveTarget;
import mivalia.XmlGenerator;
import mivalia.XmlParser;

import org.junit.Test;

/** Saved column widths and order of a table are put back on a new table of the same columns. */
public class TableConfigurationTest {

    /**
     * Three columns over two empty rows; getColumnId gives each model column a fixed id by model
     * index, whatever its view position.
     */
    private static class Quotes extends DefaultTableModel implements ResolveTarget {
        Quotes() {
            super(new Object[] {"Symbol", "Bid", "Ask"}, 2);
        }

        public String getColumnId(int column) {
            return new String[] {"sym", "bid", "ask"}[column];
        }
    }

    /**
     * Header names in view order, separated by spaces, so a moved column shows as a changed
     * string.
     */
    private static String order(PointList table) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < table.getColumnCount(); i++) {
            sb.append(table.getColumnName(i)).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void widthsAndOrderSavedFromOneTableAreAppliedToAnother() {
        PointList shown = new PointList();
        shown.setModel(new Quotes());
        shown.getColumnModel().getColumn(0).setWidth(120);
        shown.getColumnModel().moveColumn(2, 0);
        assertEquals("Ask Symbol Bid", order(shown));
        TableConfiguration saved = new TableConfiguration();
        saved.captureFrom(shown);

        TableConfiguration read = new TableConfiguration();
        // Only what the saved configuration wrote as XML reaches the fresh table.
        XmlParser.parse(read, XmlGenerator.getXml(saved));

        PointList fresh = new PointList();
        fresh.setModel(new Quotes());
        fresh.getColumnModel().getColumn(2).setPreferredWidth(33);
        read.applyTo(fresh);
        assertEquals("Ask Symbol Bid", order(fresh));
        // Ask was pre-sized to 33, but its saved width wins: 75, Swing's default column width,
        // since Ask was never resized in the saved table.
        assertEquals(75, fresh.getColumnModel().getColumn(0).getPreferredWidth());
        // Symbol's 120 was set as the current width, yet it comes back as the preferred width.
        assertEquals(120, fresh.getColumnModel().getColumn(1).getPreferredWidth());
    }

    @Test
    public void aTableWithFixedColumnsKeepsItsOrderAndUnsavedColumnsTheirWidth() {
        PointList fixed = new PointList();
        fixed.setModel(new Quotes());
        fixed.getTableHeader().setReorderingAllowed(false);
        // moveColumn still works when the header forbids dragging, so the saved order is Ask
        // Symbol Bid.
        fixed.getColumnModel().moveColumn(2, 0);
        TableConfiguration saved = new TableConfiguration();
        saved.captureFrom(fixed);

        PointList fresh = new PointList();
        fresh.setModel(new Quotes());
        fresh.getTableHeader().setReorderingAllowed(false);
        fresh.getColumnModel().getColumn(1).setPreferredWidth(40);
        // An empty configuration changes neither the order nor the 40 set on Bid.
        new TableConfiguration().applyTo(fresh);
        assertEquals("Symbol Bid Ask", order(fresh));
        assertEquals(40, fresh.getColumnModel().getColumn(1).getPreferredWidth());
        saved.applyTo(fresh);
        assertEquals("Symbol Bid Ask", order(fresh));
    }

    @Test
    public void aTableWithAHiddenColumnSavesTheColumnsItShows() {
        PointList shown = new PointList();
        shown.setModel(new Quotes());
        shown.getColumnModel().getColumn(1).setWidth(90);
        shown.removeColumn(shown.getColumnModel().getColumn(0));
        TableConfiguration saved = new TableConfiguration();
        saved.captureFrom(shown);

        PointList fresh = new PointList();
        fresh.setModel(new Quotes());
        saved.applyTo(fresh);
        // Bid was the first shown column when saved but is the second here, so the 90 follows the
        // column, not its position.
        assertEquals(90, fresh.getColumnModel().getColumn(1).getPreferredWidth());
    }
}
