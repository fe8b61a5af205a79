package com.ib.chart.charting.annotations;

/**
 * An arrow pinned to the time axis with a text label, such as the chart's news and dividend marks.
 */
public interface XAxisArrowAnnotation {

    /** The parts of such an arrow that can be measured and hit. */
    enum AnnotationElement {
        /**
         * Measured and hit-tested apart from the text label.
         */
        ARROW,
        LABEL
    }
}
