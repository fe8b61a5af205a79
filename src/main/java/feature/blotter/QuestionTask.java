/*
 * Runnable that asks a question on the main frame, on behalf of the helper's owner as a blotter
 * client; when BlotterHelper.GUARD is 0, a question that is already done is skipped.
 */
package feature.blotter;

import jclient.AppContext;

import veldaren.question.Question;
import veldaren.question.QuestionQueue;

class QuestionTask implements Runnable
{
    final BlotterHelper helper;
    final Question question;

    QuestionTask(BlotterHelper bh, Question question)
    {
        helper = bh;
        this.question = question;
    }

    public void run()
    {
        if (BlotterHelper.GUARD == 0)
        {
            if (question.isDone())
            {
                return;
            }
        }
        question.ask(
                AppContext.getMainFrame(), 
                BlotterHelper.ownerOf(helper), 
                QuestionQueue.ClientType.BLOTTER);
    }
}
