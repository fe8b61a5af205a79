package trader.quotematrix;

import java.awt.Color;

import veldaren.table.StyledTextCell;

/**
 * A text cell of a quote matrix grid; it knows the grid it was made for.
 */
class ResolveTarget extends StyledTextCell {

    final QuoteMatrixView view;

    ResolveTarget(QuoteMatrixView view, int index, String text, Color color) {
        super(null, index, text, color);
        // The view is kept beside the index, text and color handed to the styled cell.
        this.view = view;
    }
}
