/*
 * Lapse dialog: isLapse is true, so requests carry exercise id 2, and the user-name row is shown
 * for multi-account clients. Control states are the reverse of the exercise dialog: a positive
 * price disables OK and turns the message red, while a zero, negative or missing price enables OK.
 * On success the registry records the lapse, and the allowed flag is not used.
 */
package trader.exercise.entry;

import jalrotor.def.AccountSpec;

import java.awt.Color;

import talrenex.AccountAllocations;

import ji18n.Language;

import jutils.StringUtils;

import trader.exercise.ExerciseHost;
import trader.exercise.data.ExerciseItem;

public class LapseOptionFrame
extends ExerciseEntryFrame {

	//
	// implementations
	//

	@Override
	boolean isLapse() {
		return true;
	}



	@Override
	boolean requiresUserName() {
		return getClient().isMultiAccount();
	}



	@Override
	void onSuccess(AccountSpec account, int quantity, boolean allowed) {
		getOrderStore().recordLapse(quantity, getOrderData(), account);
		StringUtils.logMessage("LapseEntry.onSuccess: submitted option exercise for account=" + account + ", conid=" + getOrderData().getConid());
	}



	@Override
	void onFailure(AccountSpec account, String errorText) {
		StringUtils.logMessage("LapseEntry.onFailure: problem submitting option exercise for account=" + account + ", conid=" + getOrderData().getConid() + ", error=" + errorText);
	}



	//
	// constructors
	//

	public LapseOptionFrame(ExerciseHost host, ExerciseItem orderData) {
		this(host, orderData, null);
	}



	public LapseOptionFrame(ExerciseHost host, ExerciseItem orderData, AccountAllocations legs) {
		super(host, buildMessage(orderData), orderData, legs);
		booleanToInt(getClient().lookupFlag(Language.getString("Option_Lapse")));
		getAllowCheckBox().setText(Language.getString("OEFrame_Allow_Lapse"));
		getQuantityLabel().setText(Language.getString("OEFrame_Lapse_Num"));
		if (getPrice() > 0.0) {
			getAllowCheckBox().setEnabled(true);
			getInfoPane().setForeground(Color.red);
			getOkButton().setEnabled(false);
		} else {
			getAllowCheckBox().setEnabled(false);
			getOkButton().setEnabled(true);
		}
	}



	/**
	 * A null price gives an empty message, and zero or below uses OEFrame_Str_4. Above zero uses
	 * OEFrame_Str_3 with the price, prefixed with "WARNING: " when the price is above 0.75, so 0.8
	 * gets the prefix and 0.5 does not.
	 */
	private static final String buildMessage(ExerciseItem order) {
		String message = "";
		Double orderPrice = order.getRawPrice();
		if (orderPrice == null) {
			return message;
		}
		if (order.getRawPrice().doubleValue() <= 0.0) {
			message = message + Language.formatString("OEFrame_Str_4", new String[] {order.getName()});
			return message;
		}
		if (order.getRawPrice().doubleValue() == 0.0d) {
			message = message + Language.formatString("OEFrame_Str_5", new String[] {order.getName()});
			return message;
		}
		message = message + Language.formatString("OEFrame_Str_3", new String[] {order.getName(), order.getRawPrice().toString()});
		if (order.getRawPrice().doubleValue() > 0.75d) {
			message = "WARNING: " + message;
		}
		return message;
	}
}
