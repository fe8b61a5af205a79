/*
 * Callback given to one step of a ChainLocator, identified by that step's index in the owner's
 * locator list. Failure and presentation completion go straight to the final callback. advance
 * either queues the next step or, on the last step, passes the call through.
 */
package feature.search.local.locator;

import javax.swing.SwingUtilities;

import feature.search.SearchCallback;

class ForwardingCallback implements SearchCallback {
    final int index;
    final SearchCallback next;
    final ChainLocator owner;

    ForwardingCallback(ChainLocator owner, int index, SearchCallback finalCallback) {
        this.owner = owner;
        this.index = index;
        this.next = finalCallback;
    }

    public void advance(int delay) {
        // Example: with three locators, steps 0 and 1 queue a ScheduledAction and drop their
        // delay; only step 2 passes its delay to the final callback.
        if(index < ChainLocator.locatorsOf(owner).size() - 1) {
            SwingUtilities.invokeLater(new ScheduledAction(this));
        } else {
            next.advance(delay);
        }
    }

    public void onFailure(String s) {
        next.onFailure(s);
    }

    public void onPresentationCompleted() {
        next.onPresentationCompleted();
    }
}
