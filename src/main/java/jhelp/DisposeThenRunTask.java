/*
 * Runs later on behalf of a TickBase and discards the manager's help frame if its help did not
 * load; otherwise it runs the task the TickBase carries.
 */
package jhelp;

class DisposeThenRunTask implements Runnable {
    final TickBase owner;

    DisposeThenRunTask(TickBase owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        boolean bypass = HelpManager.bypass;
        Runnable runnable = this.owner;
        if (!bypass) {
            if (HelpManager.getFrame(((TickBase) runnable).manager) != null) {
                runnable = this.owner;
                if (!bypass) {
                    // a frame whose help did not load is discarded
                    if (!HelpManager.getFrame(((TickBase) runnable).manager).isHelpLoaded()) {
                        // Clearing the manager's reference after disposing means the next open,
                        // which creates a frame only when none exists, builds a fresh one.
                        HelpManager.getFrame(this.owner.manager).dispose();
                        HelpManager.setFrame(this.owner.manager, (HelpFrame) null);
                        if (!bypass) {
                            // The carried task is not run when the frame was discarded.
                            return;
                        }
                    }
                    runnable = this.owner.task;
                }
            } else {
                runnable = this.owner.task;
            }
        }
        if (!bypass) {
            // When there is no frame, or its help is loaded, a null task is skipped.
            if (runnable == null) {
                return;
            }
            runnable = this.owner.task;
        }
        runnable.run();
    }
}
