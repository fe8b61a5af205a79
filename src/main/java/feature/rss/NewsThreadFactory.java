/*
 * Thread factory for NewsManager's executor that wraps each task in a NamedThread called
 * NewsMgrExecutor.
 */
package feature.rss;

import java.util.concurrent.ThreadFactory;

import jutils.NamedThread;

class NewsThreadFactory implements ThreadFactory {
	final NewsManager manager;

	NewsThreadFactory(final NewsManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public Thread newThread(Runnable task) {
		return new NamedThread(task, "NewsMgrExecutor");
	}
}
