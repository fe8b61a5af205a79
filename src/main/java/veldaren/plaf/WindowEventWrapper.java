package veldaren.plaf;

import java.awt.Window;
import java.awt.event.WindowEvent;

import jclient.TradingWindow;

import belvalio.IWindowConfigurationProvider;

/**
 * An internal class, that serves the purpose of dispatching window events.
 */
class WindowEventWrapper {

	/**
	 * Holds one window event together with its owner and the handler it goes to.
	 */
	final WindowOwner owner;
	private final EventDispatcherHandler handler;
	private final WindowEvent event;

	private WindowEventWrapper(WindowOwner owner, WindowEvent event,
			EventDispatcherHandler handler) {
		this.owner = owner;
		this.event = event;
		this.handler = handler;
	}

	/**
	 * Is this window event coming from a trading window.
	 */
	private boolean isFromClientWindow() {
		// The source checks let callers treat trading windows and configuration providers
		// separately.
		return this.event.getSource() instanceof TradingWindow;
	}

	/**
	 * Is this window event coming from a window configuration provider.
	 */
	private boolean isFromConfigurationProvider() {
		return this.event.getSource() instanceof IWindowConfigurationProvider;
	}

	/**
	 * Is this the window closing event.
	 */
	private boolean isWindowClosing() {
		return WindowEvent.WINDOW_CLOSING == this.event.getID();
	}

	/*
	 * --- dispatches this event
	 */
	private void dispatch() {
		// Dispatch hands the event to the handler as it is, with no filtering of its own.
		this.handler.handle(this.event);
	}

	/**
	 * Obtains the window of this event.
	 */
	private Window getWindow() {
		return this.event.getWindow();
	}

	static boolean isMarked(WindowEventWrapper wrapper) {
		Window w = wrapper.getWindow();
		return w instanceof TradingWindow && ((TradingWindow) w).isMarked();
	}

	static Window getWindow(WindowEventWrapper wrapper) {
		return wrapper.getWindow();
	}
}
