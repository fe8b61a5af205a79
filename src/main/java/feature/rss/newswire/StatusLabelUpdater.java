/*
 * Shows or hides a dismissible banner with the given text and colour, then revalidates and
 * repaints the banner's context.
 */
package feature.rss.newswire;

import java.awt.Color;

import jutils.StringUtils;

import obtator.jutils.thread.DelayedTask;

class StatusLabelUpdater implements Runnable {

    StatusLabelUpdater(DismissibleBanner statusLabel, final String text, final Color color, final DelayedTask callback) {
        this.label = statusLabel;
        this.text = text;
        this.color = color;
        this.callback = callback;
    }

    public void run() {
        // Empty text hides the banner, a null colour falls back to red, and the callback is
        // scheduled only when text is shown.
        boolean visible = !StringUtils.isEmpty(text);
        DismissibleBanner.getLabel(label).setText(text);
        DismissibleBanner.getLabel(label).setToolTipText(text);
        label.setBackground(color != null ? color : Color.red);
        label.setVisible(visible);
        if (callback != null
         && visible) {
            callback.schedule();
        }
        DismissibleBanner.getContext(label).revalidate();
        DismissibleBanner.getContext(label).repaint();
    }

    final String text;
    final Color color;
    final DelayedTask callback;
    final DismissibleBanner label;
}
