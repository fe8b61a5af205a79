package jconnection;

/**
 * The requestor thread of a RequestQueue: it runs the requests collected so far, once.
 */
class RequestorTask implements Runnable {
    final RequestQueue queue;

    RequestorTask(RequestQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        // All draining stays in RequestQueue; this task only carries the queue.
        RequestQueue.drain(queue);
    }
}
