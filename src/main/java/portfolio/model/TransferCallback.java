/*
 * Handles the result of AccountPositionModel.transferToAccount. On false it logs a warning that
 * the model is closed. On true it turns each cash position, then each security position, into a
 * TransferRequest, logs it and sends it on the application's FIX session.
 */
package portfolio.model;

import app.brabeto.FxPosition;

import jalrotor.models.ResultCallback;

import java.util.Iterator;

import jfix.TransferRequest;

import jutils.StringUtils;

class TransferCallback implements ResultCallback<Boolean> {
  final AccountPositionModel positions;

  TransferCallback(AccountPositionModel positions) {
    this.positions = positions;
  }

  /** A callback told only how a transfer of an investment model ended; it sends no positions. */
  TransferCallback() {
    this(null);
  }

  /** Told that the transfer went through. */
  void onTransferCompleted() {
  }

  /** Told that the transfer failed. */
  void onTransferFailed() {
  }

  public void onResult(Boolean success) {
    boolean debug = AppContext.DEBUG;
    if (!success) {
      // The warning names the portfolio and account taken from the model.
      StringUtils.warnf(" Can't transfer to closed model %s for account %s", new Object[]{
              AccountPositionModel.getPortfolioName(this.positions),
              AccountPositionModel.getAccountId(this.positions)});
    } else {
      // Cash transfers go first, each sent as soon as it is built, in the map's iteration order.
      Iterator posIterator = AccountPositionModel.getCurrencyPositions(this.positions).values().iterator();

      while(posIterator.hasNext()) {
        CurrencyPosition position = (CurrencyPosition)posIterator.next();
        TransferRequest task = AccountPositionModel.toCurrencyTransferOf(this.positions, position);
        StringUtils.infof(" send currency position %s", new Object[]{task});
        AppContext.getFixSession().send(task);
        if (debug) {
          break;
        }
      }

      // Then one transfer follows for each security position, built by toPositionTransfer.
      for(posIterator = AccountPositionModel.getPositionsById(this.positions).values().iterator();
          posIterator.hasNext(); ) {
        FxPosition position = (FxPosition)posIterator.next();
        TransferRequest task = AccountPositionModel.toPositionTransferOf(this.positions, position);
        StringUtils.infof(" send position transfer %s", new Object[]{task});
        AppContext.getFixSession().send(task);
        if (debug) {
          break;
        }
      }
    }
  }
}
