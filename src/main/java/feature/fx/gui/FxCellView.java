package feature.fx.gui;

import feature.fx.cell.CellData;
import feature.fx.cell.CellView;
import feature.fx.cell.ColorModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;

/**
 * A trading cell of the FX grid: shows its currency pair in the colours of the settings.
 */
public class FxCellView extends CellView {
	private final FxGrid grid;

	public FxCellView(FxGrid grid) {
		this.grid = grid;
		setPreferredSize(new Dimension(160, 90));
		setFocusable(true);
	}

	@Override
	protected void paintComponent(Graphics g) {
		ColorModel colors = grid.cellColors();
		// The open background is used only for the active cell, and only when the settings give
		// one.
		Color background = isActive() && colors.getOpenBackground() != null ? colors.getOpenBackground()
				: colors.getBaseBackground();
		g.setColor(background);
		g.fillRect(0, 0, getWidth(), getHeight());
		// A selected cell is outlined in the foreground colour; others in a darker shade of their
		// own background.
		g.setColor(isSelected() ? colors.getBaseForeground() : background.darker());
		// Minus one keeps the right and bottom edges inside the component.
		g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
		CellData data = getData();
		Contract2 contract = data == null ? null : data.getContract();
		if (contract == null) {
			return;
		}
		// An inverted cell writes the currency first, e.g. JPY.USD rather than USD.JPY.
		String text = data.isInverted() ? contract.getCurrency() + "." + contract.getSymbol()
				: contract.getSymbol() + "." + contract.getCurrency();
		FontMetrics metrics = g.getFontMetrics();
		g.setColor(colors.getBaseForeground());
		// Centres the text; e.g. height 90 and ascent 12 put the baseline at 51, half the ascent
		// below the middle.
		g.drawString(text, (getWidth() - metrics.stringWidth(text)) / 2, (getHeight() + metrics.getAscent()) / 2);
	}

	/**
	 * Asks the server to cancel every working order of the pair shown.
	 */
	@Override
	public void cancelOrders() {
		CellData data = getData();
		if (data == null || data.getContract() == null) {
			return;
		}
		int conid = data.getContract().getConid();
		AppContext app = AppContext.getInstance();
		for (Order order : app.getOrders().getAll()) {
			// Only orders of this contract that report themselves cancellable are cancelled.
			if (order.getConid() == conid && order.isCancellable()) {
				app.getOrderController().cancelOrder(order);
			}
		}
	}
}
