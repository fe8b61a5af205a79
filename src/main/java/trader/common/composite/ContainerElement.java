/*
 * Describes a layout node that holds child elements and turns them into Swing components. Factory
 * methods fix the node's type. buildComponent picks a matching OrderManager, builds every child
 * recursively through the shared componentLookup map, adds each result to that manager, refreshes
 * it and returns it as the visible panel. The manager is kept in a field, so clearAll and provider
 * attach or detach act on the manager from the last build. The static attachAll and detachAll walk
 * a Swing tree and hand a content provider to the expandable panels and OrderManagers they find.
 */
package trader.common.composite;

import feature.ui.ExpandablePanel;

import java.awt.Component;
import java.awt.Container;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import jhelp.HelpManager;

import belvalio.IContentProvider;

import jutils.StringUtils;

/**
 * An abstraction of the container which holds components and/or other containers.
 */
public class ContainerElement extends StructureElement {
	private static final long serialVersionUID = 1L;
	public static final String TYPE_HORIZONTAL = "horizontal"; 
	public static final String TYPE_VERTICAL = "vertical";
	public static final String TYPE_TAB_HORIZONTAL = "tab-horizontal";
	public static final String TYPE_CUSTOM = "custom";
    /**
     * Manager used by instances made through the no-argument constructor; the factory constructors
     * overwrite it with their own argument, which is null except for createCustom.
     */
    private static final OrderManager DEFAULT_BUILDER = new ChartOrder();
    
    public String getType() {
		return m_type;
	}
	
	public ListOfElements getElements() {
		return m_elements;
	}
	public boolean contains(Object candidateElement) {
		return m_elements.contains(candidateElement);
	}
	
	private ListOfElements m_elements = new ListOfElements();
	private String m_type;
	
	/**
	 * Transient, so it is not serialized; it holds the manager from the latest buildComponent
	 * call, or the one passed to createCustom.
	 */
	private transient OrderManager builder = DEFAULT_BUILDER;

	
	private ContainerElement() {
	}
	
    private ContainerElement(String type, String name, String borderText, String componentName) {
        this( type, name, borderText, componentName, null);
    }
	
    private ContainerElement(String type, String name, String borderText, String componentName, OrderManager builder) {
        super(name, borderText, componentName);
        this.m_type = type;
        this.builder = builder;
    }

    public static ContainerElement createHorizontal(String name, String borderText) {
        return new ContainerElement(TYPE_HORIZONTAL, name, borderText, null);
    }

    public static ContainerElement createVertical(String name, String borderText) {
        return new ContainerElement(TYPE_VERTICAL, name, borderText, null);
    }

    /**
     * The only factory that supplies a manager; createBuilder hands back this same instance on
     * every build instead of creating a new one.
     */
    public static ContainerElement createCustom(String name, String borderText, OrderManager builder) {
        return new ContainerElement(TYPE_CUSTOM, name, borderText, null, builder);
    }

    public static ContainerElement createTabHorizontal(String name, String borderText) {
        return new ContainerElement(TYPE_TAB_HORIZONTAL, name, borderText, null);
    }

    /**
	 * this method buids a visual component for the ContainerElement
	 * it also builds components referenced by ComponentElements contained
	 * also it refreshes the component before is returns
	 * 
	 * @param componentLookup lookup for the already built components
	 * @return builder.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public JComponent buildComponent(Map componentLookup) {
		
		// Each build replaces the previous manager, except for the custom type, so the components
		// from an earlier build stay in the old manager.
		builder = createBuilder();
		
		for (ElementIterator i = m_elements.elementIterator(); i.hasNext();) {
			StructureElement element = i.next();
			// Children are built depth first: a nested ContainerElement returns its own new
			// manager panel, and a ComponentElement returns the pre-built component stored under
			// its name in the lookup.
			JComponent c = element.buildComponent( componentLookup);
			builder.addComponent(c, element.getBorderText(), element.getName() );
	    	
	        // Help registration targets the parent that addComponent gave the child, such as a
	        // TitledComponentPanel wrapper; it is skipped when the name is empty and the child
	        // either has no parent or is itself an OrderManager.
	        if (c.getParent() == null && !StringUtils.isNotEmpty(element.getName())
	        		|| c instanceof OrderManager && StringUtils.isEmpty(element.getName())) {
	        }
	        else {
	            HelpManager.getInstance().registerObject(c.getParent(), element.getName());
	        }
			
		}
		builder.refresh();
		
    	return (JComponent) builder;
	}
	

	/** Recursively removes all components and child elements of the element */
	public void clearAll() {
        // The manager is emptied first, then nested containers are cleared recursively, then this
        // element's own child list.
        if (builder instanceof RemovableContainer) {
        	((RemovableContainer)builder).removeAllComponents();
        }
        if (builder instanceof Container) {
        	((Container)builder).removeAll();
        }

        for (ElementIterator i = m_elements.elementIterator(); i.hasNext();) {
            StructureElement element = i.next();
            if (element instanceof ContainerElement) {
                ((ContainerElement)element).clearAll();
            }
        }
        m_elements.clear();
	}
	
