/*
 * A question the user answers at most once. The done flag is volatile and can be read without
 * locking. The dialog reference is taken under the question's own lock, so concurrent ask calls
 * create at most one dialog. ask registers the owner as a listener before the dialog is shown.
 * dismiss answers an open dialog with CANCELED, or marks an unasked question done, so a later ask
 * shows nothing.
 */
package veldaren.question;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * A question put to the user, known by its id; once asked and answered it is done.
 */
public class Question {

    /** The answers a question can get; closing the dialog counts as canceled. */
    public enum Answer {
        YES,
        NO,
        CANCELED
    }

    private final String id;
    private final String text;
    /**
     * Volatile, so isDone sees a setDone made on another thread without taking the lock.
     */
    private volatile boolean done;
    /**
     * Guarded by this question's lock. It is set once in ask and never cleared, so a second ask
     * returns early even after an answer.
     */
    private QuestionDialog dialog;

    public Question(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    String getText() {
        return text;
    }

    /** True once the question has an answer. */
    public boolean isDone() {
        return done;
    }

    void setDone() {
        done = true;
    }

    /**
     * Ends the question without the user: an open dialog is answered with CANCELED, so its
     * listeners hear it; a question not asked yet is just marked done.
     */
    public void dismiss() {
        QuestionDialog open;
        // The dialog is read under the lock but answered outside it, so the dialog's listeners do
        // not run while this question's lock is held.
        synchronized (this) {
            open = dialog;
        }
        if (open != null) {
            open.answer(Answer.CANCELED);
        } else {
            setDone();
        }
    }

    /**
     * Shows the question over the parent, once; the answer goes to the owner when it is a
     * {@link QuestionListener}.
     *
     * @param type the kind of client the question is asked in; all are asked alike
     */
    public void ask(Component parent, Object owner, QuestionQueue.ClientType type) {
        QuestionDialog open;
        synchronized (this) {
            // Both a done question and one already asked return without showing anything.
            if (done || dialog != null) {
                return;
            }
            dialog = new QuestionDialog(this);
            if (owner instanceof QuestionListener) {
                dialog.addListener((QuestionListener) owner);
            }
            open = dialog;
        }
        // Shown outside the lock. A parent that is not inside a window is replaced by null.
        open.show(SwingUtilities.getWindowAncestor(parent) != null ? parent : null);
    }
}
