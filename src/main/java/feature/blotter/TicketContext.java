package feature.blotter;

/**
 * What the queue's refresh and reset tasks run against: the ticket queue.
 */
class TicketContext {
    /**
     * Fixed at creation, so the tasks always run against the same queue.
     */
    final TicketQueue queue;

    TicketContext(TicketQueue queue) {
        this.queue = queue;
    }
}
