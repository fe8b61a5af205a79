/*
 * Tag 292 carries wide news. It is disabled, supports no security type directly, and describes
 * itself as NEWS under the contract's underlying type and value code. Each request gets a
 * NewsSourceSubscriber as its record. The tick bytes are passed with the contract to ReutersNews
 * for handling.
 */
package torlerel;

import jccp.MarketDataType;

import jclient.AuctionData;
import jclient.Contract2;

import jalrorio.ComboLegs;

import jfix.SecurityType;

import feature.rss.reuters.ReutersNews;

import jutils.StringUtils;

public class WideNewsTick extends TickTag {

    public WideNewsTick() {
        super(292, "Wide_news");
    }

    @Override
    public boolean supports(SecurityType type) {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getDescription(Contract2 contract) {
        return "NEWS";
    }

    @Override
    public SecurityType getContract(Contract2 contract) {
        return contract.getUnderSecType();
    }

    @Override
    public ComboLegs getPositions(Contract2 contract) {
        return null;
    }

    @Override
    public boolean isValid(Contract2 contract, OverrideValidityCheck override) {
        boolean res;
        // With debugFlag unset, validity needs news permissions, then at least one provider
        // registered for the contract's news key, then ReutersNews tick support, checked in that
        // order.
        if (debugFlag || getClient().getServices().getNewsPermissions().isEnabled()) {
            if (debugFlag || getClient().getServices().getNewsProviders().getRegistry().find(contract.getNewsKey()).length != 0) {
                res = ReutersNews.isTickSupported();
            } else {
                res = false;
            }
        } else {
            res = false;
        }
        return res;
    }

    @Override
    public int getValueCode(Contract2 contract) {
        // The underlying contract id is used when it is non-zero, otherwise the contract's own id;
        // e.g. underlying 123 gives 123, while underlying 0 with id 456 gives 456.
        return debugFlag || contract.getUnderConid() != 0 ? contract.getUnderConid() : contract.getConid();
    }

    public NamedTorleRelSubscriber createNewsSubscriber(TickRequestContext source) {
            return new NewsSourceSubscriber(source, this);
    }

    @Override
    public int parse(int tickId, double value, byte[] data, AuctionData field, int requestId, MarketDataType rtq) {
        try {
            ReutersNews.onWideNewsReceived(data, field.getContract());

        } catch (Exception ex) {
            StringUtils.err("Top News parse error", ex);
        }
        return -1;
    }

    @Override
    public TorleRelSubscriber createRecord(TickRequestContext source) {
        return createNewsSubscriber(source);
    }

}
