/*
 * Runnable that places an AlertDetailView into the supplied panel. When that panel is null, it
 * falls back to the owner window's container panel, which is resolved only when run.
 */
package trader.alert;

import jclient.ClientPanel;

import trader.alert.detail.AlertDetailView;

class AlertDetailLoader implements Runnable {
    final AlertWindow owner;
    final AlertDetailView detail;
    final ClientPanel item;

    AlertDetailLoader(AlertWindow owner, AlertDetailView detail, ClientPanel item) {
        super();
        this.owner = owner;
        this.detail = detail;
        this.item = item;
    }

    public void run() {
        this.detail.showIn((this.item == null) ? this.owner.getContainer().getPanel() : this.item);
    }
}
