package veldaren.question;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Asks a {@link Question} with yes, no and cancel, and hands the first answer to its listeners;
 * an answer can also be given from outside, e.g. when the question no longer applies.
 */
public class QuestionDialog {
    private final Question question;
    private final List<QuestionListener> listeners = new ArrayList<QuestionListener>();
    private Question.Answer answer;

    public QuestionDialog(Question question) {
        this.question = question;
    }

    public synchronized void addListener(QuestionListener listener) {
        listeners.add(listener);
    }

    /** Shows the question modally over the parent and takes the user's answer. */
    public void show(Component parent) {
        // Blocks until the user answers. Closing the window gives CLOSED_OPTION, which becomes
        // CANCELED like the cancel button.
        int choice = JOptionPane.showConfirmDialog(parent, question.getText());
        answer(choice == JOptionPane.YES_OPTION ? Question.Answer.YES
                : choice == JOptionPane.NO_OPTION ? Question.Answer.NO : Question.Answer.CANCELED);
    }

    /** Gives the answer; only the first one counts. */
    public void answer(Question.Answer given) {
        List<QuestionListener> told;
        synchronized (this) {
            // Only the first answer counts; a later one, such as a dismiss after the user
            // answered, is dropped.
            if (answer != null) {
                return;
            }
            answer = given;
            // Listeners are copied under the lock and called outside it, so a listener may add
            // another while being told.
            told = new ArrayList<QuestionListener>(listeners);
        }
        // The question is marked done before the listeners run, so they see it done.
        question.setDone();
        for (QuestionListener listener : told) {
            listener.handleAnswer(this, given);
        }
    }
}
