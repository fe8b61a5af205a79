/*
 * A trader layout kind that reports itself as scaled and not full width, and shrinks every column
 * of each layout it creates.
 */
package jcolumn;

import java.util.Iterator;

class ScaledWidthColumn extends OptTraderKind {
	ScaledWidthColumn(String name, int[] forPro, int[] forMM) {
		super(name, forPro, forMM, null);
	}

	@Override
	public boolean isScaled() {
		return true;
	}

	@Override
	public boolean isFullWidth() {
		return false;
	}

	@Override
	public Layout createLayout() {
		Layout layout = super.createLayout();
        Iterator iterator = layout.getColumns().iterator();

        while(iterator.hasNext()) {
            Column column = (Column)iterator.next();
            // Each width becomes 70% of its value, truncated toward zero: 100 becomes 70, and 15
            // becomes 10 because 10.5 is cut down.
            column.setWidth((int)((double)column.getWidth() * 0.7));
        }

		return layout;
	}
}
