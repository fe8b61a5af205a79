package trader.workspace.predefined;

/**
 * Run by the welcome screen once the default layout is prepared: builds the workspace of the
 * init task's host while the welcome screen still shows.
 */
public class InitTaskCallback implements Runnable
{
    private final WorkspaceInitTask task;

    InitTaskCallback(WorkspaceInitTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        // buildWorkspace builds only once, so running this again gives the same workspace.
        task.host.buildWorkspace();
    }
}
