package trader.common.composite;

import java.io.Serializable;
import java.util.Map;

import javax.swing.JComponent;

import belvalio.IContentProvider;

/**
 * An element of an order-entry structure: a container of elements or a single component, known
 * by its name, with an optional border text.
 */
public abstract class StructureElement implements Serializable {
    /**
     * Kept fixed so structures serialized earlier can still be read after compatible changes.
     */
    private static final long serialVersionUID = 1L;

    /** How a component is shown in the structure. */
    public enum DisplayMode {
        SHOW_ENABLED,
        SHOW_DISABLED,
        /**
         * Hidden; a tab container asks the user before showing such a component.
         */
        DO_NOT_SHOW
    }

    private String name;
    private String borderText;
    private String componentName;

    /**
     * Leaves name, border text and component name null.
     */
    protected StructureElement() {
    }

    protected StructureElement(String name, String borderText, String componentName) {
        this.name = name;
        this.borderText = borderText;
        this.componentName = componentName;
    }

    public String getName() {
        return name;
    }

    public String getBorderText() {
        return borderText;
    }

    public String getComponentName() {
        return componentName;
    }

    /** Builds (or looks up) the visual component of this element. */
    public abstract JComponent buildComponent(Map componentLookup);

    /**
     * Attaches the provider to this element and, for a container, to its elements.
     */
    public abstract void attachProvider(IContentProvider provider);

    /**
     * Undoes attachProvider for the same provider.
     */
    public abstract void detachProvider(IContentProvider provider);
}
