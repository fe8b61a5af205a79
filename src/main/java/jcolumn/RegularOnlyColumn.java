/*
 * Flags rows in the regular top view whose contract has a notice in the HmdsNotices service,
 * showing the historical-data icon and using the notice text as the label. The service is fetched
 * from the application context on every call rather than held in a field.
 */
package jcolumn;

import jclient.TopView;
import jclient.AppContext;
import jclient.Contract2;

import cybezo.HmdsNotices;

final class RegularOnlyColumn extends CellDecorator {
	RegularOnlyColumn() {
		super(null);
	}

	@Override
	protected String decorate(String text, Layout layout, Row row, CellContent content) {
		return "";
	}

	@Override
	protected trader.common.Icon2 getIcon() {
		return trader.common.ImageCatalog.HISTORICAL_DATA;
	}

	@Override
	protected boolean showsLabel() {
		return true;
	}

	private HmdsNotices getLookupService() {
		return AppContext.instance().getServices().getHmdsNotices();
	}

	/**
	 * Undefined contracts never qualify. The view check runs before the notice lookup, so the
	 * service is queried only for REGULAR rows.
	 */
	@Override
	protected boolean isApplicable(Row row, CellContent cell) {
		return Contract2.isUndefined(row.getContract()) ? false : row.getTopView() == TopView.REGULAR && this.getLookupService().hasNotice(row.getContract());
	}

	@Override
	protected String getText(Layout layout, Row row, CellContent content) {
		return content.hasCustomFields() ? "" : super.getText(layout, row, content);
	}

	/**
	 * Fetches the notice text again rather than reusing the lookup done in isApplicable.
	 */
	@Override
	protected String getLabelText(Layout layout, Row row) {
		return this.getLookupService().getNotice(row.getContract());
	}
}
