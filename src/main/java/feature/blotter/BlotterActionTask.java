/*
 * Runnable that passes a pending action's queue, ticket and options to TicketQueue.process; when
 * BlotterHelper.GUARD is 0 it first asks TicketQueue.canProcess and does nothing if that refuses.
 */
package feature.blotter;

class BlotterActionTask implements Runnable
{
    final PendingAction state;

    BlotterActionTask(PendingAction state)
    {
        this.state = state;
    }

    public void run()
    {
        if (BlotterHelper.GUARD == 0)
        {
            if (!TicketQueue.canProcess(state.queue, state.ticket))
            {
                return;
            }
        }

        TicketQueue.process(
                state.queue, state.ticket, 
                state.options);
    }
}
