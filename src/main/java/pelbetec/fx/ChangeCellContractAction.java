package pelbetec.fx;

import feature.fx.cell.CellView;

import java.awt.Component;

import javax.swing.SwingUtilities;

import jclient.ApplicationMode;
import jclient.AppContext;

import pelbetec.HotkeyAction;

import ji18n.Language;

/**
 * Lets the user put another contract into the FX trading cell that has the focus: the cell is
 * emptied and activated, so the next contract dropped or typed into it replaces the old one.
 */
public class ChangeCellContractAction extends HotkeyAction {
	/**
	 * KEY names the hotkey and is also the language key its label is looked up with.
	 */
	public static final String KEY = "Change_Cell_Contract";

	public ChangeCellContractAction() {
		super(KEY, true, ApplicationMode.TRADING);
	}

	@Override
	public String getLabel() {
		return Language.get(KEY);
	}

	@Override
	public void execute(AppContext context, Component focused) {
		// The focus may sit on a child of the cell, so the nearest enclosing CellView is looked up
		// too.
		CellView cell = focused instanceof CellView ? (CellView) focused
				: (CellView) SwingUtilities.getAncestorOfClass(CellView.class, focused);
		// With the focus outside any cell the hotkey does nothing.
		if (cell != null) {
			// The cell is emptied first and only then activated.
			cell.setData(null, true);
			cell.activate();
		}
	}
}
