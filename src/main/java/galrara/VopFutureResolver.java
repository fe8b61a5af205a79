/*
 * Callback for reference-future requests. For each returned contract it creates an instrument and
 * converts it with DebugFlags.toContract. The first non-null future is combined with the VOP into
 * a new VopContract, which is registered with the parent's VOP handler. The vop field is then
 * replaced by that combined contract, so later responses to the same resolver build on it.
 */
package galrara;

import com.ib.jolt.ref.contract.FutureContract;
import com.ib.jolt.ref.contract.VopContract;

import jclient.AppContext;
import jclient.ContractCallback;
import jclient.Instrument2;
import jclient.TradeRecord;

import elrelin.ComponentRequest;
import elrelin.Contract2;
import elrelin.ContractList;

import jutils.StringUtils;

/**
 * Resolves the reference future of a VOP and registers the VOP with it.
 */
class VopFutureResolver implements ContractCallback
{
    /**
     * Not final, because resolveFutures replaces it, and warn then logs the conid of the
     * replacement.
     */
    private VopContract vop;
    final DebugFlags parent;

    public VopFutureResolver(DebugFlags parent, VopContract vop)
    {
        this.parent = parent;
        this.vop = vop;
    }

    @Override
	public void process(ComponentRequest request, AppContext appContext, TradeRecord record)
    {
        ContractList cl = request.getContracts();
        resolveFutures(cl);
    }

    @Override
	public void warn(AppContext appContext, String str)
    {
        StringUtils.warn("NIA: Warn! Can't resolve ref.fut for vop "+vop.getConid()+"; " + str );
    }

    private void resolveFutures(ContractList results2)
    {
        for(Contract2 fut_con : (Iterable<Contract2>) results2)
        {
            Instrument2 instr = AppContext.getInstance().getInstrumentFactory().create(fut_con);
            FutureContract fut = (FutureContract) DebugFlags.toContract(parent, instr);
            // A contract that converts to null is skipped, and the next result is tried.
            if(fut == null)
                continue;

            vop = new VopContract(this.vop, fut);
            DebugFlags.getVopHandler(parent).register(vop);
            // The break limits each response to at most one registration.
            break;
        }
    }
}
