package feature.rss.newswire;

/**
 * How a newswire page lays out what it shows; a research page has a research layout, which also
 * takes the products whose research it shows.
 */
public class NewswireLayout {

	private final NewswirePanel panel;

	/**
	 * The panel is fixed for the whole life of the layout.
	 */
	public NewswireLayout(NewswirePanel panel) {
		this.panel = panel;
	}

	/** The page laid out. */
	public NewswirePanel getPanel() {
		return panel;
	}
}
