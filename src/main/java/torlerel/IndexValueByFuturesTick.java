/*
 * Tag 266 parses a pair of futures coefficients a and b from the tick bytes. It stores them in the
 * auction data's future premiums, keyed by the id of the FutureParams resolved for the contract.
 * Those params come from the OrderStateTickTag record this tag creates per request, or from the
 * fallback given at construction when the contract is empty. The tag is valid only for futures.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import jccp.MarketDataType;

import jclient.AuctionData;
import jclient.Contract2;

import jfix.SecurityType;

import jutils.StringUtils;

import optionmodel.order.FutureParams;

public class IndexValueByFuturesTick extends TickTag {
    /**
     * Returned by resolveFutureParams when the contract is empty, since there is then no record to
     * read params from.
     */
    private final FutureParams fallbackParams;

    public IndexValueByFuturesTick(FutureParams fallbackParams) {
        super(266, "Index Value by Futures");
        this.fallbackParams = fallbackParams;
    }

    @Override
    public boolean supports(SecurityType type) {
        return false;
    }
    
    static FutureParams getFallbackParams(IndexValueByFuturesTick futPremium) {
        return futPremium.fallbackParams;
    }

    @Override
    public int parse(int tickId, double value, byte[] data, AuctionData field, int requestId, MarketDataType rtq) {
        try {
            DataInputStream din = new DataInputStream(new ByteArrayInputStream(data));
            // The payload is two big-endian doubles, 16 bytes in all; a shorter one throws, is
            // logged below, and nothing is stored.
            double a = din.readDouble();
            double b = din.readDouble();

            FutureParams futParams = resolveFutureParams(field.getContract());
            StringUtils.log("Fut Prem:" + field.getContract().getConid() + " a=" + a + " b=" + b + " params:" + 
                    futParams.getParams() + " id:" + futParams.getId());
            if (!debugFlag) {
                // A zero a only triggers a warning; the coefficients are still stored and
                // published.
                if(a == 0) {
                    StringUtils.log("Warning! Invalid future coeffs!");
                }
                field.getFuturePremiums().put(futParams.getId(), new FutureCoefficients(a, b));
                // Listeners are notified only after the map holds the new coefficients.
                field.fireChanged();
            }
        } catch (Exception ex) {
            StringUtils.err("market price parse error", ex);
        }
        return -1;
    }

    public FutureParams resolveFutureParams(Contract2 contract) {
        FutureParams futParams = null;
        if (debugFlag || !Contract2.isEmpty(contract)) {
            futParams = OrderStateTickTag.getFutureParams(
                    (OrderStateTickTag) contract.getGenericTicks().getRecord(this, false));
        } else {
            futParams = getFallbackParams(this);
        }
        return futParams;
    }
    
    @Override
    public TorleRelSubscriber createRecord(final TickRequestContext source) {
        return new OrderStateTickTag(source, this);
    }

    @Override
    public boolean isValid(Contract2 contract, OverrideValidityCheck override) {
        return contract.getSecType() == SecurityType.Future;
    }

}
