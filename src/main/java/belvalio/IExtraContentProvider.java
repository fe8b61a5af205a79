package belvalio;

/**
 * A page that gives a blade title bar extra content.
 */
public interface IExtraContentProvider {

    /** Gives no extra content. */
    IExtraContentProvider NULL = new IExtraContentProvider() {
    };
}
