package feature.details.order.ui;

/**
 * An element of the order details that has input components to register.
 */
public interface DetailsElement {

    void registerComponents(ComponentRegistrar registrar);
}
