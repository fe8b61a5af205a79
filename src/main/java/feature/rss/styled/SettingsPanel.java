package feature.rss.styled;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/** Holds the content of the news browser; it keeps the layout state the browser's page gives. */
class SettingsPanel extends JPanel {

	final NewsBrowserPanel owner;
	private String layoutState;
	/**
	 * The state taken by the last scrapeSettings; null until the first scrape.
	 */
	private String savedState;

	SettingsPanel(NewsBrowserPanel owner, JPanel content) {
		super(new BorderLayout());
		this.owner = owner;
		add(content, BorderLayout.CENTER);
	}

	void setLayoutState(String layoutState) {
		this.layoutState = layoutState;
		revalidate();
	}

	String getLayoutState() {
		return layoutState;
	}

	/** Takes the layout state. */
	void scrapeSettings() {
		// A later setLayoutState does not change this copy until the next scrape.
		savedState = layoutState;
	}

	/** Puts the layout state taken last back. */
	void applySettings() {
		// Before any scrape there is nothing to restore, so the layout state is left as it is.
		if (savedState != null) {
			setLayoutState(savedState);
		}
	}

	void dispose() {
		// Removes the content given in the constructor.
		removeAll();
	}
}
