/*
 * Adapts a HotkeyAction to a page action and hotkey item, forwarding its mode, availability, size
 * and selector to the wrapped action. When triggered, it stamps a press time and routes the
 * action, in this order, to a keyboard selection, to an order selection found on the event, or to
 * the action processor. Every instance shares the enabled flag and the press time.
 */
package jclient.page;

import feature.selector.Selector;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import jclient.ApplicationMode;
import jclient.Client;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyContext;
import pelbetec.HotkeyDispatcher;
import pelbetec.HotkeyItem;
import pelbetec.KeyboardSelection;
import pelbetec.selection.OrderSelection;
import pelbetec.selection.SelectionAction;

public class HotkeyActionWrapper implements PageAction, HotkeyItem {

	private static final int DEBOUNCE_MS = 1500;
	/**
	 * Zero until the first press, so isWithinDebounce is false before any press.
	 */
	private static long lastPressMillis = 0;

	private final HotkeyAction action;

	/** Whether hotkey hints are offered on the contract editors; off unless set. */
	private static boolean enabled;

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setEnabled(boolean value) {
		enabled = value;
	}

	public static void markPressed() {
		lastPressMillis = System.currentTimeMillis();
	}

	public static boolean isWithinDebounce() {
		// True for 1500 ms after the last markPressed from any instance; e.g. a press at 10000 ms
		// gives true at 11000 ms and false from 11500 ms on.
		return ( System.currentTimeMillis() - lastPressMillis ) < DEBOUNCE_MS;
	}

	public ApplicationMode requiredMode() {
		return action.requiredMode();
	}

	@Override
	public boolean isAvailable() {
		return action.isAvailable();
	}

	@Override
	public Dimension getPreferredSize() {
		return action.getPreferredSize();
	}

	public Class getActionClass() {
		return action.getClass();
	}

	@Override
	public HotkeyAction getAction() {
		return action;
	}

	@Override
	public Selector getSelector() {
		return action.getSelector();
	}

	public HotkeyActionWrapper( HotkeyAction action ) {
		this.action = action;
	}

	/**
	 * The press time is recorded first, even when the action ends up in the processor.
	 */
	public void handleAction( ActionEvent e, ActionProcessor processor ) {
		markPressed();
		if ( KeyboardSelection.appliesTo( e ) ) {
			HotkeyDispatcher.dispatch( action, new HotkeyContext( KeyboardSelection.current() ) );
		} else if ( HotkeyAction.findSelection( OrderSelection.class, e ) != null ) {
			HotkeyDispatcher.dispatch( action, new HotkeyContext( HotkeyAction.findSelection( OrderSelection.class, e ) ) );
		} else {
			processor.process( action, e.getSource() );
		}
	}

	@Override
	public void actionPerformed( ActionEvent e ) {
		handleAction( e, Client.getInstance().getActionProcessor() );
	}

	@Override
	public SelectionAction asSelectionAction() {
		final HotkeyAction action = this.action;
		if ( action instanceof SelectionAction ) {
			return (SelectionAction) action;
		}
		return null;
	}

}
