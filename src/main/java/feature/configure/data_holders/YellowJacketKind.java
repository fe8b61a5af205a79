package feature.configure.data_holders;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import feature.fx.FxConfig;
import feature.fx.cell.CellData;
import feature.fx.cell.CellGrid;
import feature.fx.cell.CellTransferHandler;
import feature.fx.cell.CellView;
import feature.fx.cell.ColorModel;
import feature.fx.cell.PriceSource;

import jcolumn.Layout;

import pelbetec.selection.HotkeySelection;

import trader.common.hotkey.HotkeyProfile;

/**
 * A stand-alone FX cell showing the sample prices of the settings pages: bid on the left, ask on
 * the right, the labels above them while the header is visible.
 */
class YellowJacketKind extends CellView {
	private final PreviewCellContext context;
	private final HotkeySelection selection;
	private final SampleView view;
	private final Layout layout;
	private final FxConfig config;
	private final HotkeyProfile profile;

	YellowJacketKind(CellTransferHandler handler, HotkeySelection selection, SampleView view, Layout layout,
			FxConfig config, HotkeyProfile profile, PreviewCellContext context) {
		this.context = context;
		this.selection = selection;
		this.view = view;
		this.layout = layout;
		this.config = config;
		this.profile = profile;
		// The grid is fed by the sample store, so the cell shows the settings page's prices, not
		// market data.
		attach(new CellGrid(context.getStore(), context.getColorModel()), handler);
		// The page's colour scheme goes into the cell data before it is set, so the first paint
		// already uses it.
		CellData data = CellData.create(null, false, this);
		data.setColorModel(context.getColorModel());
		setData(data, false);
		handler.addCell(this);
		setPreferredSize(new Dimension(160, 90));
	}

	/** The scheme of the cell data, else the grid's colours. */
	private ColorModel colors() {
		CellData data = getCellData();
		if (data != null && data.getColorModel() != null) {
			return data.getColorModel();
		}
		return getGrid() != null ? getGrid().getCellColors() : ColorModel.DEFAULT;
	}

	@Override
	protected void paintComponent(Graphics g) {
		ColorModel colors = colors();
		// A scheme may leave its default colours unset; the base colours stand in for them.
		Color background = colors.getDefaultBackground() != null ? colors.getDefaultBackground()
				: colors.getBaseBackground();
		Color foreground = colors.getDefaultForeground() != null ? colors.getDefaultForeground()
				: colors.getBaseForeground();
		g.setColor(background);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(foreground);
		g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
		// Background and border are painted even without a source; only the prices need one.
		PriceSource source = getGrid() != null ? getGrid().getDataSource() : null;
		if (source == null) {
			return;
		}
		int top = 0;
		if (isHeaderVisible() && source.getLabels() != null) {
			String text = String.join(" ", source.getLabels());
			FontMetrics metrics = g.getFontMetrics();
			// The prices start below the header: the text height plus 4 pixels of padding.
			top = metrics.getHeight() + 4;
			// Centred: with a width of 160 and text 60 wide, x is 50.
			g.drawString(text, (getWidth() - metrics.stringWidth(text)) / 2, metrics.getAscent() + 2);
		}
		// A width of 160 gives each side 80; with an odd width the ask side gets the extra pixel.
		int half = getWidth() / 2;
		Rectangle bidArea = new Rectangle(0, top, half, getHeight() - top);
		Rectangle askArea = new Rectangle(half, top, getWidth() - half, getHeight() - top);
		int marked = context.getSelection().getSelected();
		if (marked != SelectableField.NONE) {
			// With no open background in the scheme, a darker shade of the background marks the
			// side.
			g.setColor(colors.getOpenBackground() != null ? colors.getOpenBackground() : background.darker());
			Rectangle area = marked == SelectableField.BID ? bidArea : askArea;
			// Inset by one pixel at the sides and bottom, so the mark leaves the border visible.
			g.fillRect(area.x + 1, area.y, area.width - 2, area.height - 1);
		}
		context.getPainter().paint(g, source.getBid(), bidArea, foreground);
		context.getPainter().paint(g, source.getAsk(), askArea, foreground);
	}

	/** A preview cell places no orders, so it has none to cancel. */
	@Override
	public void cancelOrders() {
	}
}
