/*
 * Shows plain text as is, or, when the text starts with "<html>", parses it as an HTML document
 * and adds one hyperlink listener: the default AppState listener, or an ActionLinkListener when
 * custom actions are given. A linkHandled flag is read and set through static helpers.
 */
package obtator.jutils;

import java.io.StringReader;
import java.util.Map;

import javax.swing.JTextPane;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Interactive text pane component that supports displaying HTML messages.
 */
public class HtmlTextPane extends JTextPane {

	public static final int MAX_LENGTH = 500;
	private boolean linkHandled = false;
	private final HyperlinkListener hyperlinkListener = new AppState(this);

	public HtmlTextPane(String text) {
		this(text, null);
	}
	public HtmlTextPane(String text, Map customActions) {
		super();
		// Null text or text not starting exactly with "<html>" takes the plain path, with no
		// editor kit or listener installed.
		boolean isHtml = text != null && text.startsWith("<html>");
		if (!isHtml) {
			setText(text);
			return;
		}

		setEditorKit(new HTMLEditorKit());
		putClientProperty(JTextPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);

		loadHtml(this, text);

		HyperlinkListener hyperlinkListener = this.hyperlinkListener;
		if (customActions != null && !customActions.isEmpty()) {
			hyperlinkListener = new ActionLinkListener(this, customActions, text);
		}
		addHyperlinkListener(hyperlinkListener);
	}

	/**
	 * Load HTML text into the text pane.
	 */
	private void loadHtml(JTextPane pane, String html) {
		StringReader r = new StringReader(html);
		try {
			pane.read(r, new HTMLDocument());

		} catch (Exception e) {
			Log.logError("Unable to load message document", e);
		}
	}

	static boolean isLinkHandled(HtmlTextPane pane) {
		return pane.linkHandled;
	}

	/**
	 * Returns the stored value, so a caller can set and test it in one expression.
	 */
	static boolean setLinkHandled(HtmlTextPane pane, boolean linkHandled) {
		pane.linkHandled = linkHandled;
		return linkHandled;
	}

}
