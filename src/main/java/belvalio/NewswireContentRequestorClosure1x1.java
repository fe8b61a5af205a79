package belvalio;

/**
 * Runs on the event thread once the page content of a newswire window has arrived: the window is
 * restored from its configuration, which now holds the content.
 */
class NewswireContentRequestorClosure1x1 implements Runnable {
	final NewswireContentRequestorClosure closure;

	NewswireContentRequestorClosure1x1(NewswireContentRequestorClosure closure) {
		this.closure = closure;
	}

	public void run() {
		// The configuration this closure's requestor was made for.
		WindowConfiguration window = NewswireContentRequestor.accessContentHolder(closure.requestor);
		// The restore runs here, on the event thread, with the callback the request was given.
		closure.factory.restore(window, closure.restoratorCallback);
	}
}
