package feature.rss.styled;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

import jclient.AppContext;

/** Holds a news panel's table with the news look: the panel background and the default font. */
public class StyledNewsContainer extends JPanel {
	private JComponent owner;
	private JComponent content;

	public StyledNewsContainer(JComponent owner, JComponent content) {
		super(new BorderLayout());
		this.owner = owner;
		this.content = content;
		add(content, BorderLayout.CENTER);
		// Runs last, after content is set, because applySettings sets the content's font. Content
		// must not be null.
		applySettings();
	}

	/** Takes the news background and the session's default font. */
	public void applySettings() {
		// Without a NewsPanel.background entry, the current background is kept.
		if (UIManager.getColor("NewsPanel.background") != null) {
			setBackground(UIManager.getColor("NewsPanel.background"));
		}
		// Before a session exists, or without a default font, the content keeps its font.
		if (AppContext.getInstance() != null && AppContext.getInstance().getDefaultFont() != null) {
			content.setFont(AppContext.getInstance().getDefaultFont());
		}
	}

	/** The look is taken from the session each time, so nothing is kept to save. */
	public void scrapeSettings() {
	}

	public void dispose() {
		removeAll();
		// The content is removed from the panel but stays referenced in its field.
		owner = null;
	}
}
