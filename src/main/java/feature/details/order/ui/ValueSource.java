package feature.details.order.ui;

/**
 * A control that offers a chosen value, such as a selection list.
 */
interface ValueSource {

    Object getValue();
}
