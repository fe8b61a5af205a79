/*
 * Runnable that shows an AlertDetailView inside the given panel. When no panel was passed, it uses
 * the panel of the owner host's container, which is looked up at run time.
 */
package trader.alert;

import jclient.ClientPanel;

import trader.alert.detail.AlertDetailView;

class AlertDetailCallback implements Runnable {
    final AlertHost owner;
    final AlertDetailView detail;
    final ClientPanel item;

    AlertDetailCallback(AlertHost owner, AlertDetailView detail, ClientPanel item) {
        super();
        this.owner = owner;
        this.detail = detail;
        this.item = item;
    }

    public void run() {
        this.detail.showIn((this.item == null) ? AlertHost.getContainer(this.owner).getPanel() : this.item);
    }
}
