package feature.messages;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

/**
 * Gives the buttons of one button row a common size: the widest and tallest preferred size
 * among them.
 */
class ButtonGrouper {
	private final List<JButton> buttons = new ArrayList<>();

	void trackButton(JButton button) {
		buttons.add(button);
	}

	/**
	 * Call after every button is tracked and its text set; a button tracked later keeps its own
	 * size. With no buttons nothing changes.
	 */
	void finish() {
		int width = 0;
		int height = 0;
		for (JButton button : buttons) {
			Dimension size = button.getPreferredSize();
			width = Math.max(width, size.width);
			height = Math.max(height, size.height);
		}
		Dimension common = new Dimension(width, height);
		for (JButton button : buttons) {
			button.setPreferredSize(common);
			// The minimum is set too, so a layout that squeezes the row cannot shrink one button
			// below the rest.
			button.setMinimumSize(common);
		}
	}
}
