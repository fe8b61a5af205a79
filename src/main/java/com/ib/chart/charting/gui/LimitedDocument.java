package com.ib.chart.charting.gui;

import trader.common.document.CharFilter;
import trader.common.document.ValidatingDocument;

/**
 * The text of a text annotation: at most the given number of the characters the filter lets in.
 */
class LimitedDocument extends ValidatingDocument {
    private static final long serialVersionUID = 1L;

    private final TextAnnotationDialog owner;

    /**
     * Length limit, filter and the required flag all go to ValidatingDocument; this class keeps
     * only the dialog, for getOwner.
     */
    LimitedDocument(TextAnnotationDialog owner, int maxLength, CharFilter filter, boolean required) {
        super(maxLength, filter, required);
        this.owner = owner;
    }

    TextAnnotationDialog getOwner() {
        return owner;
    }

    /** The filter decides; the document takes every character it lets in. */
    @Override
    protected boolean accepts(char ch) {
        return true;
    }
}
