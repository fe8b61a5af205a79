package feature.details.order.ui;

import trader.common.document.CharSetDocument;

/**
 * The document of an integer attribute's editor.
 */
class VolatilityKind extends CharSetDocument {
    final IntegerAttributeRenderer renderer;

    VolatilityKind(IntegerAttributeRenderer renderer, int maxLength, boolean required, boolean allowDigits,
            boolean allowNumericSymbols) {
        // The length limit and the allowed kinds of character go to the base document; this class
        // only adds the renderer.
        super(maxLength, required, allowDigits, allowNumericSymbols);
        this.renderer = renderer;
    }
}
