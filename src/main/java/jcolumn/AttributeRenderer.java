package jcolumn;

import jclient.Order;


/**
 * Marks rows whose order carries a hint; the hint is the label of the icon.
 */
final class AttributeRenderer extends CellDecorator {
	AttributeRenderer() {
		super(null);
	}

	@Override
	protected trader.common.Icon2 getIcon() {
		return trader.common.ImageCatalog.HINT_ICON;
	}

	@Override
	protected boolean showsLabel() {
		return true;
	}

	@Override
	protected String decorate(String text, Layout layout, Row row, CellContent cell) {
		// The cell text is replaced by an empty string, so the hint shows only as the icon's
		// label.
		return "";
	}

	@Override
	protected boolean isApplicable(Row row, CellContent cell) {
		Order order = row.getOrder();
		// An empty hint counts as none, so the icon appears only when there is text for its label.
		return order != null && order.getHintText() != null && order.getHintText().length() > 0;
	}

	@Override
	protected String getLabelText(Layout layout, Row row) {
		return row.getOrder().getHintText();
	}
}
