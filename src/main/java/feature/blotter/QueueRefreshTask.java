/*
 * Runnable that refreshes the ticket queue's table and then updates the queue, doing nothing while
 * that table is empty.
 */
package feature.blotter;

class QueueRefreshTask implements Runnable {
    final TicketContext owner;

    QueueRefreshTask(TicketContext context) {
        this.owner = context;
    }

    @Override
    public void run() {
        if (TicketQueue.getTable(owner.queue).isEmpty()) {
            return;
        }

        TicketQueue.getTable(owner.queue).refresh();
        TicketQueue.update(owner.queue);
    }
}
