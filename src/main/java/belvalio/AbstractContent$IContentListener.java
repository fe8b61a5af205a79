package belvalio;

/**
 * Told when a content changed.
 */
public interface AbstractContent$IContentListener {

    /**
     * No detail of the change is passed; the listener has to look for itself.
     */
    void notifyChanged();
}
