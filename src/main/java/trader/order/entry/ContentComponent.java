package trader.order.entry;

/**
 * An order entry part whose titled border moves out to the titled, expandable panel a container
 * wraps it in.
 */
public interface ContentComponent {
}
