package galrara;

import com.ib.jolt.ref.contract.VopContract;

import jclient.AppContext;
import jclient.FutureRequest;
import jclient.Instrument2;
import jclient.RequestCallback;
import jclient.selectmenu.ResponseListener;

import jfix.SecDefEntry;
import jfix.SecDefMessage;
import jfix.SecDefRequest;
import jfix.SecurityType;

import jutils.Message;
import jutils.StringUtils;

    /*
     * This listener listens for the option expiries of the underlying.
     * For each expiry the reference futures are requested.
     */
    class OptionExpiryRequest implements ResponseListener
    {
        private final VopContract vop;
        private final String symbol;
        private final int conId;
        private final String exchange;
        private final String currency;
        final DebugFlags owner;

        public OptionExpiryRequest(DebugFlags ctx, Instrument2 iund, VopContract vop)
        {
            this.owner = ctx;
            this.vop = vop;
            this.symbol = iund.getSymbol();
            this.conId = iund.getUnderlyingConid();
            this.exchange = iund.getExchange();
            this.currency = iund.getCurrency();
        }

        @Override
		public void onResponse(Message opt_response)
        {
            SecDefMessage md_opts = (SecDefMessage) opt_response;
            // A missing response is ignored.
            if(md_opts == null)
                return;

            // get all the option expiries/entities
            SecDefEntry[] opx = md_opts.getEntries();

            processOptions(opx);
        }

        /**
         * Find all the possible option expiries,
         * then for each expiry request the reference futures.
         * @param opx the option expiries/entities
         */
        private void processOptions(SecDefEntry[] opx)
        {
            // Entries are walked depth first, and an entry with children is still checked for its
            // own type after its children.
            for(SecDefEntry opt : opx)
            {
                boolean multiExpiry = opt.hasChildren();
                if(multiExpiry)
                {
                    // this entry contains sub-entries - go deeper
                    processOptions(opt.getChildren().getEntries());
                }

                // skip the entries of other types
                if(!opt.isType(SecurityType.OPTION))
                {
                    continue;
                }

                String expiry = opt.getExpiry(false);
                // One option expiry can map to several future expiries.
                String[] futExpiries = DebugFlags.toFutureExpiries(symbol, expiry);
                // An expiry that maps to no future expiry is logged and skipped, and the other
                // entries are still processed.
                if(futExpiries == null || futExpiries.length == 0)
                {
                    StringUtils.warn("NIA: Warn! Invalid option expiry (" +
                            vop.getConid() + ") " + symbol);
                    continue;
                }

                // one resolver is shared by all the future requests of this expiry
                VopFutureResolver vopFutureResolver = new VopFutureResolver(owner, this.vop);
                for(String futexpr : futExpiries)
                {
                    AppContext appctx = AppContext.getInstance();
                    FutureRequest futreq = buildRequest(futexpr);
                    // Each future expiry is a separate request. Because the resolver is shared and
                    // breaks after the first match, every response that yields a future registers
                    // the VOP again.
                    appctx.getRequestManager().request((SecDefRequest) futreq, (RequestCallback) vopFutureResolver);
                }
            }
        }

        @Override
		public void onError(Object ctx, String str)
        {
            StringUtils.warn("NIA: Error in ref.fut.request "+vop.getConid()+" " + ctx + " " + str);
        }

        /**
         * Builds the reference future request for the given expiry.
         */
        private FutureRequest buildRequest(String futExpr)
        {
            FutureRequest futreq = new FutureRequest();
            // Expired futures are excluded from the results.
            futreq.setIncludeExpired(false);
            // The request uses the underlying conid read from the instrument in the constructor.
            futreq.setConid(this.conId);
            futreq.setExchange(this.exchange);
            futreq.setSecType(SecurityType.FUTURE);
            futreq.setCurrency(this.currency);
            futreq.setExpiry(futExpr);
            return futreq;
        }
    }
