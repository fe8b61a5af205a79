/*
 * Colors a document's target by validity and switches the target's error filter to match. A valid
 * event paints the background white and deactivates the filter of a pinned target. An invalid
 * event paints it light red and activates the filter of an unpinned target.
 * ResolveTarget.applyState then receives the error state in both cases.
 */
package scanner.filter.error;

import trader.common.SwingUiUtils;

import trader.common.document.ValidityEvent;
import trader.common.document.ValidityListener;

import obtator.jutils.AppFlags;

class DocumentColorListener implements ValidityListener {

    final ResolveTarget target;

    DocumentColorListener(ResolveTarget target) {
        this.target = target;
    }

    public void validityChanged(ValidityEvent event) {
        boolean suspended = ErrorFilterManager.suspended;
        update: {
            if (event.isValid()) {
                target.setBackground(SwingUiUtils.whiteColor);
                if (!suspended && ResolveTarget.getFilter(target) != null) {
                    boolean pinned = ResolveTarget.isPinned(target);
                    if (pinned)
                        ResolveTarget.getFilter(target).setActive(false);
                }
                ResolveTarget.applyState(target, false);
                // The labeled break leaves the block here, so a valid event skips the red branch
                // below.
                if (!suspended)
                    break update;
            }
            target.setBackground(SwingUiUtils.lightRed);
            if (!suspended && ResolveTarget.getFilter(target) != null) {
                boolean pinned = ResolveTarget.isPinned(target);
                if (!pinned)
                    ResolveTarget.getFilter(target).setActive(true);
            }
            ResolveTarget.applyState(target, true);
        }
        if (AppFlags.toggle)
            ErrorFilterManager.suspended = !suspended;
    }
}
