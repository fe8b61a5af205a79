package veldaren.plaf;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * Base of the title-bar buttons that show the state of a service: the look and feel asks them
 * whether the service is down and whether the state is to be highlighted. Under the mouse the
 * text takes the rollover colour of the state.
 */
public abstract class ServiceStatusButtonBase extends JButton {

	private Color headerColor;
	private Color rolloverForeground;

	protected ServiceStatusButtonBase(Action action, String text) {
		super(action);
		setText(text);
		// Unfocusable, so a click leaves the focus where it was.
		setFocusable(false);
		// Needed for the model's rollover state to turn on, which getForeground relies on.
		setRolloverEnabled(true);
	}

	/** Drops what the button listens to; the button is not used afterwards. */
	public void destroy() {
	}

	/** True when the service is down. */
	public abstract boolean isDisconnected();

	/** True when the state is to be shown highlighted. */
	public abstract boolean isStatusHighlighted();

	public Color getHeaderColor() {
		return headerColor;
	}

	/** The colour of the button's header strip; null for none. */
	public void setHeaderColor(Color headerColor) {
		this.headerColor = headerColor;
		// Repaints so the new colour shows at once.
		repaint();
	}

	/** The text colour under the mouse. */
	public void setToolbarState(Color rolloverForeground) {
		this.rolloverForeground = rolloverForeground;
		// Repaints so the new colour shows at once.
		repaint();
	}

	@Override
	public Color getForeground() {
		// The normal foreground is used when no rollover colour is set, when there is no model, or
		// when the mouse is not over the button.
		if (rolloverForeground != null && getModel() != null && getModel().isRollover()) {
			return rolloverForeground;
		}
		return super.getForeground();
	}
}
