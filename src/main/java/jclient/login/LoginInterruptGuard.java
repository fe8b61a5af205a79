/*
 * A named thread that runs a login task and ignores interrupt requests once that task reports it
 * is done; the owning login process is kept alongside it.
 */
package jclient.login;

import jutils.NamedThread;

//----------------------------------------------------------------------------
final class LoginInterruptGuard extends NamedThread {
	final LoginProcess owner;
    private final TabGroup task;

    // -------------------------------------------------------------------------------
    private LoginInterruptGuard(LoginProcess process, TabGroup task, String name) {
        super(task, name);
        this.owner = process;
        this.task = task;
    }

    // ---------------------------------------------------------------------------
    @Override
    public void interrupt() {
        // Interrupting is dropped after the task reports done, so only a task still running can be
        // interrupted.
        if ( task.isDone() ) {
            return;
        }
        super.interrupt();
    }

    // -------------------------------------------------------------------------------
    LoginInterruptGuard(LoginProcess process, TabGroup task, String name, AccessTag tag) {
        this(process, task, name);
    }
}
