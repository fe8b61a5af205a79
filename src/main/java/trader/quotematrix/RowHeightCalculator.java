/*
 * Computes the tallest base preferred height among the QuoteMatrixPanel2 children of one
 * container, and wraps quote matrix tables in new QuoteMatrixPanel2 instances tied to this
 * calculator.
 */
package trader.quotematrix;

import java.awt.Component;

import javax.swing.JPanel;

import obtator.veldaren.Flags;

class RowHeightCalculator extends Flags {

    /**
     * The container whose direct children are scanned; only QuoteMatrixPanel2 children count.
     */
    private final JPanel panel;

    public JPanel createPanel(final QuoteMatrixTable table) {
        // Each call builds a new panel; wrap returns the same kind of result.
        return new QuoteMatrixPanel2(this, table);
    }

    /** The table in the panel that sizes its rows. */
    public JPanel wrap(QuoteMatrixTable table) {
        return createPanel(table);
    }

    public RowHeightCalculator(int margin, JPanel panel, int lines) {
        // Flags receives margin, then lines, then 0, which is a different order from this
        // constructor's parameters.
        super(margin, lines, 0);
        this.panel = panel;
    }

    static int getMaxPanelHeight(RowHeightCalculator calculator) {
        return calculator.computeMaxPanelHeight();
    }

    // Largest base preferred height among the matrix panels of the container
    private int computeMaxPanelHeight() {
        // Starting at Integer.MIN_VALUE means a container with no QuoteMatrixPanel2 child yields
        // Integer.MIN_VALUE rather than 0.
        int maxHeight = Integer.MIN_VALUE;

        Component[] comps = panel.getComponents();

        for (Component comp : comps) {

            QuoteMatrixPanel2 qp = null;
            if(!QuoteMatrixTab.noop){
                if (comp instanceof QuoteMatrixPanel2) {
                    qp = (QuoteMatrixPanel2) comp;
                }else{
                    continue; 
                }
            }
            if(!QuoteMatrixTab.noop){
                if (qp != null) {
                    int height = QuoteMatrixPanel2.basePreferredSizeOf(qp).height;
                    if(!QuoteMatrixTab.noop){
                        if (height > maxHeight) {
                            maxHeight = height;
                        }
                    }
                }
            }
            if(QuoteMatrixTab.noop){
                break;
            }
        }

        
        return maxHeight;
    }
}
