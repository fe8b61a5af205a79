/*
 * Callback carrying one exercise or lapse request's values. Its submit fills the given order with
 * the quantity, a fixed type and a zero price, applies the account rules from ExerciseEntryFrame,
 * sets the exercise id, attaches the observer, submits the order and then logs the values.
 */
package trader.exercise.entry;

import jalrotor.def.AccountSpec;

import java.util.Observer;

import jclient.AppContext;
import jclient.Order;

import syvivio.OrderType;

import jutils.StringUtils;

import trader.order.OrderCallback;
import trader.order.SubmitContext;

class ExerciseRequest
implements OrderCallback {

	final int		quantity;
	final int		conid;
	final AppContext			client;
	final String			username;
	final AccountSpec		account;
	final int				exerciseId;
	final Observer			observer;



	ExerciseRequest(int quantity, AppContext client, String username, AccountSpec account, int exerciseId, Observer observer, int conid) {
		this.quantity = quantity;
		this.client = client;
		this.username = username;
		this.account = account;
		this.exerciseId = exerciseId;
		this.observer = observer;
		this.conid = conid;
	}



	public void submit(Order order, SubmitContext buildClause) {
		order.setQuantity(quantity);
		order.setOrderType(OrderType.DEFAULT_TYPE);
		order.setPrice(0.0);
		order.setExecInst('1');
		ExerciseEntryFrame.applyAccountSettings(client, order, username, account);
		// The exercise id is set after the account settings are applied. It carries the value from
		// getExerciseOrLapseId: 1 for exercise, 2 for lapse.
		order.setExerciseId(exerciseId);
		// The observer is attached before submit, so it is registered for any state change that
		// submission causes.
		order.addObserver(observer);
		order.submit();
		StringUtils.logMessage("Submitted exercise request to CCP:" +
						" conid=" + conid +
						", quantity=" + quantity +
						", account=" + account +
						", username=" + username +
						", exerciseOrLapseId=" + exerciseId);
	}



}
