package obtator.trader.common.traverse;

/**
 * An element that shows a title text.
 */
public interface TitledElement {
    /**
     * The text shown as this element's title.
     */
    String getText();
}
