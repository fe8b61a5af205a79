package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;
import java.util.WeakHashMap;

import jalrorio.ComboLegs;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.Contract2;

import jccp.MarketDataType;

import jfix.SecurityType;

/**
 * A generic tick: a tick id that the server sends on request and that the tag parses into the
 * auction data of a contract. A tag may also be requested under a second, limit code (see
 * TorleRelRegistry); Integer.MAX_VALUE means it has none.
 */
public abstract class TickTag {
    /** Global switch of the tick code; false is the normal behaviour. */
    public static boolean debugFlag;

    /** Tick values per auction data and data type; dropped with the auction data. */
    private static final Map INFOS = new WeakHashMap();

    /**
     * Some tags use -1 for a tag that is never requested.
     */
    private final int tag;
    private final int limit;
    private final String name;

    protected TickTag(int tag, String name) {
        // Integer.MAX_VALUE marks a tag with no limit code.
        this(tag, Integer.MAX_VALUE, name);
    }

    protected TickTag(int tag, int limit, String name) {
        this.tag = tag;
        this.limit = limit;
        this.name = name;
    }

    /** The tick id under which the tag is requested and received. */
    public int getEffectiveTag() {
        return tag;
    }

    public int getLimit() {
        return limit;
    }

    /** Tags of the same tick id are told apart by priority; 0 is the plain one. */
    public int getPriority() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public boolean supports(SecurityType type) {
        return true;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isDisabled() {
        return !isEnabled();
    }

    /** A limited tag may also receive frozen data. */
    public boolean isLimited() {
        return false;
    }

    /** The ticks of a persistent tag are dropped once nobody is subscribed to the contract. */
    public boolean isPersistent() {
        return false;
    }

    public boolean isValid(Contract2 contract, OverrideValidityCheck override) {
        return contract != null;
    }

    /** True when the tag is on, supports the contract's type and is valid for it. */
    public boolean isApplicable(Contract2 contract) {
        // The null check comes before supports, so getSecType is never called on null.
        return isEnabled() && contract != null && supports(contract.getSecType())
                && isValid(contract, OverrideValidityCheck.NONE);
    }

    /**
     * Stores one tick in the auction data; returns the id of the tick that changed, or -1. By
     * default the tick's value (the first double of the payload, else the value sent with it) is
     * kept in the tick info of the data type under the tick id, and published.
     */
    public int parse(int tickId, double value, byte[] data, AuctionData auctionData, int requestId,
            MarketDataType type) {
        // The default keeps the value as a Double under the tick id; subclasses that store
        // elsewhere override this.
        getInfo(auctionData, type).setValue(tickId, Double.valueOf(readDouble(data, value)));
        publish(auctionData, type);
        return -1;
    }

    /** The first double of the payload, or the fallback when the payload holds none. */
    protected static double readDouble(byte[] data, double fallback) {
        // Fewer than 8 bytes cannot hold a double, so the value sent with the tick is used
        // instead.
        if (data == null || data.length < 8) {
            return fallback;
        }
        try {
            // Reads big-endian, per DataInputStream.
            return new DataInputStream(new ByteArrayInputStream(data)).readDouble();
        } catch (IOException e) {
            return fallback;
        }
    }

    /** The tick values of the auction data for the data type, created on first use. */
    public static TickInfo getInfo(AuctionData auctionData, MarketDataType type) {
        // WeakHashMap is not thread-safe, so every lookup and insert happens under this lock.
        synchronized (INFOS) {
            // Keyed by the auction data itself; the entry lasts only while the auction data is
            // reachable elsewhere.
            Map byType = (Map) INFOS.get(auctionData);
            if (byType == null) {
                // There is one TickInfo per market data type, so TOP and FROZEN_TOP values stay
                // apart.
                byType = new EnumMap(MarketDataType.class);
                INFOS.put(auctionData, byType);
            }
            TickInfo info = (TickInfo) byType.get(type);
            // Repeated calls return the same TickInfo for the same data and type.
            if (info == null) {
                info = new TickInfo();
                byType.put(type, info);
            }
            return info;
        }
    }

    /** Marks the tick values of the data type as updated, and the auction data with them. */
    protected static void publish(AuctionData auctionData, MarketDataType type) {
        // Both the tick info and the auction data take the current time, so both show the update.
        getInfo(auctionData, type).published();
        auctionData.setUpdateTime(System.currentTimeMillis());
    }

    public String getDescription(Contract2 contract) {
        return contract.getDescription();
    }

    /** The conid the tick is subscribed for. */
    public int getValueCode(Contract2 contract) {
        // Subclasses may subscribe under another conid by overriding this.
        return contract.getConid();
    }

    /** The security type the tick is subscribed for. */
    public SecurityType getContract(Contract2 contract) {
        return contract.getSecType();
    }

    public ComboLegs getPositions(Contract2 contract) {
        return contract.getComboLegs();
    }

    /** The parts of a tick subscription for the contract: same as the four getters above. */
    public String getSubscriptionCode(Contract2 contract) {
        // Each subscription getter calls the overridable getter, so an override changes the
        // subscription as well.
        return getDescription(contract);
    }

    public int getSubscriptionTag(Contract2 contract) {
        return getValueCode(contract);
    }

    public SecurityType getSubscriptionFlags(Contract2 contract) {
        return getContract(contract);
    }

    public ComboLegs getSubscriptionFilter(Contract2 contract) {
        return getPositions(contract);
    }

    public TorleRelSubscriber createRecord(TickRequestContext source) {
        // Subclasses that take their values from elsewhere return their own subscriber.
        return new TorleRelSubscriber(source, this);
    }

    protected static AppContext getClient() {
        return AppContext.getInstance();
    }

    @Override
    public String toString() {
        return name;
    }
}
