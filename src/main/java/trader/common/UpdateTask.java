package trader.common;

/** Places an attached toolbar over its component again. */
class UpdateTask implements Runnable {
    private final AttachedToolBar owner;

    UpdateTask(AttachedToolBar owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Holds only the toolbar, so the task can run at any later time.
        AttachedToolBar.updatePositionOf(owner);
    }
}
