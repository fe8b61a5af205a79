package feature.company.fundamentals.ui;

/**
 * Opens the first selected similar product: the selection action of a similar products popup.
 */
class OpenAction extends SelectionActionListener {

	OpenAction(CustomTablePopup host, SimilarProductsPanel panel) {
		super(host, panel);
	}
}
