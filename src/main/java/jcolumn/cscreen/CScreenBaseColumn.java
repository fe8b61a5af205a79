/*
 * Abstract base for the C-screen market scanner columns: it fixes their default tick type to the
 * CSCREEN tag, a width of 40 and not-required status. It holds the static toggleCount that the
 * subclasses read in getValue and init. Subclasses pass their tick and help ids up through the
 * constructor.
 */
package jcolumn.cscreen;

import torlerel.TickTag;
import torlerel.TorleRelRegistry;

import jcolumn.MarketScannerColumn;

public abstract class CScreenBaseColumn extends MarketScannerColumn {
	/**
	 * One-element array shared by every instance; getDefaultTypes returns this same array rather
	 * than a copy.
	 */
	private static final TickTag[] defaultTypes = { TorleRelRegistry.CSCREEN };

	/**
	 * Static and shared by every C-screen column; while it is zero their getValue methods return
	 * null for rows missing a contract or C-screen data.
	 */
	public static int toggleCount;

	public TickTag[] getDefaultTypes() {
		return defaultTypes;
	}
	
	@Override
	public boolean isRequired() { return false; }


	/**
	 * Width starts at 40; subclasses may set it again after this call.
	 */
	public CScreenBaseColumn(int tickId, int helpId) {
		super(tickId, helpId);
		m_width = 40;
	}

	/** Gives the cell the table's colours, then the column's own where it has any. */
	protected void applyDefaultColors(java.awt.Component comp) {
		// UIManager.getColor returns null for a missing key, so the checks below leave the
		// component's current colour in place in that case.
		java.awt.Color bg = javax.swing.UIManager.getColor("Table.background");
		java.awt.Color fg = javax.swing.UIManager.getColor("Table.foreground");
		if (bg != null) {
			comp.setBackground(bg);
		}
		if (fg != null) {
			comp.setForeground(fg);
		}
		applyStyle(comp);
	}

}
