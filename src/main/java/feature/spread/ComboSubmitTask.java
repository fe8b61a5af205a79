/*
 * Runs on the Swing thread for ComboOrder.process. With altFlow off, legs needing no confirmation
 * are submitted directly; otherwise, and always with altFlow on, confirmAndSend runs.
 */
package feature.spread;

class ComboSubmitTask
    implements Runnable
{

    ComboSubmitTask(ComboOrder order)
    {
        combo = order;
    }

    public void run()
    {
        boolean flag = SpreadBase.altFlow;
        if (!flag && !feature.spread.ComboOrder.getLegs(combo).getOptions().needsConfirmation())
        {
            feature.spread.ComboOrder.submitCombo(combo);
            return;
        }
        feature.spread.ComboOrder.confirmCombo(combo);
    }

    final ComboOrder combo;
}
