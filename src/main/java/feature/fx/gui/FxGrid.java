package feature.fx.gui;

import feature.fx.ArCellLoader;
import feature.fx.CellListener;
import feature.fx.FxConfig;
import feature.fx.FxContext;
import feature.fx.cell.CellData;
import feature.fx.cell.CellTransferHandler;
import feature.fx.cell.ColorModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * The grid of trading cells of an FX trader window; it keeps as many cells as the settings have
 * rows times columns, and the loaders they are filled from.
 */
public class FxGrid extends Container implements CellListener {
	private final FxContext context;
	private final CellTransferHandler transferHandler;
	private final List<FxCellView> views = new ArrayList<>();
	private ArCellLoader loader = new ArCellLoader();

	public FxGrid(FxContext context) {
		this.context = context;
		FxConfig config = context.getConfig();
		// The handler is sized to rows times columns before layoutCells adds the cells to it.
		transferHandler = new CellTransferHandler(context, config.getRows() * config.getColumns(), true);
		transferHandler.setComponent(this);
		layoutCells(config.getRows(), config.getColumns());
		// Registered last, so cellsChanged arrives only once the cells are laid out; destroy
		// removes the registration.
		context.getCellManager().addListener(this);
	}

	public CellTransferHandler getTransferHandler() {
		return transferHandler;
	}

	public ArCellLoader getLoader() {
		return loader;
	}

	public ArCellLoader getCellLoaders() {
		return getLoader();
	}

	public void setLoader(ArCellLoader loader) {
		this.loader = loader;
	}

	ColorModel cellColors() {
		ColorModel colors = context.getConfig().getColorModel();
		// Falls back to ColorModel.DEFAULT so painting never sees a null colour model.
		return colors == null ? ColorModel.DEFAULT : colors;
	}

	/**
	 * True when one of the cells shows the contract.
	 */
	public synchronized boolean containsConid(int conid) {
		for (FxCellView view : views) {
			CellData data = view.getData();
			if (data != null && data.getContract() != null && data.getContract().getConid() == conid) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Asks whether the grid may shrink to rows times columns: the working orders of the cells that
	 * no longer fit are cancelled once the user agrees.
	 *
	 * @return false when the user declined
	 */
	public boolean confirmGridChange(Component parent, int rows, int columns) {
		return transferHandler.dropWithinLimit(parent, rows, columns);
	}

	/**
	 * The loaders were sized to the settings: the cells follow.
	 */
	public void cellsChanged() {
		FxConfig config = context.getConfig();
		layoutCells(config.getRows(), config.getColumns());
	}

	/**
	 * Keeps the first rows times columns cells, adding empty ones as needed, and lays them out.
	 */
	private synchronized void layoutCells(int rows, int columns) {
		// Example: 3 rows by 4 columns keep 12 cells; shrinking to 2 by 4 drops the last 4.
		int count = rows * columns;
		while (views.size() > count) {
			// Cells go from the end, so the first cells keep their contracts.
			FxCellView view = views.remove(views.size() - 1);
			view.setData(null, true);
		}
		while (views.size() < count) {
			views.add(new FxCellView(this));
		}
		// The handler is reset and refilled in the order of views, so its cells match the grid's
		// order.
		transferHandler.reset();
		transferHandler.setMaxCells(count);
		removeAll();
		// GridLayout refuses zero rows together with zero columns, so each is at least one; with a
		// count of zero the grid stays empty.
		setLayout(new GridLayout(Math.max(rows, 1), Math.max(columns, 1), 2, 2));
		for (FxCellView view : views) {
			transferHandler.addCell(view);
			add(view);
		}
		// Needed after removeAll and add for the new layout to show.
		validate();
		repaint();
	}

	public void destroy() {
		context.getCellManager().removeListener(this);
		transferHandler.stopRepaint();
	}

	/** Puts the contract into a cell of the grid; with select, that cell becomes the active one. */
	public boolean select(jclient.Contract2 contract, boolean select) {
		return contract != null && transferHandler.handleContract(contract, select);
	}
}
