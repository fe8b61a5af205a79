package jclient.login;

import java.awt.GraphicsEnvironment;
import java.util.List;

import javax.swing.SwingUtilities;

import ji18n.Language;

import jutils.StringUtils;

/**
 * Runs the steps of a login one after another, each on its own thread, with a progress dialog
 * whose Cancel stops the step that runs.
 */
public class LoginProcess {
    private static final LoginProcess INSTANCE = new LoginProcess();

    /**
     * Reset at the start of each run, so a cancel made before run does not stop it.
     */
    private volatile boolean cancelled;
    private volatile TabGroup currentTask;
    private volatile LoginInterruptGuard currentThread;

    public static LoginProcess getInstance() {
        return INSTANCE;
    }

    // ---------------------------------------------------------------------------
    /**
     * Runs the steps in order and waits for them. The first failure ends the run and is thrown;
     * a cancel ends it with an exception too.
     */
    void run(final List<TabGroup> tasks) throws Exception {
        cancelled = false;
        // Headless runs go without a dialog, so every use of the dialog checks for null.
        final LoginProgressDialog dialog = GraphicsEnvironment.isHeadless() ? null : new LoginProgressDialog();
        if (dialog != null) {
            // One progress step per task; the bar reaches its maximum after the last task.
            dialog.setMaximum(tasks.size());
        }
        // An array lets the anonymous Runnable hand back its result, which is read only after the
        // steps have ended.
        final Exception[] failure = new Exception[1];
        Runnable steps = new Runnable() {
            public void run() {
                try {
                    failure[0] = runSteps(tasks, dialog);
                } finally {
                    // The dialog is closed on the event thread however the steps end.
                    if (dialog != null) {
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                dialog.setVisible(false);
                                dialog.dispose();
                            }
                        });
                    }
                }
            }
        };
        if (SwingUtilities.isEventDispatchThread()) {
            // The modal dialog keeps events flowing here while the steps run on their thread.
            Thread thread = new Thread(steps, "Login");
            thread.start();
            if (dialog != null) {
                dialog.setVisible(true);
            }
            // By the time the modal dialog returns, the steps are closing it, so this join is
            // short.
            thread.join();
        } else {
            // Off the event thread, the dialog is shown later on that thread while the steps run
            // right here.
            if (dialog != null) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        dialog.setVisible(true);
                    }
                });
            }
            steps.run();
        }
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    private Exception runSteps(List<TabGroup> tasks, final LoginProgressDialog dialog) {
        for (int i = 0; i < tasks.size(); i++) {
            // Checked before each step, so a cancel between steps starts nothing new.
            if (cancelled) {
                return new InterruptedException("Login cancelled");
            }
            TabGroup task = tasks.get(i);
            // The step name is a message key that is looked up for display. The progress value
            // counts the steps already done.
            progress(dialog, Language.getString(task.getName()), i);
            LoginInterruptGuard thread = new LoginInterruptGuard(this, task, "Login-" + task.getName(), AccessTag.LOGIN);
            currentTask = task;
            currentThread = thread;
            thread.start();
            try {
                thread.join();
            } catch (InterruptedException e) {
                // An interrupt of the runner itself also cancels the running step.
                cancel();
                return e;
            } finally {
                // Cleared after each step, so a later cancel does not reach a finished step.
                currentTask = null;
                currentThread = null;
            }
            // A cancel wins over the step's own failure, so a cancelled login always reports an
            // InterruptedException.
            if (cancelled) {
                return new InterruptedException("Login cancelled");
            }
            if (task.getFailure() != null) {
                StringUtils.logError("Login step " + task.getName() + " failed", task.getFailure());
                return task.getFailure();
            }
        }
        progress(dialog, "", tasks.size());
        return cancelled ? new InterruptedException("Login cancelled") : null;
    }

    private static void progress(final LoginProgressDialog dialog, final String message, final int step) {
        if (dialog == null) {
            return;
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                dialog.setMessage(message);
                dialog.setProgress(step);
            }
        });
    }

    // ---------------------------------------------------------------------------
    /** Stops the login: the running step is told to stop and its thread is interrupted. */
    public void cancel() {
        // Set first, so the runner sees the cancel even when the task and thread fields have
        // already been cleared.
        cancelled = true;
        // Copied to locals because the runner may clear these fields between the check and the
        // use.
        TabGroup task = currentTask;
        if (task != null) {
            task.cancel();
        }
        LoginInterruptGuard thread = currentThread;
        if (thread != null) {
            thread.interrupt();
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
