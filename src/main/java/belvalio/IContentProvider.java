package belvalio;

/**
 * Something that holds an {@link AbstractContent}: the content describes what a window or panel
 * shows and is what gets saved with the settings.
 */
public interface IContentProvider {

    AbstractContent getContent();

    /** The window the content is shown in; null while it is not shown. */
    default java.awt.Window getWindow() {
        // The default answer for every implementer that does not override it.
        return null;
    }

    /** The folding panels of the provider, which keep their folded state in its content. */
    default PanelRegistry getPanelRegistry() {
        // Builds a new registry on every call unless an implementer overrides this.
        return new PanelRegistry(this);
    }
}
