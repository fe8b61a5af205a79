/*
 * Base listener for question dialogs that sends an answer to exactly one of onCancel, onYes or
 * onNo, with a per-instance AnswerGuard deciding whether the answer is dispatched at all.
 */
package feature.blotter;

import veldaren.question.Question;
import veldaren.question.QuestionDialog;
import veldaren.question.QuestionListener;

import jutils.thread.AnswerGuard;

abstract class QuestionAnswerHandler implements QuestionListener {
    final ResolvedValue owner;
    private final AnswerGuard answerGuard;

    QuestionAnswerHandler(ResolvedValue owner) {
        this.owner = owner;
        this.answerGuard = new AnswerGuard();
    }

    @Override
    public final void handleAnswer(QuestionDialog question, Question.Answer answer) {
        // Dispatch happens only when answerGuard.trySet(true) succeeds, so the guard decides
        // whether repeated answers reach the subclass.
        if (answerGuard.trySet(true)) {
            if (answer == Question.Answer.CANCELED) {
                onCancel();
            } else if (answer == Question.Answer.YES) {
                onYes();
            } else {
                onNo();
            }
        }
    }

    protected abstract void onCancel();

    protected abstract void onYes();

    protected abstract void onNo();
}
