package trader.common;

/**
 * The key of an icon shown for a kind of content.
 */
public interface IconKey {
}
