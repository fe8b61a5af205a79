/*
 * Extends the base ripple animation only to record its end: when the base calls onFinished, the
 * finished flag is set on the triggerable handed in at construction.
 */
package talrenex.history;

import feature.search.animation.QuoteRequest;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;

/**
 * The ripple around a blinking completed orders button; when it is gone the button may ripple
 * again.
 */
class RippleAnimation extends QuoteRequest {
    final CompletedOrdersBlinkingMgr.ButtonTriggerable triggerable;

    RippleAnimation(CompletedOrdersBlinkingMgr.ButtonTriggerable triggerable, Window window, Component button,
            int diameter, Point center, int steps, int delayMs) {
        super(window, button, diameter, center, steps, delayMs);
        this.triggerable = triggerable;
    }

    @Override
    protected void onFinished() {
        // The static setter is given the triggerable itself, so the flag is stored on that object
        // and not on this animation.
        CompletedOrdersBlinkingMgr.ButtonTriggerable.setRippleFinished(triggerable, true);
    }
}
