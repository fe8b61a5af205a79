package trader.common;

/**
 * Marks a component that shows an overlay above others.
 */
public interface OverlayOwner {
}
