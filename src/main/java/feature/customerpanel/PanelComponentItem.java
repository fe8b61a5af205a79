package feature.customerpanel;

/**
 * 
 * Represents an element that can be added to the customer panel. 
 */
public abstract class PanelComponentItem implements PanelItem {

	/** item name */
	private String name;
	
	/**
	 * @return name
	 */
	@Override
	public final String getName() {
		return name;
	}
	
	/**
	 * @return <tt>true</tt> by default
	 */
	public boolean isAvailable() {
		return true;
	}
	
	/**
	 * @param text - name
	 */
	@Override
	public final void setName(String text) {
		this.name = text;
	}
	
	/**
	 * Create this item's component, size it to its column span and add it to the panel; 
	 * when <tt>post</tt> is set the component is activated afterwards.
	 * @param column
	 * @param panel
	 * @param post
	 */
	public void addToPanel(FormattedValueColumn column, IdSet panel, boolean post) {
		TradeWindow component = createComponent(column, panel);
		// Width is the preferred width times the column span; for example a preferred width of 80
		// and span 2 give 160.
		int span = component.getColumnSpan();
		component.setSize(component.getPreferredSize().width * span, component.getPreferredSize().height);
		panel.addComponent(component);
		// Activation comes only after the component was added to the panel.
		if (post)
			component.activate();
	}
}
