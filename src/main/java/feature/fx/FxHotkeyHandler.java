/*
 * Selection handler for the FX trader context that sends hotkeys to the cell panel's active cell
 * while that panel owns the popup, and otherwise falls back to the base selection. The constructor
 * registers a listener, built around an FxHotkeyAction, with the cell manager. Package classes use
 * the static accessors to set the popup component and the trader component. scheduleUpdate queues
 * two delayed tasks unless the config says the popup was already shown.
 */
package feature.fx;

import feature.fx.cell.CellTransferHandler;
import feature.fx.cell.CellView;

import java.awt.Component;
import java.awt.Window;

import pelbetec.ShowHotkeyPopup;
import pelbetec.fx.FxHotkeyTarget;
import pelbetec.selection.Context;
import pelbetec.selection.HotkeyTarget;
import pelbetec.selection.SelectionHandler;
import pelbetec.selection.SelectionUtils;

import belvalio.WindowGroup;

import obtator.jutils.thread.DelayedTask;
import obtator.trader.common.ConditionComponent;

public class FxHotkeyHandler extends SelectionHandler {

	//############ Properties ############

	private final FxContext context;
	/**
	 * Set through setPopupComponent; isPopupOwner compares it by identity with the current cell
	 * panel.
	 */
	private Component popupComponent = null;
	/**
	 * Only assigned through setTrader, so it may still be null when destroy runs.
	 */
	private ConditionComponent trader;
	private final ShowHotkeyPopup popup = new ShowHotkeyPopup();

	//############ Public ############

	public void scheduleUpdate(){

		boolean drop = context.getConfig().isShowedHotkeyPopup();

		// Once the config reports the popup as shown, neither task is scheduled.
		if (drop) {
			return;
		}

		// The second task runs 10500 ms after scheduling, which is 10 seconds after the first one
		// at 500 ms.
		DelayedTask.schedule(500, new DelayedHotkeyTask(this));
		DelayedTask.schedule(10500, new HotkeyReleaseTask(this));
	}

	/**
	 *  Constructor
	 *
	 *  @param context
	 */
	public FxHotkeyHandler( FxContext context) {

		// The base handler gets the context's hotkeys and the FX_TRADER context before the context
		// field is set.
		super( context.getHotkeys(), Context.FX_TRADER);
		this.context = context;

		FxHotkeyAction action = new FxHotkeyAction( this);
		FxHotkeyListener listener = new FxHotkeyListener( this, action);

		this.context.getCellManager().addListener( listener);
	}

	/**
	 * Overridden to destroy trader component
	 */
	@Override
	public void destroy() {
		if (trader != null) {
			trader.destroy();
		}
		// The trader component is destroyed before the base cleanup runs.
		super.destroy();
	}

	//############ Private ############

	private boolean isPopupOwner() {
		return popupComponent == context.getGui().getCellPanel();
	}

	/**
	 *  Return transfer handler for CellComponent
	 *
	 *  @return transfer handler
	 */
	private CellTransferHandler getCellTransfer() {
		return context.getGui().getCellPanel().getTransferHandler();
	}

	private FxHotkeyTarget[] getHotkeyTargets() {
		final CellView comp = getCellTransfer().getActiveCell();
		final Window parent = SelectionUtils.windowOf( comp);
		final WindowGroup group = SelectionUtils.groupOf( comp);
		// Returns exactly one target, with its window and group taken from the active cell.
		return new FxHotkeyTarget[] { new FxHotkeyTarget(
				getCellTransfer().getActiveCell(),
				this,
				group,
				parent) };
	}

	//############ Overridden ############
	@Override
	public HotkeyTarget[] getSelectedTargets() {

		// check active cell
		if (getCellTransfer().getActiveCell() == null) {
			// With no active cell, the base selection is used.
			return super.getSelectedTargets();

		} else if ( !isPopupOwner() ){
			// There is an active cell, but the popup belongs to another component.
			return super.getSelectedTargets();

		} else {
			return getHotkeyTargets();
		}
	}

	/**
	 * Uses the same routing as getSelectedTargets, with the base current targets as the fallback.
	 */
	@Override
	public HotkeyTarget[] getCurrentTargets() {

		// check active cell
		if (getCellTransfer().getActiveCell() == null) {
			return super.getCurrentTargets();

		} else if ( !isPopupOwner() ){
			return super.getCurrentTargets();

		} else {
			return getHotkeyTargets();
		}
	}

	//############ Accessors ############

	static Component setPopupComponent(FxHotkeyHandler handler, Component component) {
		// Returns its argument so the call can be used inline.
		handler.popupComponent = component;
		return component;
	}

	static ConditionComponent setTrader(FxHotkeyHandler handler, ConditionComponent trader) {
		handler.trader = trader;
		return trader;
	}

	static FxContext getOwner(FxHotkeyHandler handler) {
		return handler.context;
	}

	static ShowHotkeyPopup getPopup(FxHotkeyHandler handler) {
		return handler.popup;
	}
}
