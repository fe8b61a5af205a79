package jclient.page;

/**
 * Owns the inserter that queued order/underlyer pairs are handed to when their queue drains.
 */
class InsertCoordinator {
	private final InserterQueue inserter;

	InsertCoordinator( InserterQueue inserter ) {
		this.inserter = inserter;
	}

	/**
	 * Static accessor, so package classes reach the inserter without an instance getter.
	 */
	static InserterQueue getInserter( InsertCoordinator coordinator ) {
		return coordinator.inserter;
	}
}
