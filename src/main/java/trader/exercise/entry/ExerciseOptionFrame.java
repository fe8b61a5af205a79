/*
 * Exercise dialog: isLapse is false, so requests carry exercise id 1, and a user-name row appears
 * when the client is multi-account. The constructor enables OK only for a positive item price;
 * otherwise the allow box is enabled, OK stays off and the message turns red. The message text is
 * chosen from the sign of the raw price. On success the registry records the exercise and, if
 * allowed, the item exercises each leg or the primary quantity.
 */
package trader.exercise.entry;

import jalrotor.def.AccountSpec;

import java.awt.Color;

import talrenex.AccountAllocations;
import talrenex.DynamicColorsListener;

import ji18n.Language;

import jutils.StringUtils;

import trader.exercise.ExerciseHost;
import trader.exercise.data.ExerciseItem;

public class ExerciseOptionFrame
extends ExerciseEntryFrame {

	//
	// implementations
	//

	@Override
	boolean isLapse() {
		return false;
	}



	@Override
	void onSuccess(AccountSpec account, int quantity, boolean allow) {
		getOrderStore().recordExercise(quantity, getOrderData(), account);
		if (allow) {
			exerciseLegs(quantity, account);
		}
		StringUtils.logMessage("ExerciseEntry.onSuccess: submitted option exercise for account=" + account + ", conid=" + getOrderData().getConid());
	}



	@Override
	void onFailure(AccountSpec account, String errorText) {
		StringUtils.logMessage("ExerciseEntry.onFailure: problem submitting option exercise for account=" + account + ", conid=" + getOrderData().getConid() + ", error=" + errorText);
	}



	@Override
	boolean requiresUserName() {
		return getClient().isMultiAccount();
	}



	//
	// constructors
	//

	public ExerciseOptionFrame(ExerciseHost host, ExerciseItem orderData) {
		this(host, orderData, null);
	}



	public ExerciseOptionFrame(ExerciseHost host, ExerciseItem orderData, AccountAllocations legs) {
		super(host, buildMessage(orderData), orderData, legs);
		booleanToInt(getClient().lookupFlag(Language.getString("Option_Exercise")));
		getAllowCheckBox().setText(Language.getString("OEFrame_Allow_Out"));
		getQuantityLabel().setText(Language.getString("OEFrame_Num"));
		// A null price reads as 0.0 here, so it takes the branch that keeps OK disabled.
		if (getPrice() > 0.0) {
			getAllowCheckBox().setEnabled(false);
			getOkButton().setEnabled(true);
		} else {
			getAllowCheckBox().setEnabled(true);
			getInfoPane().setForeground(Color.red);
			getOkButton().setEnabled(false);
		}
	}



	/**
	 * A null price gives an empty message. For example, -0.5 uses OEFrame_Str_6 with the name and
	 * "-0.5", 0.0 uses OEFrame_Str_2 with the name, and 1.25 uses OEFrame_Str_3 with the name and
	 * "1.25".
	 */
	private static final String buildMessage(ExerciseItem order) {
		String message = "";
		Double orderPrice = order.getRawPrice();
		if (orderPrice == null) {
			return message;
		}
		if (order.getRawPrice().doubleValue() < 0.0) {
			message = message + Language.formatString("OEFrame_Str_6", new String[] {order.getName(), order.getRawPrice().toString()});
			return message;
		}
		if (order.getRawPrice().doubleValue() == 0.0) {
			message = message + Language.formatString("OEFrame_Str_2", new String[] {order.getName()});
			return message;
		}
		message = message + Language.formatString("OEFrame_Str_3", new String[] {order.getName(), order.getRawPrice().toString()});
		return message;
	}



	//
	// protected methods
	//

	@Override
	protected void onOk() {
		dispose();
		submit();
	}



	//
	// private methods
	//

	private void exerciseLegs(int primaryQuantity, AccountSpec primaryAccount) {
		if (hasLegs()) {
			for (DynamicColorsListener sourceLeg : getLegs()) {
				double legValue = sourceLeg.getValue();
				if (legValue >= 1.0) {
					int legQuantity = (int) sourceLeg.getValue();
					AccountSpec legAccount = new AccountSpec(sourceLeg.getAccount());
					getOrderData().exercise(legQuantity, legAccount);
				}
			}
			return;
		}
		getOrderData().exercise(primaryQuantity, primaryAccount);
	}
}
