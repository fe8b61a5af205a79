package veldaren.question;

/**
 * Told of the answer given to a question dialog.
 */
public interface QuestionListener {

    /**
     * Called at most once per dialog, outside the dialog's lock.
     */
    void handleAnswer(QuestionDialog question, Question.Answer answer);
}
