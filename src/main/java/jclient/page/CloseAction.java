/*
 * Closes a page by first notifying the owning panel's close listener, if one is registered, then
 * passing the same event to the page manager's shared close action.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;

class CloseAction extends TaggedAction {
	
	@Override
	public void performAction(ActionEvent event) {
		
		if(PagePanel.getCloseListener(owner)!= null) PagePanel.getCloseListener(owner).onClose();
		getContext().getPageManager().getActions().getCloseAction().actionPerformed(event);
	}

	CloseAction(PagePanel owner,String tag) {
		
		super(tag);
		this.owner = owner;
	}
	
	private final PagePanel owner;
	
}
