/*
 * Shows the combined connection state of the data services on a toolbar button. Each
 * AllServiceStatus value sets the button's background, foreground, roll-over colour and opacity.
 * The constructor reads the current status, paints it, and then registers three listeners, each
 * built around this button. destroy removes the same three listeners before the base class cleanup
 * runs. onStatusChanged stores and repaints a status only when it differs from the stored one, and
 * isStatusHighlighted combines the stored status with the bulletin blink state.
 */
package veldaren.plaf;

import feature.bulletin.BulletinBlinkSourceType;
import feature.bulletin.BulletinListener;

import java.awt.Color;

import javax.swing.UIManager;

import jclient.AppContext;

import jconnection.ConnectionListener;
import jconnection.ServiceListener;
import jconnection.service.ServiceType;

import rallero.AllServiceStatus;

import trader.action.TaggedAction;
import trader.common.tag.ActionTags;

/**
 * A button that shows the overall status of the data services.
 */
public class ServiceStatusButton extends ServiceStatusButtonBase {

	/**
	 * Foreground when some services are disconnected.
	 */
	private static final Color someDisconnectedForeground = Color.BLACK;

	/** Foreground when all services are good */
	private static final Color allGoodForeground = UIManager
			.getColor("BladeDataButtonAllGood.foreground");
	/** Foreground when all services are disconnected */
	private static final Color disconnectedForeground = UIManager
			.getColor("BladeDataButtonAllDisconnected.foreground");
	/** Roll-over foreground when all services are good */
	private static final Color rolloverAllGoodForeground = UIManager.getColor("BladeDataButtonRolloverAllGood.foreground");
	/** Roll-over foreground when some services are disconnected */
	private static final Color rolloverSomeDisconnectedForeground = UIManager.getColor("BladeDataButtonRolloverSomeDisconnected.foreground");
	/** Roll-over foreground when all services are disconnected */
	private static final Color rolloverDisconnectedForeground = UIManager.getColor("BladeDataButtonRolloverAllDisconnected.foreground");

	/**
	 * Each listener holds this button, and the same instance is added in the constructor and
	 * removed in destroy, so the removal can find it.
	 */
	private final ConnectionListener connectionListener = new ConnectionStatusListener(this);

	private final ServiceListener serviceListener = new ServiceStatusListener(this);

	private final BulletinListener bulletinListener = new BulletinStatusListener(this);

	/**
	 * Static, so every button shares one action, created once when the class loads.
	 */
	private static final TaggedAction action = new ServiceStatusAction(ActionTags.SERVICE_STATUS);

	private AllServiceStatus status;

	public AllServiceStatus getStatus() {
		return this.status;
	}

	private AppContext getClientModel() {
		return AppContext.getInstance();
	}

	/**
	 * The default constructor.
	 */
	public ServiceStatusButton() {
		super(action, ActionTags.SERVICE_STATUS.getText().toUpperCase());
		final String tip = ActionTags.SERVICE_STATUS_TOOLTIP.getText();
		setToolTipText(tip);
		// The status is read and painted before the listeners are registered, so the first
		// appearance does not wait for an event.
		this.status = AllServiceStatus.currentStatus();
		applyStatus(this.status);
		getClientModel().getFeatureManager().getBulletinManager().addListener(this.bulletinListener);
		getClientModel().getConnectionManager().addListener(this.connectionListener);
		getClientModel().getConnectionManager().addListener(this.serviceListener);
		putClientProperty("CUSTOM_COLOR_KEY", Boolean.TRUE);
	}

	/**
	 * Destroys this button.
	 */
	@Override
	public void destroy() {
		// Removes exactly the instances added in the constructor before the base class tears
		// itself down.
		getClientModel().getFeatureManager().getBulletinManager().removeListener(this.bulletinListener);
		getClientModel().getConnectionManager().removeListener(this.connectionListener);
		getClientModel().getConnectionManager().removeListener(this.serviceListener);
		super.destroy();
	}

	/**
	 * Tells if this button is currently in the blinking state.
	 */
	private boolean isBlinking() {
		final BulletinBlinkSourceType type = getClientModel()
				.getFeatureManager().getBulletinManager().getBlinkSourceType();
		// Blinking needs both the context-wide switch and a bulletin blink source that says it
		// should blink.
		return getClientModel().isBlinkEnabled()
				&& type.shouldBlink();
	}

	/**
	 * An event that is fired when a data status changes.
	 */
	public void onStatusChanged(AllServiceStatus newStatus, ServiceType service) {
		// Comparing by identity skips repainting when the same status is reported again; the
		// service argument plays no part here.
		if (this.status == newStatus) {
			return;
		}
		this.status = newStatus;
		applyStatus(this.status);
	}

	private void applyStatus(AllServiceStatus statusParam) {
		// The header colour is cleared on every call, while a status matching none of the branches
		// below leaves the other colours unchanged.
		setHeaderColor(null);
		if (statusParam == AllServiceStatus.ALL_GOOD) {
			// A null background with setOpaque(false) lets the parent show through while
			// everything is good.
			setBackground(null);
			setForeground(allGoodForeground);
			setToolbarState(rolloverAllGoodForeground);
			setOpaque(false);
		} else if (statusParam == AllServiceStatus.ALL_DISCONNECTED || statusParam == AllServiceStatus.NO_ROUTING) {
			// NO_ROUTING is painted the same as ALL_DISCONNECTED, with the background taken from
			// the status itself.
			setBackground(statusParam.color());
			setForeground(disconnectedForeground);
			setToolbarState(rolloverDisconnectedForeground);
			setOpaque(true);
		} else if (statusParam == AllServiceStatus.SOME_DISCONNECTED) {
			setBackground(statusParam.color());
			setForeground(someDisconnectedForeground);
			setToolbarState(rolloverSomeDisconnectedForeground);
			setOpaque(true);
		}
	}

	@Override
	public boolean isDisconnected() {
		// Matches the two statuses that applyStatus paints as disconnected.
		return (this.status == AllServiceStatus.ALL_DISCONNECTED || this.status == AllServiceStatus.NO_ROUTING);
	}

	@Override
	public boolean isStatusHighlighted() {
		// For example, ALL_GOOD while blinking gives false, ALL_GOOD without blinking gives true,
		// and any other status gives true regardless of blinking.
		return this.status != AllServiceStatus.ALL_GOOD || !isBlinking();
	}

	public void refresh() {
		// Repaints the stored status even though it has not changed, unlike onStatusChanged, which
		// returns early in that case.
		applyStatus(this.status);
	}

}
