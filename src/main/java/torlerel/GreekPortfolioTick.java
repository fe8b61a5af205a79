/*
 * Tag 256 handles greek portfolio data. It never supports a security type directly and accepts a
 * null contract, a portfolio or a USD index. On a tick it hands the raw bytes, wrapped in a
 * DataInputStream, to the first subscriber of the contract's portfolio data. parse always returns
 * -1.
 */
package torlerel;

import feature.greekportfolio.GreekPortfolioSubscriber;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Set;

import jccp.MarketDataType;

import jclient.AuctionData;
import jclient.Contract2;

import jfix.SecurityType;

import jutils.StringUtils;

public class GreekPortfolioTick extends TickTag {

    public GreekPortfolioTick() {
        super(256, "GreekPortfolio");
    }

    @Override
    public boolean supports(SecurityType type) {
        return false;
    }

    @Override
    public boolean isValid(Contract2 contract, OverrideValidityCheck override) {
        // A null contract passes, so the check only narrows once a contract is given; an index in
        // any currency other than USD is rejected.
        return contract == null || (contract.isPortfolio() || (contract.isIndex() && "USD".equals(contract.getCurrency())));
    }

    @Override
    public int parse(int requestID, double value, byte[] data, AuctionData field, int subRequestID, MarketDataType rtq) {
        final Set dataList = field.getContract().getPortfolioData().getSubscribers();
        if (dataList == null || dataList.size() == 0) {
            StringUtils.debug("ignore greek portfolio data: no subcriber anymore");
            return -1;
        }

        // only the first subscriber reads the data
        GreekPortfolioSubscriber subscriber = (GreekPortfolioSubscriber)dataList.iterator().next();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        // The subscriber decodes the stream itself, using the request id of its own subscription
        // rather than the requestID argument.
        subscriber.read(in, subscriber.getSubscription().getRequestId());

        return -1;
    }
}
