package belvalio;

/**
 * Something that holds an {@link AbstractContent}: the content describes what a window or panel
 * shows and is what gets saved with the settings.
 */
public interface IContentProvider {

    AbstractContent getContent();
}
