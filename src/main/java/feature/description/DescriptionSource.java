package feature.description;

/** Gives the tooltips of the icons and links of a description page, by their alt text. */
public interface DescriptionSource {

	/** The tooltip for the element with the given alt text, or null for none. */
	String tooltipFor(String altText);
}
