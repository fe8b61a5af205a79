package pelbetec.fx;

import feature.fx.cell.CellView;

import java.awt.Component;

import javax.swing.SwingUtilities;

import jclient.ApplicationMode;
import jclient.AppContext;

import pelbetec.HotkeyAction;

import ji18n.Language;

/**
 * Empties the FX trading cell that has the focus.
 */
public class ClearTradingCellAction extends HotkeyAction {
	/**
	 * KEY names the hotkey and is also the language key of its label.
	 */
	public static final String KEY = "Clear_Trading_Cell";

	public ClearTradingCellAction() {
		super(KEY, true, ApplicationMode.TRADING);
	}

	@Override
	public String getLabel() {
		return Language.get(KEY);
	}

	@Override
	public void execute(AppContext context, Component focused) {
		// The focus may sit on a child of the cell, so the nearest enclosing CellView counts.
		CellView cell = focused instanceof CellView ? (CellView) focused
				: (CellView) SwingUtilities.getAncestorOfClass(CellView.class, focused);
		// No cell around the focus: nothing happens.
		if (cell != null) {
			cell.setData(null, true);
		}
	}
}
