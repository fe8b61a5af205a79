/*
 * Receives the contract lookup result for one FxPosition query on behalf of a Portfolio. The
 * session id is fixed at creation, and replies that arrive after the model's session has changed
 * are ignored. On success the contract is tied to the portfolio and set on the query. Both success
 * and error mark the position done and unregister this listener.
 */
package app.brabeto;

import jclient.Contract2;

class PositionEcListener implements trader.common.data.ContractLookupListener
{
   final int sessionId;
   final FxPosition query;
   final Portfolio model;

   PositionEcListener(Portfolio model, int sessionId, FxPosition query)
   {
      this.model = model;
      this.sessionId = sessionId;
      this.query = query;
   }

   public void onContract(Contract2 con)
   {
      // don't carry state from other session
      if (model.session != sessionId)
      {
         Portfolio.log(model, "ignoring position EC from previous session");
         return;
      }

      // The contract is linked to the portfolio before positionDone runs, so that step sees the
      // completed query.
      con.setPortfolio(model);
      query.setContract( con);

      Portfolio.positionDone(model, query);
      Portfolio.removeEcListener(model, this);
   }

   public void onError( String errMsg)
   {
      // don't carry state from other session
      if (model.session != sessionId)
      {
         Portfolio.log(model, "ignoring position EC from previous session");
         return;
      }

      Portfolio.log(model, "Error: no EC for position " + query.getKey());
      Portfolio.positionDone(model, query);
      Portfolio.removeEcListener(model, this);
   }

}
