package feature.rss.newswire;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * Shows a loaded news text on the event thread, beside the component the request came from; a
 * font given is used for the text, otherwise the look and feel's.
 */
class AppState implements Runnable {

	final FontChangeListener listener;
	private final String text;
	private final Font font;

	AppState(FontChangeListener listener, String text, Font font) {
		this.listener = listener;
		this.text = text;
		this.font = font;
	}

	public void run() {
		Object source = NewswireOwner.getEvent(listener.owner).getSource();
		// A source that is not a component gives a null parent, so JOptionPane falls back to its
		// default frame.
		Component parent = source instanceof Component ? (Component) source : null;
		// A null text shows an empty pane rather than failing.
		JEditorPane pane = new JEditorPane("text/html", text == null ? "" : text);
		pane.setEditable(false);
		if (font != null) {
			// An HTML pane ignores setFont unless HONOR_DISPLAY_PROPERTIES is set; the property
			// makes the given font apply to the text.
			pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
			pane.setFont(font);
		}
		// Caret to the start so the scroll pane opens at the top of the text.
		pane.setCaretPosition(0);
		JScrollPane scroll = new JScrollPane(pane);
		// Fixed 500×400 viewport; longer text scrolls.
		scroll.setPreferredSize(new Dimension(500, 400));
		JOptionPane.showMessageDialog(parent, scroll, "", JOptionPane.PLAIN_MESSAGE);
	}
}
