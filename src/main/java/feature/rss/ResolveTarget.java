package feature.rss;

/**
 * Takes over the feed links still queued when a dispatcher is cleared.
 */
public interface ResolveTarget extends LinkVisitor {
}
