package jclient.page;

/**
 * Run by a page's refresh timer: reads the page's history again.
 */
class ResolveTarget implements Runnable {

    final AttributeWriter owner;

    ResolveTarget(AttributeWriter owner) {
        this.owner = owner;
    }

    public void run() {
        // Each timer tick reloads the history of this one page, on the timer's thread.
        owner.reloadHistory();
    }
}
