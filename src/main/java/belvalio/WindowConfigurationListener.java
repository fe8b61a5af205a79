package belvalio;

/** Told when a content is set on a window configuration. */
public interface WindowConfigurationListener {
    /**
     * Called once the content is in place, for new and replaced contents alike.
     */
    void contentSet(WindowConfiguration configuration, AbstractContent content);
}
