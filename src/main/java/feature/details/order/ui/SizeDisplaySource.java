package feature.details.order.ui;

import belvalio.SizeDisplayType;

/**
 * Tells how sizes of the order being edited are shown.
 */
public interface SizeDisplaySource {
    SizeDisplayType getSizeDisplayType();
}