	@Override
	public void attachProvider(IContentProvider provider){
	    builder.detachProvider(provider);
	}
	
	@Override
	public void detachProvider(IContentProvider provider){
	    builder.attachProvider(provider);
	}
	

	/**
	 * The visibility is stored on the element; buildComponent later passes it to an
	 * OrderEntryComponent, and the container panel hides entries marked DO_NOT_SHOW.
	 */
	public void addComponent(ComponentElement component, boolean mustBeShown) {
	    component.setDisplayMode(mustBeShown ? ComponentElement.DisplayMode.SHOW_ENABLED : ComponentElement.DisplayMode.DO_NOT_SHOW);
		addElement(component);
	}
	
	public void addElement(StructureElement element) {
		m_elements.add(element);
	}
	
	/**
	 * Maps the type string to a manager: type "horizontal" gives a new HorizontalContainerPanel,
	 * while an unknown type such as "grid" logs an error and also falls back to a horizontal
	 * panel.
	 */
	private OrderManager createBuilder() {
    	if (TYPE_HORIZONTAL.equals(getType())) {
			return new HorizontalContainerPanel(this, getName());
    	} else if (TYPE_VERTICAL.equals(getType())) {
			return new VerticalContainerPanel(this, getName());
    	} else if (TYPE_TAB_HORIZONTAL.equals(getType())) {
            return new TickBase(this, getName());
    	} else if (TYPE_CUSTOM.equals(getType())) {
            return builder;
    	} else {
			StringUtils.logError("can't recognize type [" + getType() + "]");
			return new HorizontalContainerPanel(this, getName());
		}
	}
	

	@Override
	public String toString() {
        return("ContainerElement: "
            + "m_type [" + m_type + "], "
            + "m_elements [" + m_elements + "] ");
    }
    
    /**
     * Depth-first walk over the descendants. A JScrollPane's view is also reached directly through
     * its viewport. Each ExpandablePanel found is unregistered and each OrderManager found is
     * detached from the provider.
     */
    public static void detachAll(Container container, IContentProvider provider) {
    	for (int i = 0; i < container.getComponentCount(); i++) {
    		Component component = container.getComponent(i);
    		
    		if (component instanceof ExpandablePanel) {
    			((ExpandablePanel)component).unregister(provider);
    		}
    		if (component instanceof OrderManager) {
    			((OrderManager)component).detachProvider(provider);
    		}
    		if (component instanceof JScrollPane) {
    			Component innerCompnent = ((JScrollPane)component).getViewport().getView();
    			if (innerCompnent instanceof Container) {
    				detachAll((Container)innerCompnent, provider);
    			}
    		}
    		if (component instanceof Container) {
    			detachAll((Container)component, provider);
    		}
    	}
    }

    /**
     * Mirror of detachAll that registers the provider with each ExpandablePanel and attaches it to
     * each OrderManager in the tree.
     */
    public static void attachAll(Container container, IContentProvider provider) {
        for (int i = 0; i < container.getComponentCount(); i++) {
            Component component = container.getComponent(i);
            
            if (component instanceof ExpandablePanel) {
                ((ExpandablePanel)component).register(provider);
            }
            if (component instanceof OrderManager) {
    			((OrderManager)component).attachProvider(provider);
    		}
            if (component instanceof JScrollPane) {
                Component innerCompnent = ((JScrollPane)component).getViewport().getView();
                if (innerCompnent instanceof Container) {
                    attachAll((Container)innerCompnent, provider);
                }
            }
            if (component instanceof Container) {
                attachAll((Container)component, provider);
            }
        }
    }


}
