package feature.rss.configure;

/**
 * Told by the {@link PatternEditDialog} when the edited pattern is accepted.
 */
public interface PatternEditListener extends AttributeWriter {
}
