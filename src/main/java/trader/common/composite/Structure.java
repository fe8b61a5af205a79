/*
 * Holds a named root container and delegates building, clearing and provider attach or detach to
 * it; the static removeElement takes an element's component out of its nearest removable ancestor.
 */
package trader.common.composite;

import java.util.Map;

import javax.swing.JComponent;

import belvalio.IContentProvider;

/**
 * represents the hierarchy of the order entry components
 */
public class Structure {
   private String m_name;    
   private ContainerElement m_rootContainer;

   protected String getName() {
       return m_name;
   }

   protected Structure(String name, ContainerElement rootContainer) {
       m_name = name;
       m_rootContainer = rootContainer;
   }

   /**
    * Returns false when there is no root; otherwise the answer comes from the root container's
    * contains.
    */
   public boolean contains(Object element) {
       return (m_rootContainer != null && m_rootContainer.contains(element))
           ? true : false;
   }
    
   @SuppressWarnings("unchecked")
   public final JComponent buildComponent(Map componentsLookup) {
      return m_rootContainer.buildComponent(componentsLookup);
   }

   /**
    * Recursively removes components from layouts
    * for all the containers.
    */
   public void clear() {
      m_rootContainer.clearAll();
   }
   
   @Override
public final String toString() {
       return "Structure: m_name [" + m_name + "] "
           + "m_rootContainer [" + m_rootContainer + "] ";
   }

    /**
     * Gets the element's component through the lookup-based build, then removes it from the
     * nearest removable ancestor; a null element does nothing.
     */
    public static void removeElement(StructureElement element, Map componentLookup) {
        if (element == null) return;
        JComponent component = element.buildComponent(componentLookup);
        detachFromParents(component);
    }
   
    /**
     * Climbs the parent chain until a parent is a RemovableContainer and removes the child
     * directly under it, so a component inside a plain panel inside such a container takes the
     * plain panel with it. If no such ancestor exists, the walk ends at a null parent.
     */
    private static void detachFromParents(JComponent component) {
        if (component == null) return;
        if (!(component.getParent() instanceof RemovableContainer)) {
            detachFromParents((JComponent) component.getParent());
            return;
        }
        ((RemovableContainer) component.getParent()).removeComponent(component);
    }
    
    
    public void attachProvider(IContentProvider provider) {
        m_rootContainer.attachProvider(provider);
    }
    
    public void detachProvider(IContentProvider provider) {
        m_rootContainer.detachProvider(provider);
    }
}
