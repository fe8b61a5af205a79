package obtator.jtable.basic;

/**
 * A label that knows whether the mouse is over it.
 */
public interface HoverAwareLabel {
    boolean isHovered();
}
