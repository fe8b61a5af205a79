package jconnection;

import jconnection.service.ServiceAccess;

/**
 * Told when the table of which services the user may reach changes.
 */
public interface ServiceAccessObserver extends ConnectionListener {
    /**
     * Also hears connect and disconnect through the default methods of ConnectionListener.
     */
    void onServiceAccessTableUpdate();

    void onServiceAccessChanged(ServiceAccess oldAccess);
}
