package feature.description;

/**
 * Chooses the description lines that a rendering shows.
 */
public interface EntryFilter {
    /**
     * True keeps the line in the rendering; false leaves it out.
     */
    boolean accepts(DescriptionItem entry);
}
