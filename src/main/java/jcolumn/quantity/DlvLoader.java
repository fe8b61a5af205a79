/*
 * Fetches an instrument's DLV on the session and forwards it to one listener. A known DLV, or an
 * exempt security type, is passed on at once. Otherwise the loader registers under the instrument
 * id, requests the value, and unregisters after forwarding the first set value.
 */
package jcolumn.quantity;

import app.brabeto.DlvListener;
import app.brabeto.Feature2;

import jclient.AppContext;
import jclient.Instrument2;

import jfix.DlvRequest;
import jfix.SecurityType;

import jutils.StringUtils;

/**
 * Requests the DLV of an instrument and passes it on to a listener.
 */
public class DlvLoader implements DlvListener {
  private AppContext getSession() {
    return AppContext.getInstance();
  }

  private final Instrument2  request;
  private final DlvListener listener;
  public static void load(Instrument2 request, DlvListener listener)
  { new DlvLoader(request, listener).execute(); }

  private DlvLoader(Instrument2 request, DlvListener listener) {
    this.request = request;
    this.listener = listener;
  }

  private void execute() {
    // query only while no DLV is known and the security type needs one
    if (request.getTicks().getDlv() == Feature2.NOT_SET) {
      if (request.getSecurityType() != SecurityType.DLV_EXEMPT) {
        queryDlv();
        return;
      }
    }
    // Reached for a known DLV or an exempt instrument, so the listener is called synchronously,
    // possibly with NOT_SET for an exempt one.
    notifyListener(request.getTicks().getDlv());
  }

  private void notifyListener(Feature2 newState) {
    listener.onDlvChanged(newState);
  }

  private void queryDlv() {
    StringUtils.log("Querying for DLV for "+request.getDescription());
    // Without an account code, account updates are first subscribed for the account chosen by
    // resolveAccount and then the DLV is requested; otherwise the work goes to an AttributeWriter
    // through invokeLater.
    if (StringUtils.isEmpty(getSession().getAccountCode())) {
      getSession().getDlvListeners().add(this, request.getId());
      String account = resolveAccount();
      getSession().subscribeAccountUpdates(account, false);
      getSession().requestDlv(DlvRequest.forInstrument(request.getId()));
    }
    else {
      getSession().getDlvListeners().add(this, request.getId());
      StringUtils.invokeLater(new AttributeWriter(this));
    }
  }

  private String resolveAccount() {
    String client = null;
    // Multi-account sessions prefer the selected account and fall back to the first account when
    // none is set.
    if (getSession().isMultiAccount()) {
      if (getSession().isAccountSelected()) client = getSession().getAccountInfo().getSelectedAccount();
      if (StringUtils.isEmpty(client)) client = getSession().getAccountInfo().getFirstAccount();
    }
    else client = getSession().getAccountName();
    return client;
  }

  @Override
  public void onDlvChanged(Feature2 newState) {
    // NOT_SET updates are ignored, so the loader stays registered until a real value arrives.
    if (newState != Feature2.NOT_SET) {
      notifyListener(newState);
      // stop listening once a value has arrived
      getSession().getDlvListeners().remove(this);
    }
  }

  // used by the helper classes of this package
  static Instrument2 requestOf(DlvLoader loader) {
    return loader.request;
  }

  static AppContext sessionOf(DlvLoader loader) {
    return loader.getSession();
  }

}
