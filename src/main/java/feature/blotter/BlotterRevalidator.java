package feature.blotter;

class BlotterRevalidator implements Runnable {

	/**
     * Updates the selected view, if any, and invalidates the container.
     */
	BlotterRevalidator(BlotterContainer container) {
		owner = container;
	}


	/**
	 * The selected view is looked up twice, so it must not change between the null check and the
	 * update.
	 */
	public void run() {
		if (owner.viewManager.getSelectedView() != 
                null)
            owner.viewManager.getSelectedView()
                    .update(BlotterContainer.getViewState(owner));
		// The container is invalidated whether or not a view is selected.
		owner.invalidate();
	}


	final BlotterContainer owner;


}
