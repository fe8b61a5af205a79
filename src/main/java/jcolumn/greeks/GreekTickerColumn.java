/*
 * Base class for greek ticker columns. It turns each displayed row into a cell value through a
 * ColorDonor and passes along a precision level that the user edits in a custom panel.
 * initColoring must run first: it performs the TickerColumn initialization and stores the donor,
 * and until it runs getCellValue returns null. The static swapMode is shared by all greek columns.
 * It decides which resolve overload order rows use and whether the precision panel is rebuilt.
 * buildCustomPanel and onCustomPanelOK both get their panel through initPrecisionPanel.
 */
package jcolumn.greeks;

import app.brabeto.AppState;

import javax.swing.JPanel;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.OrderRow;
import jclient.TopView;

import jcolumn.ColumnCategory;
import jcolumn.Layout;
import jcolumn.PrecisionPanel;
import jcolumn.TickerColumn;

import jtable.basic.IColumn.CellColoringRule;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineProvider;

import trader.common.SwingUiUtils;

import obtator.jutils.AppFlags;

/**
 * ticker based greek column
 */
public abstract class GreekTickerColumn extends TickerColumn implements AppState ,OverlineProvider {

	public int getPrecisionLevel() {
		return m_precisionLevel;
	}

	public OverlineDataType getOverlineDataType() {
		return OverlineDataType.MARKET_DATA;
	}

	public void setPrecisionLevel(int precisionLevel) {
		this.m_precisionLevel = precisionLevel;
	}
	
	private transient ColorDonor colorDonor;
	/**
	 * Stays at Integer.MAX_VALUE until onCustomPanelOK copies a value from the precision panel,
	 * and every resolve call receives it.
	 */
	private int m_precisionLevel = Integer.MAX_VALUE;
	private transient PrecisionPanel precisionPanel;
	
	public GreekTickerColumn(int id, int width) {
		// These minimum and maximum widths apply to every greek column unless a subclass
		// constructor sets its own afterwards.
		super(id, width, ColumnCategory.GREEKS);
		setMinimumWidth(4);
		setMaximumWidth(40);
	}

	public void initColoring(AppContext ctx, Layout layout, int width, ColorDonor colorDonor) {
		super.initColumn(ctx, layout, width);
		this.colorDonor = colorDonor;
	}

	@Override
	public CellColoringRule getColoringRule(Object value) {
		return CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
	}

	@Override
	public Object getCellValue(ColumnRow row) {
		// Cases: with swapMode off, rows that are not order rows resolve by contract, and order
		// rows resolve as orders only when their contract is valid, otherwise by contract. With
		// swapMode on, every OrderRow resolves as an order and other rows resolve by contract.
		boolean mode = swapMode;
		TopView tv = row.getTopView();
		// Rows not displayed in their own top view get null, and so does every row while no donor
		// has been set.
		if (colorDonor != null && row.isDisplayedIn(tv)) {
			boolean useOrderRow = row instanceof OrderRow;
			if (!mode) {
				if (!useOrderRow) {
					return colorDonor.resolve(row.getContract(), tv, getPrecisionLevel());
				}
				// order rows are resolved as orders only when their contract is valid
				useOrderRow = row.getContract().isValid();
			}
			if (useOrderRow) {
				return colorDonor.resolve((OrderRow) row, tv, getPrecisionLevel());
			}
			return colorDonor.resolve(row.getContract(), tv, getPrecisionLevel());
		}
		return null;
	}

	private void initPrecisionPanel() {
		// With swapMode off, the first panel is kept and reused across builds and OK clicks. With
		// swapMode on, every call replaces it with a new one.
		if (swapMode || this.precisionPanel == null) {
			this.precisionPanel = new PrecisionPanel();
		}
	}

	@Override
	public JPanel buildCustomPanel(JPanel panel) {
		boolean mode = swapMode;
		initPrecisionPanel();
		panel.add(SwingUiUtils.createSpacer());
		panel.add(this.precisionPanel);
		// The panel is seeded with the current level, which is Integer.MAX_VALUE if nothing has
		// been chosen yet.
		this.precisionPanel.setPrecision(getPrecisionLevel());
		JPanel oRes = super.buildCustomPanel(panel);
		// The swap flag is read on entry, so swapToggle flips only when swapMode was set as the
		// build began.
		if (mode) {
			AppFlags.swapToggle = !AppFlags.swapToggle;
		}
		return oRes;
	}

	@Override
	public void onCustomPanelOK() {
		// This makes sure a panel exists even if buildCustomPanel never ran. With swapMode on, the
		// panel read here is a new one and not the one added to the dialog.
		initPrecisionPanel();
		setPrecisionLevel(precisionPanel.getPrecision());
		super.onCustomPanelOK();
	}

	public static boolean swapMode;
}
