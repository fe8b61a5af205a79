/*
 * Asks the blotter manager for the ticket-reject process mode of the handler's ticket and
 * destination. It confirms the handler's dialog in popup mode and cancels it in any other mode.
 */
package feature.blotter;

import feature.destination.DestinationInfo;

class TicketRejectTask implements Runnable {

	TicketRejectTask(RejectDialogHandler handler, DestinationInfo o) {
		owner = handler;
		destination = o;
	}

	public void run() {
		if (owner.blotterManager.getProcessMode(owner.ticket, destination,
						BlotterManager.ProcessType.TICKET_REJECT) == BlotterManager.ProcessMode.POPUP)
			owner.dialog.onOK();
		else
			owner.dialog.onCancel();
	}

	final DestinationInfo destination;

	final RejectDialogHandler owner;
}
