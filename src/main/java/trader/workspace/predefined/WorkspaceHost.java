package trader.workspace.predefined;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.AppContext;

import trader.workspace.Workspace;

/**
 * The default workspace of a session: the predefined preset it is built from, the contents its
 * windows show (quote matrix columns, ticker lists) and the registry that makes it the session's
 * workspace. start() runs its WorkspaceInitTask, which fills it and registers it.
 */
public class WorkspaceHost
{
    /**
     * One registry for all hosts; tickerOf returns it whatever host is passed.
     */
    private static final Registry registry = new Registry();

    private final PredefinedWorkspace preset;
    private final List<Object> contents = new ArrayList<Object>();
    /**
     * Volatile so that getWorkspace, which takes no lock, sees the workspace built under
     * buildWorkspace's lock.
     */
    private volatile Workspace workspace;

    public WorkspaceHost(PredefinedWorkspace preset)
    {
        this.preset = preset;
    }

    /** The host of the layout chosen for this session (wide, mosaic or basic), started. */
    public static WorkspaceHost openDefault()
    {
        // Started at once, but the init task runs on its own thread, so the workspace may not
        // exist yet when this returns.
        WorkspaceHost host = new WorkspaceHost(PredefinedWorkspace.selectLayout());
        host.start();
        return host;
    }

    /** Fills and registers the workspace on its own thread. */
    public void start()
    {
        try
        {
            new WorkspaceInitTask(this, "WorkspaceInit").start();
        }
        catch (IOException e)
        {
            // The checked IOException becomes unchecked, so callers of start need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }

    static void addContent(WorkspaceHost host, Object content)
    {
        // Locks the list itself, as getContents does. contentOf hands out the live list, so its
        // users must lock it too.
        synchronized (host.contents)
        {
            host.contents.add(content);
        }
    }

    static List<Object> contentOf(WorkspaceHost host)
    {
        return host.contents;
    }

    static Registry tickerOf(WorkspaceHost host)
    {
        return registry;
    }

    public PredefinedWorkspace getPreset()
    {
        return preset;
    }

    /** Builds the preset's workspace, once. */
    synchronized Workspace buildWorkspace()
    {
        // The null check runs under the method's lock, so the preset is built once even when the
        // callback and the registry ask together.
        if (workspace == null)
            workspace = preset.build();
        return workspace;
    }

    public Workspace getWorkspace()
    {
        return workspace;
    }

    public List<Object> getContents()
    {
        synchronized (contents)
        {
            return new ArrayList<Object>(contents);
        }
    }

    /** The registered hosts; registering one makes its workspace the session's current one. */
    public static Registry getRegistry()
    {
        return registry;
    }

    public static class Registry
    {
        private final List<WorkspaceHost> hosts = new ArrayList<WorkspaceHost>();

        public void register(WorkspaceHost host)
        {
            synchronized (hosts)
            {
                // A duplicate is not listed twice, but its workspace is loaded again on every
                // register.
                if (!hosts.contains(host))
                    hosts.add(host);
            }
            // Loading runs outside the hosts lock; with no app context the host is only listed.
            AppContext context = AppContext.getInstance();
            if (context == null)
                return;
            context.getWorkspaceLoader().load(host.buildWorkspace());
            context.setPredefinedWorkspaceOpen(true);
        }

        public List<WorkspaceHost> getHosts()
        {
            synchronized (hosts)
            {
                // A read-only copy made under the lock, so callers cannot change the registry.
                return Collections.unmodifiableList(new ArrayList<WorkspaceHost>(hosts));
            }
        }
    }
}
