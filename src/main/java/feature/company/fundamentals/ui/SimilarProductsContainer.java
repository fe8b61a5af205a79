package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The card that holds the similar products panel; the first time it is shown with results, the
 * similar products intro tip is offered once.
 */
class SimilarProductsContainer extends JPanel {
	final SimilarProductsPanel similarProducts;

	SimilarProductsContainer(SimilarProductsPanel similarProducts) {
		super(new BorderLayout());
		this.similarProducts = similarProducts;
		add(similarProducts, BorderLayout.CENTER);
	}

	/** Shows or hides the results; shown results get the intro tip when it was not seen yet. */
	void setShowing(boolean showing) {
		similarProducts.setShowing(showing);
		// The tip is only offered when the panel has a products view. It runs later on the event
		// thread, after the pending events.
		if (showing && SimilarProductsPanel.productsViewOf(similarProducts) != null) {
			SwingUtilities.invokeLater(new UpgradeHistoryTask(this));
		}
	}
}
