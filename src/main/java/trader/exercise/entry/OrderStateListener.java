/*
 * Observer tied to one account and one dialog that watches a submitted order's state. State S
 * detaches it without notice, while states V and N report a failure to the dialog with a fixed
 * text and then detach. Any other state leaves it attached for later updates.
 */
package trader.exercise.entry;

import jalrotor.def.AccountSpec;

import java.util.Observable;
import java.util.Observer;

import jclient.Order;

import jfix.FixOrderState;

final class OrderStateListener
implements Observer {

	//
	// constructors
	//

	OrderStateListener(AccountSpec account, ExerciseEntryFrame frame) {
		this.account = account;
		this.frame = frame;
	}



	//
	// implementing Observer
	//

	public void update(Observable observable, Object args) {
		// The update argument must be the Order itself; anything else fails the cast.
		Order order = (Order) args;
		FixOrderState orderState = order.getOrderState();
		if (orderState == FixOrderState.S) {
			order.removeObserver(this);
			return;
		}
		if (orderState == FixOrderState.V) {
			frame.onFailure(account, "Order rejected by CCP");
			order.removeObserver(this);
			return;
		}
		if (orderState == FixOrderState.N) {
			frame.onFailure(account, "Order rejected by CCP");
			order.removeObserver(this);
			return;
		}
	}



	//
	// private data members
	//

	private final AccountSpec		account;
	private final ExerciseEntryFrame			frame;

}
