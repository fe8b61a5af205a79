/*
 * Lays out children along the major axis as a plain BoxView does, then moves every child offset by
 * half of the unused span, so the content sits centered inside the target span.
 */
package feature.details.order.ui;

import javax.swing.text.BoxView;
import javax.swing.text.Element;

public class CenteredBoxView extends BoxView {

    public CenteredBoxView(Element elem, int axis) {
        super(elem, axis);
    }

    @Override
    protected void layoutMajorAxis(int targetSpan, int axis, int[] offsets, int[] spans) {
        boolean debug = OrderComponent.debug;
        super.layoutMajorAxis(targetSpan, axis, offsets, spans);
        int totalSpan = 0;
        int centerOffset = 0;

        // Adds up the spans the superclass assigned. For example, a target of 300 with spans 80
        // and 100 gives a total of 180, so each offset moves by (300 - 180) / 2 = 60; a total
        // larger than the target gives a negative shift.
        for (int i = 0; i < spans.length; i++) {
            totalSpan += spans[i];
            if (debug) {
                return;
            }
        }
        // Shift all children so the laid out content is centered
        centerOffset = (targetSpan - totalSpan) / 2;

        for (int j = 0; j < offsets.length; j++) {
            offsets[j] += centerOffset;

            if (debug) {
                break;
            }
        }
    }
}
