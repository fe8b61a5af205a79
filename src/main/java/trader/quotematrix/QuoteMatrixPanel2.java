package trader.quotematrix;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Panel wrapped around a QuoteMatrixTable together with its table header.
 */
class QuoteMatrixPanel2 extends JPanel {

    /**
     * Read by getPreferredSize to look up the height this panel should reach at least.
     */
    final RowHeightCalculator owner;

    QuoteMatrixPanel2(RowHeightCalculator owner, QuoteMatrixTable table) {
        super(new BorderLayout());
        this.owner = owner;

        // When KEEP is set, the panel stays empty and only the owner's height shapes its size.
        if (!QuoteMatrixTab.KEEP) {
            // Analyst actions pages are shown without the table header
            if (!table.page().getContext().isAnalystActions()) {
                add(table.getTableHeader(), BorderLayout.NORTH);
            }
            add(table, BorderLayout.CENTER);
        }
    }

    /**
     * Grows the preferred height up to the height given by the owner.
     */
    @Override
    public Dimension getPreferredSize() {
        Dimension pref = super.getPreferredSize();


        // The owner's height only raises the preferred height, never lowers it; a smaller value
        // leaves the layout's own height.
        int maxH = RowHeightCalculator.getMaxPanelHeight(owner);
        if (maxH > pref.height) {
            pref.height = maxH;
        }

        return pref;
    }

    // The panel's own preferred size, without the owner's height
    private Dimension getBasePreferredSize() {
        return super.getPreferredSize();
    }

    static Dimension basePreferredSizeOf(QuoteMatrixPanel2 panel) {
        return panel.getBasePreferredSize();
    }

}
