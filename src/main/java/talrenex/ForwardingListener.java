/*
 * Passes removal, reset, end-of-loop and order updates straight to the table model. It always
 * reports itself active, ignores setActive, and publishes any non-null cash activity itself
 * instead of passing it to the model.
 */
package talrenex;

class ForwardingListener implements ExecUpdateListener {
	final ExecTableModel model;

	ForwardingListener(ExecTableModel m_modelref) {
		this.model = m_modelref;
	}

	public void removeOlderThan(Object obj) {
		model.removeOlderThan(obj);
	}
	public boolean isActive() {return true;}

	public void resetUpdates() {
		model.resetUpdates();
	}

	public void onEndOfLoop() {
		model.onEndOfLoop();
	}

	public void onOrderUpdate(Trade trade, boolean isLive) {
		model.onOrderUpdate(trade, isLive);
	}

	public void onCashActivity(CashActivityCache cas) {
		if(cas != null) {
			cas.publish(true);
			return;
		} else {
			return;
		}
	}

	public void setActive(boolean flag) {
	}
}
