/*
 * Shows similar-products scan results for the current fundamentals selection. A RUN_SCANNER
 * selection, or a SectionItem whose status is RUN_SCANNER, starts a scan through the
 * similar-products service. Any other SectionItem shows a results view for a stock
 * similar-products scan. showResults replaces the previous results view: it registers the view's
 * table with the model's table holder and inserts the view's button into the toolbar, and
 * clearResults undoes both steps. The scan listener is added to the service in the constructor and
 * removed in detach and dispose.
 */
package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.company.fundamentals.FundamentalSection;
import feature.company.fundamentals.logic.FundamentalsContext;
import feature.company.fundamentals.logic.ScanSelection;
import feature.company.fundamentals.logic.Selection;
import feature.company.fundamentals.types.DataStatus;
import feature.company.fundamentals.types.SectionItem;
import feature.ui.popup.PopupWindow;

import jclient.AppContext;
import jclient.Contract2;
import jclient.CustomTable;
import jclient.ScannerState;

import belvalio.ScannerContent;

import scanner.AdvancedFilter;
import scanner.Instrument;
import scanner.ScanType;
import scanner.similarproducts.ScanListener;
import scanner.similarproducts.SimilarProductsRunner;
import scanner.similarproducts.SimilarProductsScan;
import scanner.similarproducts.SimilarProductsService;

import trader.common.tag.ActionTag;

public class SimilarProductsPanel extends JPanel {
	private final FundamentalsContext fundamentalsModel;
	private final LegRenderer uiState;
	private SpreadTraderHeaderKind productsView;
	/**
	 * The last selection passed in. rescanCurrent replays it, and scanProducts reads its
	 * ScanSelection, so it has to be set before any scan result is handled.
	 */
	private Selection currentSelection;
	private final ScanListener scanListener = new ScanListenerImpl(this);

	public ScannerState getResultsModel() {
		return productsView != null ? productsView.getState() : null;
	}

	private AppContext getMainApp() {
		return AppContext.getInstance();
	}

	private SimilarProductsService getSimilarProductsService() {
		return getMainApp().getServices().getSimilarProducts();
	}

	SimilarProductsPanel(FundamentalsContext model, LegRenderer buttonModel) {
    super(new BorderLayout());
    fundamentalsModel = model;
    uiState = buttonModel;
		getSimilarProductsService().addListener(scanListener);
  }

  private void rescanCurrent() {
    if (currentSelection != null)
      onSelectionChanged(currentSelection);
  }
  
  void setHighlighted(boolean on) {
		if (productsView != null)
  		productsView.getState().getView().goPink(on);
  }

	void onSelectionChanged(Selection selection) {
		currentSelection = selection;
		DataStatus status = selection.getStatus();
		// A selection whose status is neither RUN_SCANNER nor a SectionItem is recorded in
		// currentSelection but changes nothing on screen.
		if (status == DataStatus.RUN_SCANNER) {
			ScanSelection scanSelection = (ScanSelection)selection.get(ScanSelection.KEY);
      runScan(scanSelection.getSection());
		} else if (selection.getStatus() instanceof SectionItem) {
      SectionItem item = (SectionItem)selection.getStatus();
			if (item.getStatus() == DataStatus.RUN_SCANNER)
        runScan(item.getSection());
      else {
		    ScannerContent params = new ScannerContent();
		    params.setInstrument(Instrument.STOCK);
				params.setParameter(ScanType.SIMILAR_PRODUCTS);
		    showResults(params);
      }
    }
	}

  private void runScan(FundamentalSection section) {
    getMainApp().getServices().getSimilarProducts().scanFor(section, new ScanCallback(this));
  }

	/**
	 * Handles a finished scan only while the manager has a contract, and clears uiState first. A
	 * NONE scan, or a scan whose type differs from the current section's type, is dropped.
	 * Otherwise the runner runs the scan for the contract and reports back to a PendingItem.
	 */
	private void scanProducts(SimilarProductsScan scan) {
		if (!Contract2.isNone(fundamentalsModel.getManager().getContract())) {
			uiState.clear();
			ScanSelection scanSelection = (ScanSelection)currentSelection.get(ScanSelection.KEY);
			if (scan != SimilarProductsScan.NONE)
  			if (scan.getType() == scanSelection.getSection().getType()) {
        	Contract2 contract = fundamentalsModel.getManager().getContract();
          SimilarProductsRunner runner = new SimilarProductsRunner();
    			runner.run(contract, scan, new PendingItem(this, scan));
  			}
		}
	}

