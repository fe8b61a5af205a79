package solleza.xml;

import jclient.Instrument2;

import torlerel.IndexCapability;
import torlerel.IndexListener;
import torlerel.TorleRelManager;

/**
 * Waits for the index capability of one instrument that a quote request asked for; when it
 * arrives the listener stops listening and runs the request's refresh task.
 */
class ContractFundamentalsListener implements IndexListener
{
    private final QuoteRequest owner;
    private final Instrument2 instrument;
    private final TorleRelManager manager;

    ContractFundamentalsListener( QuoteRequest owner, Instrument2 instrument, TorleRelManager manager )
    {
        this.owner = owner;
        this.instrument = instrument;
        this.manager = manager;
    }

    public void capabilityChanged( int tag, IndexCapability capability )
    {
        // Ignores other instruments' tags and null capabilities, so only a real capability for
        // this contract triggers the refresh.
        if (tag != instrument.getContractId() || capability == null)
        {
            return;
        }
        // Removed before the task runs, so later capability changes do not run it again.
        manager.removeListener( this );
        QuoteRequest.getTask( owner ).run();
    }
}
