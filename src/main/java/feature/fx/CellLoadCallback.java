package feature.fx;

import feature.fx.cell.CellData;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.ComponentProcessor;
import jclient.Contract2;
import jclient.TradeRecord;

import elrelin.ComponentRequest;

import jtable.row.ChartWindowFrame;

/**
 * Fills a cell once the contract that a {@link CellLoader} asked for has arrived; the cell is set
 * on the event thread.
 */
class CellLoadCallback implements ComponentProcessor {
	final CellLoader loader;
	final CellSink sink;
	final ChartWindowFrame chartWindow;

	CellLoadCallback(CellLoader loader, CellSink sink, ChartWindowFrame chartWindow) {
		this.loader = loader;
		this.sink = sink;
		this.chartWindow = chartWindow;
	}

	/**
	 * The first contract of the answer fills the cell; an empty answer leaves it empty.
	 */
	public void process(ComponentRequest request, AppContext context, TradeRecord record) {
		// A null request, an empty answer, or a first entry that is not a Contract2 returns here.
		// The sink is not called and the cell keeps what it had.
		if (request == null || request.getContracts().size() == 0
				|| !(request.getContracts().get(0) instanceof Contract2)) {
			return;
		}
		// Only the first contract is used. The data is built on the calling thread.
		final CellData data = CellData.create((Contract2) request.getContracts().get(0),
				CellLoader.getInverted(loader), chartWindow);
		// setCell touches Swing views, so it is run on the event thread.
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				sink.setCell(data);
			}
		});
	}
}
