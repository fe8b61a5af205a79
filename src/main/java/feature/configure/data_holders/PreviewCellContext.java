package feature.configure.data_holders;

import feature.fx.cell.ColorModel;
import feature.fx.cell.FieldPainter;

/**
 * What a preview cell paints with: the price field, the sample prices, the painter, the marked
 * side and the colour scheme.
 */
class PreviewCellContext {
	private final PriceField field;
	private final PriceStore store;
	private final FieldPainter painter;
	/**
	 * Shared with whoever marks a side; the cell reads it on each paint.
	 */
	private final SelectableField selection;
	private final ColorModel colorModel;

	/**
	 * All five parts are fixed here; the marked side and the sample prices change inside their own
	 * objects.
	 */
	PreviewCellContext(PriceField field, PriceStore store, FieldPainter painter, SelectableField selection,
			ColorModel colorModel) {
		this.field = field;
		this.store = store;
		this.painter = painter;
		this.selection = selection;
		this.colorModel = colorModel;
	}

	PriceField getField() {
		return field;
	}

	PriceStore getStore() {
		return store;
	}

	FieldPainter getPainter() {
		return painter;
	}

	SelectableField getSelection() {
		return selection;
	}

	ColorModel getColorModel() {
		return colorModel;
	}
}
