/*
 * Keeps a MarketValueModel in step with model events: a refresh clears its row list, and a request
 * to create or delete a model makes it reload. Any other request type is ignored.
 */
package jalrotor.marketvalue;

import jalrotor.ModelEvent;
import jalrotor.ModelListenerBase;
import jalrotor.def.AccountSpec;

import jfix.FixDimensionRequest;

class ModelListener extends ModelListenerBase
{
	final MarketValueModel model;

	ModelListener(MarketValueModel portfolioTableModel)
	{
		model = portfolioTableModel;
	}

	@Override
	public void onRefresh(ModelEvent modelevent)
	{
		MarketValueModel.getRows(model).clear();
	}

	@Override
	public void onModelRequest(AccountSpec accountdata,
			FixDimensionRequest.RequestType requesttype,
			String s)
	{
		if (requesttype == FixDimensionRequest.RequestType.CREATE_MODEL)
		{
			model.reload();
		} else if ((requesttype == FixDimensionRequest.RequestType.DELETE_MODEL))
		{
			model.reload();
		}

	}
}
