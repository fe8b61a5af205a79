/*
 * Runnable that resets the context's ticket queue and is skipped when the queue's table is empty.
 */
package feature.blotter;

class ResetBlotterTask implements Runnable {
    final TicketContext owner;

    ResetBlotterTask(TicketContext context) {
        this.owner = context;
    }

    @Override
    public void run() {
        if (TicketQueue.getTable(owner.queue).isEmpty()) {
            return;
        }

        TicketQueue.reset(owner.queue);
    }
}
