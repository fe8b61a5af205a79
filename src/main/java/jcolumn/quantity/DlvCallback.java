/*
 * Listener told when an instrument's DLV arrives; it refreshes the bound row once the value
 * converts to a usable number.
 */
package jcolumn.quantity;

import app.brabeto.DlvListener;
import app.brabeto.Feature2;

import jclient.ColumnRow;
import jclient.Instrument2;

import jutils.StringUtils;

class DlvCallback implements DlvListener {
  final Quantity quantity;
  final Instrument2 request;
  final ColumnRow target;
  DlvCallback(Quantity quantity, Instrument2 request, ColumnRow target) {
    this.quantity = quantity;
    this.request = request;
    this.target = target;
  }
  @Override
  public void onDlvChanged(Feature2 dlv) {
    StringUtils.log("Received DLV for "+request.getDescription());
    double value = DlvValueHandler.toDlv(dlv, request);
    // DlvValueHandler.toDlv reports an unusable DLV as Double.MAX_VALUE, which is logged instead
    // of refreshing the row.
    if (value != Double.MAX_VALUE) target.refresh();
    else {
      StringUtils.logError("Error: no DLV for "+request.getDescription());
    }
  }
}
