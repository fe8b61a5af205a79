package pelbetec.fx;

import feature.fx.cell.CellView;

import java.awt.Window;

import pelbetec.selection.HotkeyTarget;

import belvalio.WindowGroup;

/**
 * A hotkey target of the FX trader: the trading cell a hotkey acts on, with the handler that
 * answers for it and the window and group it sits in.
 */
public class FxHotkeyTarget implements HotkeyTarget {
	/**
	 * One shared zero-length array; it holds nothing, so sharing it is harmless.
	 */
	public static final FxHotkeyTarget[] EMPTY = new FxHotkeyTarget[0];

	/**
	 * All four values are kept as given, without checks for null, and never change.
	 */
	private final CellView view;
	private final Object handler;
	private final WindowGroup group;
	private final Window window;

	/**
	 * @param handler the selection or target handler the hotkey came through
	 */
	public FxHotkeyTarget(CellView view, Object handler, WindowGroup group, Window window) {
		this.view = view;
		this.handler = handler;
		this.group = group;
		this.window = window;
	}

	public CellView getView() {
		return view;
	}

	public Object getHandler() {
		return handler;
	}

	public WindowGroup getGroup() {
		return group;
	}

	public Window getWindow() {
		return window;
	}
}
