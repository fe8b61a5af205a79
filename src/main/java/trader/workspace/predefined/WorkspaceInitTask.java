/*
 * Named thread that finishes workspace start-up: outside headless mode it builds the
 * welcome-screen task for the default layout and runs it on this thread. It then adds the
 * meta-column content and a ticker entry to the host and registers the host with its ticker.
 */
package trader.workspace.predefined;

import feature.welcome.WelcomeScreen;

import java.io.IOException;

import jclient.ArTickerEntry;

import jutils.NamedThread;
import jutils.StringUtils;

import trader.quotematrix.MetaColumnContent;

class WorkspaceInitTask extends NamedThread
{
    final WorkspaceHost host;

    WorkspaceInitTask(WorkspaceHost defaultWorkspace, String name)
        throws IOException
    {
        super(name);
        host = defaultWorkspace;
    }

    @Override
    public void run()
    {
        try
        {
            if (!StringUtils.isHeadless())
            {
                Runnable reload = WelcomeScreen.createTask(DefaultWorkspaceLayout.getInstance(), new InitTaskCallback(this));
                if (PredefinedView.stopFlag != 0)
                    return;
                // createTask may return null, in which case nothing runs.
                if (reload != null)
                    reload.run();
            }
            WorkspaceHost.addContent(host, new MetaColumnContent());
            WorkspaceHost.contentOf(host).add(new ArTickerEntry());
            WorkspaceHost.tickerOf(host).register(host);
        }
        catch (Throwable thrown)
        {
            // Any failure, checked or not, leaves run as the same Throwable.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased, so nothing is checked at run time and the original Throwable
        // propagates; the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
