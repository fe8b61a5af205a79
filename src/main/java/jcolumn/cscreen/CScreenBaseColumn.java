package jcolumn.cscreen;

import torlerel.TickTag;
import torlerel.TorleRelRegistry;

import jcolumn.MarketScannerColumn;

public abstract class CScreenBaseColumn extends MarketScannerColumn {
	/**
	 * Every CScreen column asks for the CSCREEN tick by default.
	 */
	private static final TickTag[] defaultTypes = { TorleRelRegistry.CSCREEN };

	/**
	 * Shared by all CScreen columns. Any nonzero value switches off the null checks in their
	 * getValue methods.
	 */
	public static int toggleCount;

	public TickTag[] getDefaultTypes() {
		return defaultTypes;
	}
	
	@Override
	public boolean isRequired() { return false; }


	public CScreenBaseColumn(int tickId, int helpId) {
		super(tickId, helpId);
		m_width = 40;
	}

}
