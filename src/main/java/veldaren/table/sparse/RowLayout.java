/*
 * Extends FlowLayout so the alignment is given as a sign and the gaps through named setters; a new
 * layout starts with both gaps at zero.
 */
package veldaren.table.sparse;

import java.awt.FlowLayout;

/**
 * Lays the components out left to right in a row, with gaps between them and around the row.
 * The alignment is -1 for left, 0 for centre and 1 for right.
 */
public class RowLayout extends FlowLayout {

    public RowLayout() {
        super(-1, 0, 0);
    }

    @Override
    public void setAlignment(int alignment) {
        // Only the sign counts: -5 gives LEFT, 0 gives CENTER and 3 gives RIGHT.
        super.setAlignment(alignment < 0 ? FlowLayout.LEFT : alignment > 0 ? FlowLayout.RIGHT : FlowLayout.CENTER);
    }

    public void setHorizontalGap(int gap) {
        setHgap(gap);
    }

    public void setVerticalGap(int gap) {
        setVgap(gap);
    }
}
