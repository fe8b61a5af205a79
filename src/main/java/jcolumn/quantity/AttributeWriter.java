package jcolumn.quantity;

import jclient.AppContext;

import jfix.DlvRequest;

/**
 * Sends the DLV request of a loader later, on the event thread.
 */
class AttributeWriter implements Runnable {
  private final DlvLoader loader;

  AttributeWriter(DlvLoader loader) {
    this.loader = loader;
  }

  @Override
  public void run() {
    AppContext session = DlvLoader.sessionOf(loader);
    // The request is built only when this runs, from the loader's request at that moment.
    session.requestDlv(DlvRequest.forInstrument(DlvLoader.requestOf(loader).getId()));
  }
}
