package feature.rss.research;

/**
 * Holds no state and no methods; it exists only as a type.
 */
public class ResearchManager {
}
