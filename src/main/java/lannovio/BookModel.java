package lannovio;

/**
 * The market depth data behind a book window.
 */
public interface BookModel {
}
