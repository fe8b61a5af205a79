/*
 * Refresh step run by AttachedToolBar's throttle: it does nothing while no target is attached,
 * otherwise it resizes and revalidates the toolbar and then calls scheduleUpdate.
 */
package trader.common;

class RefreshTask implements Runnable {
    final AttachedToolBar owner;

    RefreshTask(AttachedToolBar owner) {
        this.owner = owner;
    }

    public void run() {
        if (AttachedToolBar.getTarget(this.owner) == null) {
            return;
        }

        this.owner.updateSize();
        AttachedToolBar.getToolBarOf(this.owner).revalidate();
        this.owner.scheduleUpdate();
    }
}
