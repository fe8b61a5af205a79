package feature.details.order.ui;

/**
 * An element of the order details that has input components to register. An element implements
 * registerComponents, or attachTo, which registerComponents hands on to.
 */
public interface DetailsElement {

    /**
     * Implement one of the two; an element that overrides neither registers nothing.
     */
    default void registerComponents(ComponentRegistrar registrar) {
        attachTo(registrar);
    }

    default void attachTo(ComponentRegistrar registrar) {
    }
}
