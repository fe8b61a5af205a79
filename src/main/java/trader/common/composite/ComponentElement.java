package trader.common.composite;

import java.util.Map;

import javax.swing.JComponent;

import belvalio.IContentProvider;

import trader.order.entry.OrderEntryComponent;

/**
 * A visual component.
 */
public class ComponentElement extends StructureElement {
	private static final long serialVersionUID = 1L;

	/**
	 * New elements are shown and enabled unless addComponent on a container says otherwise.
	 */
	private DisplayMode m_displayMode = DisplayMode.SHOW_ENABLED;

    /**
     * Get property displayMode.
     * @return displayMode
     */
    public DisplayMode getDisplayMode() {
        return m_displayMode;
    }

    /**
     * Set property displayMode.
     * @param displayMode new property value
     */
    public void setDisplayMode(DisplayMode displayMode) {
        this.m_displayMode = displayMode;
    }
    
    private ComponentElement() {
	}

	public ComponentElement(String name, String componentName, String borderText) {
		super(name, borderText, componentName);
	}

	/** The title of the element: its name. */
	public String getText() {
		return getName();
	}

	/** The text on the element's border, shown under its title. */
	public String getSubtitle() {
		return getBorderText();
	}

	@Override
	public final JComponent buildComponent(Map componentLookup) {
    	JComponent comp = (JComponent)componentLookup.get( getName());
    	
    	if (comp instanceof OrderEntryComponent) {
    		((OrderEntryComponent)comp).setDisplayMode(getDisplayMode());
    	}
    	
    	return comp;
	}


    @Override
	public String toString() {
        return("ComponentElement: "
            + "m_name [" + getName() + "] ");
    }
    
	@Override
	public void attachProvider(IContentProvider provider) {
	}

	@Override
	public void detachProvider(IContentProvider provider) {
	}

}