	private void showFilteredScan(SimilarProductsScan scan, AdvancedFilter filter) {
		// Runs IdSet on the Swing event dispatch thread, because the scan result can arrive on
		// another thread.
		SwingUtilities.invokeLater(new IdSet(this, scan, filter));
	}
	
	/**
	 * Expects productsView to be non-null. It removes every child of this panel, unregisters the
	 * old table, gives the old view the parent window and takes its button out of the toolbar.
	 * productsView itself is left set.
	 */
	private void clearResults() {
		removeAll();
    fundamentalsModel.getTableHolder().remove(productsView.getTable());
    productsView.setParentWindow(fundamentalsModel.getParentWindow());
    uiState.getToolbar().remove(productsView.getButton());
	}
	
  private void showResults(ScannerContent params) {
  	if (productsView != null)
  		clearResults();
  	productsView = new SpreadTraderHeaderKind(this, params);
  	CustomTable table = productsView.getTable();
  	fundamentalsModel.getTableHolder().add(table);
  	JButton b = productsView.getButton();
  	b.setOpaque(false);
  	// Inserted at index 1, so the button sits second in the toolbar rather than at the end.
  	uiState.getToolbar().add(b, 1);
  	add(productsView.getPanel(), BorderLayout.CENTER);
  	setResultsVisible(true);
  }

	/**
	 * Does nothing until a results view exists. Otherwise the view's shown state and its button
	 * follow the flag, and the toolbar is refreshed.
	 */
	void setResultsVisible(boolean b) {
	  if (productsView != null) {
		  productsView.getState().setShown(b);
		  productsView.getButton().setVisible(b);
		  uiState.getToolbar().refresh();
	  }
	}

	void detach() {
  	if (productsView != null)
  		clearResults();
		getSimilarProductsService().removeListener(scanListener);
	}

	/** The same as onSelectionChanged. */
	void load(Selection selection) {
		onSelectionChanged(selection);
	}

	/** The results are shown while the panel is the card shown. */
	void setShowing(boolean showing) {
		setResultsVisible(showing);
	}

	/** An active panel scans the current selection again. */
	void setActive(boolean active) {
		if (active)
			rescanCurrent();
	}

	/** The same as detach. */
	void dispose() {
		detach();
	}

	private void showPopup(Component actionSource, ActionTag tag) {
		Point point = new Point(100, 12+8);
		// The popup is tied to the model's parent window and to actionSource, and its style comes
		// from the tag.
		PopupWindow popup = new PopupWindow(fundamentalsModel.getParentWindow(), actionSource, PopupWindow.styleFor(tag, 1.4f), point, false, 8);
		popup.show(500, 10500);
	}

	static void callRescanCurrent(SimilarProductsPanel panel) {
		panel.rescanCurrent();
	}

	static void callScanProducts(SimilarProductsPanel panel, SimilarProductsScan scan) {
		panel.scanProducts(scan);
	}

	static void callShowFilteredScan(SimilarProductsPanel panel, SimilarProductsScan scan, AdvancedFilter filter) {
		panel.showFilteredScan(scan, filter);
	}

	static LegRenderer uiStateOf(SimilarProductsPanel panel) {
		return panel.uiState;
	}

	static AppContext mainAppOf(SimilarProductsPanel panel) {
		return panel.getMainApp();
	}

	static FundamentalsContext modelOf(SimilarProductsPanel panel) {
		return panel.fundamentalsModel;
	}

	static void callShowResults(SimilarProductsPanel panel, ScannerContent params) {
		panel.showResults(params);
	}

	static SpreadTraderHeaderKind productsViewOf(SimilarProductsPanel panel) {
		return panel.productsView;
	}

	static void callShowPopup(SimilarProductsPanel panel, Component actionSource, ActionTag tag) {
		panel.showPopup(actionSource, tag);
	}

	/** The same as callShowPopup. */
	static void showPopupOf(SimilarProductsPanel panel, Component actionSource, ActionTag tag) {
		panel.showPopup(actionSource, tag);
	}
}
