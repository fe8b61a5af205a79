package trader.common;

/** Revalidates the toolbar of an attached toolbar; posted after each paint of the border. */
class RevalidateTask implements Runnable {
    private final AttachedToolBar owner;

    RevalidateTask(AttachedToolBar owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The toolbar is looked up when the task runs rather than held.
        AttachedToolBar.getToolBarOf(owner).revalidate();
    }
}
