/*
 * Keeps a map from symbol to short-sale setting, each setting holding available and pending
 * quantities, and keeps those quantities in step with live orders. The inner OrderObserver is
 * registered with the order manager by removeInactive. It indexes orders that need short-sale
 * handling by symbol and observes their changes. A change recomputes a symbol's setting by summing
 * sizes over every order indexed under it, and those sizes may arrive later through the size
 * calculator. Removing a non-terminal order subtracts its size from the setting, while public map
 * operations lock the map itself.
 */
package belvalio;

import norrivio.attribs.holder.SideHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jclient.AppContext;
import jclient.Contract2;
import jclient.ExemptReason;
import jclient.Order;
import jclient.OrderListener;
import jclient.ShortSaleSlot;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;

import jfa.profiles.Allocation;

import jfix.AcctUtils;

import syvivio.OrderType;

import jutils.OrderSet;
import jutils.StringUtils;

import mivalia.DontObfuscate;
import mivalia.MapOfXmlables;

import optionmodel.order.ContractListener;

import obtator.jutils.CollectionUtils;
import obtator.jutils.Dumper;

public class ShortSaleSettingsMap extends HashMap implements DontObfuscate,
        MapOfXmlables {
    /**
     * The only value class, handed to the XML mapping through getSupportedClasses.
     */
    private static final Class[] ALL_SUPPORTED_CLASSES = {ShortSaleSetting.class};

    public Class[] getSupportedClasses() {
        return ALL_SUPPORTED_CLASSES;
    }

    /**
     * Used by dumpSettings: the key text gets the setting's available and pending appended, for
     * example "IBMknown available=5, pending=2", and the value passes through unchanged.
     */
    private static final Dumper DUMPER = new Dumper() {
        public Object getValue(Object key, Object value) {
            return value;
        }

        public Object getKey(Object key, Object value) {
            return key + "known available=" +
                   ((ShortSaleSetting) value).getAvailable() +
                   ", pending=" +
                   ((ShortSaleSetting) value).getPending();
        }
    };
    /**
     * Maps a symbol to the set of orders indexed under it, and is filled by listener callbacks,
     * some of which run without the map's lock. It is transient, so it is not written out with the
     * settings.
     */
    private final transient Map m_ordersBySymbol = new ConcurrentHashMap();
    /**
     * One shared listener instance, which removeInactive registers with the order manager each
     * time it is called.
     */
    private final transient OrderListener m_orderWatcher = new OrderObserver();

    /** receives the size computed for an order */
    interface IShortSaleSizeComputer {
        void onSizeComputed(int size);
    }

    public Class getKeyClass() {
        return String.class;
    }

    /**
     * Iterates over a copy of the keys so that removing entries does not disturb the loop, and
     * drops each setting that reports itself inactive.
     */
    public void removeInactive() {
        for (String sym : (String[]) keySet().toArray(new String[0])) {
            ShortSaleSetting ss = getSetting(sym);
            if (ss.isInactive()) {
                remove(sym);
            }
        }
        // The registration happens on every call, not only the first.
        getTradeSession().getOrderManager().addListener(m_orderWatcher);
    }

    private AppContext getTradeSession() {
        return AppContext.getInstance();
    }

    /** remove the setting for a slot's symbol */
    synchronized public void removeForSlot(ShortSaleSlot slot) {
        remove(slot.getSymbol());
    }

    /**
     * Matches on the setting's source symbol, not the key, so an entry whose source was redirected
     * to the given symbol is removed as well.
     */
    synchronized public void removeBySymbol(String symbol) {
        for (String sym : (String[]) keySet().toArray(new String[0])) {
            ShortSaleSetting ss = getSetting(sym);
            if (StringUtils.isSameText(symbol, ss.getSource().getSymbol())) {
                remove(sym);
            }
        }
    }


    /**
     * Replaces the setting with a fresh one whose pending is at least the old pending and at least
     * the required amount. For example, with old pending 100, required 250, total 300, local
     * offset 200 and limit 50, the inner sum is 200, so pending becomes max(100, max(250, 200)) =
     * 250.
     */
    synchronized public void applySlotSize(ShortSaleSlot slot, final int required) {
        // Source type 2 is the value updateSlotSetting stores for designated lists, so those
        // settings are left as they are.
        if (slot.getSourceType() == 2) {
            // don't update designated slots
            return;
        }
        // the current setting for the symbol, or NULL
        final ShortSaleSetting ss = getSetting(slot.getSymbol());
        ShortSaleSetting newSS = new ShortSaleSetting(slot.getKind());
        int offset = slot.getTotalSize() - slot.getOffset();
        newSS.setPending(Math.max(ss.getPending(), Math.max(required,
                ss.getPending() + required
                - slot.getTotalSize() - Math.max(0, ss.getLimit()) + offset)));
        // The old setting is discarded rather than updated, so updateSlotSetting then recomputes
        // its available from the indexed orders.
        put(slot.getSymbol(), newSS);
        updateSlotSetting(slot.getSymbol(), slot);
    }

    private Set getOrdersForSymbol(String symbol) {
        return (Set) m_ordersBySymbol.get(symbol);
    }

    /**
     * Never returns null: a null symbol or an unknown key yields the shared NULL sentinel, which
     * callers test by identity.
     */
    synchronized public ShortSaleSetting getSetting(String symbol) {
        if (symbol == null) return ShortSaleSetting.NULL;
        ShortSaleSetting setting = (ShortSaleSetting) get(symbol);
        return setting != null ? setting : ShortSaleSetting.NULL;
    }

	synchronized public boolean fillSlotFromSetting(ShortSaleSlot slot) {
		// When an exempt reason applies, the answer depends only on whether a concrete reason is
		// set, and the settings are not consulted.
		if (slot.getExemptReason().reasonNeeded()) {
			return slot.getExemptReason() != ExemptReason.REASON_NEEDED;
		}
		ShortSaleSetting ss = getSetting(slot.getSymbol());
		if (ss != ShortSaleSetting.NULL) {
			// The limit plus the slot offset must cover the requirement; for example, limit 100
			// with offset 20 fails a requirement of 150.
			if (ss.getLimit() + slot.getOffset() < slot.getRequired()) {
				return false;
			}
			// On success the slot is pointed at the setting's source symbol and exchanges.
			slot.setSymbol(ss.getSource().getSymbol());
			slot.setExchange(ss.getSource().getExchange());
			slot.setPrimaryExchange(ss.getSource().getPrimaryExchange());

			return true;
		}
		return false;
	}

    private boolean needsShortSale(final Order order) {
		// A nested order under a linked parent is excluded before any other test, even if it is
		// short.
		if (order.getParent() != null && order.isNested() && order.getParent().isLinked()) {
			return false;
		}
		if (SideHolder.isSellShort(order)) {
			return true;
		}
		if (order.isShort()) {
			return true;
		}
		if (OrderType.requiresVolatility(order.getContract())) {
			return true;
		}
        return false;
    }

    /**
     * The base is the part already filled (base minus pending), or 0 for auto-allocated orders.
     * For example, base 500 and pending 200 give 300.
     */
    private void updateOrderSizes(final Order order) {
        int adjustBase;
        if (order.isAutoAllocated()) {
            adjustBase = 0;
        } else {
            adjustBase = order.getBaseSize() - order.getPendingSize();
        }
        // reduce the settings when we remove the order
        final int fAdjustBase = adjustBase;
        final int pending = order.getPendingSize();
        // For short combos each used leg reduces its own slot symbol, scaled by the leg ratio.
        // With a ratio of 2, the example above reduces the setting by 600 and 400.
        if (order.isShort() && order.hasSlots()) {
            ShortSaleSlot[] slots = order.getSlotHolder().getSlots(order
                    .getKind());
            // Slots and slot flags are indexed by leg position, so both arrays must be at least as
            // long as the leg list.
            for (int slotNumber = 0; slotNumber < order.getContract()
                    .getComboLegs().size();
                 slotNumber++) {
                ComboLeg leg = (ComboLeg) order.getContract().getComboLegs().
                        get(slotNumber);
                if (slots[slotNumber] != null
                        && order.getSlotHolder().getSlotFlags()[slotNumber] == 1) {
                    reduceSetting(slots[slotNumber].getSymbol(), fAdjustBase * leg.getRatio(), pending *
                                  leg.getRatio());
                }
            }
            return;
        }
        // Single orders without a slot hold no setting to reduce.
        if (order.getSlot() == null) {
            return;
        }
        if (order.hasSlots()) {
            computeSize(order, fAdjustBase, new IShortSaleSizeComputer() {
                public void onSizeComputed(int size) {
                    reduceSetting(order.getSymbol(), size, pending);
                }
            });
        }
    }
    /**
     * compute the size for an order, factoring in any allocations
     * @param base the size before allocations
     * @param computer a computer for the size
     */
    private void computeSize(final Order order, int base, final IShortSaleSizeComputer computer) {
        // Size is the larger of the base and the committed allocation total, where committed means
        // state '5', or a run-first allocation while the mode is 53. For example, base 100 with
        // committed allocations of 60 and 80 gives 140. A type of NONE or null reports this size
        // at once; any other type reports the calculator's result instead.
        if (order.getSlot() != null) {
            int size = 0;
            // if allocations exist, then we may have to determine which ones _are_ pending
            if (order.getAllocationProfile() != null) {
                // sum the committed
                int amnt = 0;
                for (Allocation alloc : (Iterable<Allocation>) order.getAllocationProfile().getAllocations()) {
                    amnt += ((alloc.getState() == '5')
                             || ((alloc.runFirstAction()) && (order.getMode() == 53)))
                            ? alloc.getAmount() : 0;
                }
                size = Math.max(base, amnt);
            } else {
                size = Math.max(base, 0);
            }
            OrderType type = order.getOrderTypeInfo().getOrderType();
            if (type == OrderType.NONE) {
                computer.onSizeComputed(size);
            } else if (type != null) {
                // The callback may run after this method returns, so the computer can receive its
                // size later.
                getTradeSession().getSizeCalculator().requestContract(order, order, new ContractListener() {
                    public void onContract(Contract2 contract) {
                        double total = order.getTotalQuantity();
                        // passed to the size calculator along with the order
                        Object requester = new Object() {
                        };
                        int res = 0;
                        // A null contract reports 0.
                        if (contract != null) {
                            // When the total equals Double.MAX_VALUE, the default size is
                            // requested instead.
                            if (total != Double.MAX_VALUE) {
                                // Scales the total by the ratio of the multipliers; for example,
                                // total 10 with multipliers of 100 and 10 gives 1.
                                double adjTotal = total / (order.getContract().getMultiplier() / contract
                                        .getMultiplier());
                                res = getTradeSession().getSizeCalculator().computeSize(order, requester, contract, adjTotal);
                            } else {
                                res = getTradeSession().getSizeCalculator().computeDefaultSize(order, requester, contract);
                            }
                        }
                        computer.onSizeComputed(res);
                    }
                });
            }
            else {
                computer.onSizeComputed(size);
            }
        }
        else {
            // An order without a slot counts as 0, which still advances the completion count of a
            // summing computer.
            computer.onSizeComputed(0);
        }
    }

    /**
     * availSize goes through reduceAvailable, and size then goes through reducePending on the same
     * setting.
     */
    private void reduceSetting(String symbol, int size, int availSize) {
        reduceAvailable(symbol, availSize);
        reducePending(symbol, size);
    }

    /**
     * Subtracts from both available and pending, clamping each at zero. For example, available 50
     * and pending 80 reduced by 70 become 0 and 10.
     */
    private void reduceAvailable(String symbol, int size) {
        final ShortSaleSetting ss = getSetting(symbol);
        if (ss == null) {
            return;
        }
        // reduce the available
        ss.setAvailable(ss.getAvailable() - size);
                    ss.setPending(ss.getPending() - size);
        if (ss.getAvailable() < 0) {
            ss.setAvailable(0);
        }
        if (ss.getPending() < 0) {
            ss.setPending(0);
        }
    }

    /**
     * Takes the size from available first and moves any shortfall into pending. For example,
     * available 30 and pending 100 reduced by 50 give available -20, so pending becomes 80 and
     * available becomes 0.
     */
    private void reducePending(String symbol, int size) {
        final ShortSaleSetting ss = getSetting(symbol);
        if (ss == null) {
            return;
        }
        // reduce the available
        ss.setAvailable(ss.getAvailable() - size);
        if (ss.getAvailable() >= 0) {
            return;
        }
        // we went negative, so adjust pending by the shortfall and clear available
        ss.setPending(ss.getPending() + ss.getAvailable());
        ss.setAvailable(0);
    }

    /**
     * Adapts order-manager events to this map: it maintains the symbol index and forwards each
     * observed Order update to onOrderChanged, logging any update that carries something other
     * than an Order.
     */
    final class OrderObserver
            implements OrderListener {
        private final Observer m_observer = new Observer() {
            public void update(Observable observable, Object param) {
                if (param instanceof Order) {
                    onOrderChanged((Order) param);
                } else {
                    StringUtils.logWarning("short sale update called with invalid class " + param);
                }
            }
        };

        private OrderObserver() {
        }

        /**
         * Clears the symbol index and observes each current order, but does not re-index them.
         */
        synchronized public void subscribeAll() {
            m_ordersBySymbol.clear();
            for (Order order : getTradeSession().getOrderManager().getOrders()) {
                order.subscribe(m_observer);
            }
        }

        public void onAdded(Order order, boolean external) {
            // Indexing happens before the account check, so orders for FA accounts are indexed but
            // never observed.
            indexOrder(order, true);
            if (AcctUtils.isFaAccount(order.getKind().getCode())) {
                return;
            }
            if (!order.isTerminal()) {
                order.addObserver(m_observer);
                // Runs the recomputation once at once, so a new order is counted without waiting
                // for its first change.
                onOrderChanged(order);
            }
        }

        synchronized public void onRemoved(Order order) {
            if (!order.isTerminal()) {
                // The settings are reduced while the order is still indexed, and it is removed
                // from the index afterwards.
                updateOrderSizes(order);
            }
            indexOrder(order, false);
        }

        /**
         * Uses the same needsShortSale test for adding and removing. Short orders go under each
         * combo leg symbol and other orders under their contract symbol.
         */
        private void indexOrder(Order order, boolean add) {
            if (!needsShortSale(order)) {
                return;
            }
            if (order.isShort()) {
                final ComboLegs legs = order.getComboLegs();
                if (legs != null) {
                    for (Object o : legs) {
                        ComboLeg leg = (ComboLeg) o;
                        indexOrderBySymbol(order, leg.getSymbol(), add);
                    }
                }
            } else if (order.getContract() != null) {
                indexOrderBySymbol(order, order.getContract().getSymbol(), add);
            }
        }

        /**
         * A null symbol is ignored, and removing an order leaves its set in place even when the
         * set becomes empty.
         */
        private void indexOrderBySymbol(Order order, String symbol, boolean add) {
            if (symbol == null) return;
            if (add) {
                Set orders = (Set) m_ordersBySymbol.get(symbol);
				if (orders == null) {
					// Re-reads under the index lock, so two threads adding the first order for a
					// symbol share one set.
					synchronized (m_ordersBySymbol) {
						orders = (Set) m_ordersBySymbol.get(symbol);
						if (orders == null) {
							orders = new OrderSet();
						}
						m_ordersBySymbol.put(symbol, orders);
					}
				}
                orders.add(order);
            } else {
                Set orders = (Set) m_ordersBySymbol.get(symbol);
                if (orders == null) return;
                orders.remove(order);
            }
        }
    }

    /**
     * Short combos update each leg's local symbol with that leg's slot. Other orders update only
     * if they need short-sale handling and have a slot.
     */
    public void onOrderChanged(Order order) {
        if (order.isShort()) {
            ShortSaleSlot[] slots = order.getSlotHolder().getSlots(order.
                    getKind());
            for (int slotNumber = 0; slotNumber < order.getContract().
                    getComboLegs().size(); slotNumber++) {
                ShortSaleSlot slot = slots[slotNumber];
                ComboLeg leg = (ComboLeg) order.getContract().getComboLegs().
                        get(slotNumber);
                if (slot != null) {
                    updateSlotSetting(leg.getContract().getLocalSymbol(), slot);
                }
            }
            return;
        }
        boolean subscribe = needsShortSale(order);
        if (subscribe) {
            if (order.getSlot() != null) {
                updateSlotSetting(order.getSymbol(), order.getSlot());
            }
        }
    }

    /**
     * Creates a setting under the slot's symbol when none exists and marks designated lists with
     * source type 2 and the slot's source symbol. It then sums a size over every indexed order,
     * and any exception is logged rather than thrown.
     */
    synchronized private void updateSlotSetting(final String symbol,
                                                final ShortSaleSlot slot) {
        try {
            final Set orders = getOrdersForSymbol(symbol);
            ShortSaleSetting lss = getSetting(symbol);
            boolean isNew = false;
            if (lss != ShortSaleSetting.NULL || slot != null) {
                ShortSaleSetting xx = lss;
                if (xx == ShortSaleSetting.NULL) {
                    isNew = true;
                    xx = new ShortSaleSetting(slot.getKind());
                    put(slot.getSymbol(), xx);
                }
                if (slot.isDesignatedList()) {
                    // designated list of firms
                    xx.getSource().setSourceType(2);
                    xx.getSource().setSymbol(slot.getSourceSymbol());
                    StringUtils.logInfo("symbol source type for " + symbol +
                                        " changed to DESIGNATED_LIST_OF_FIRMS " +
                                        "since we have valid " + xx.getSource().getSymbol());
                }
                final ShortSaleSetting ss = xx;
                final boolean isNewSetting = isNew;

                // With no orders indexed for the symbol, nothing is available.
                if (orders == null || orders.size() <= 0) {
                    ss.setAvailable(0);
                    return;
                }
                IShortSaleSizeComputer computer =
                        new IShortSaleSizeComputer() {
                            int m_size;
                            int m_total;
                            public void onSizeComputed(int size) {
                                m_size += size;
                                m_total++;
                                // Completion is counted, not awaited: the totals are written only
                                // when the number of reports equals the current set size, which
                                // covers sizes that arrive later.
                                if (m_total != orders.size()) {
                                    return;
                                }
                                ss.setAvailable(m_size);
                                // A new setting takes the sum as its pending; an existing one only
                                // raises pending to reach it.
                                if (isNewSetting) {
                                    ss.setPending(m_size);
                                } else if (ss.getPending() < m_size) {
                                    ss.setPending(m_size);
                                }
                            }
                        };
                for (Object order1 : orders) {
                    Order order = (Order) order1;
                    computeSizeForSymbol(order, symbol, computer);
                }
            }
        } catch (Exception e) {
            StringUtils.logException(e);
        }
    }

    private void computeSizeForSymbol(Order order, final String symbol,
                                      IShortSaleSizeComputer computer) {
        // Orders with an inactive slot still report 0, so the summing computer's count can reach
        // the set size.
        if (!order.isSlotActive()) {
            computer.onSizeComputed(0);
            return;
        } else if (order.isShort()) { // sum the legs whose slot matches the symbol
            ShortSaleSlot[] slots = order.getSlotHolder().getSlots(order.
                    getKind());
            int size = 0;
            for (int slotNumber = 0; slotNumber < slots.length;
                 slotNumber++) {
                ShortSaleSlot slot = slots[slotNumber];
                if (order.getSlotHolder().getSlotFlags()[slotNumber] != 1) {
                    // ignore ones we are not using
                } else if (slot != null &&
                           StringUtils.isSameText(symbol, slot.getSymbol())) {
                    // might be more than one leg with the same symbol
                    ComboLeg leg = (ComboLeg) order.getContract().
                            getComboLegs().get(slotNumber);
                    // Several legs may share the symbol. For example, base 100 with matching legs
                    // of ratio 1 and 2 gives 300.
                    size += order.getBaseSize() * leg.getRatio();
                }
            }
            computer.onSizeComputed(size);
            return;
        }
        // Non-combo orders go through allocations and the size calculator, starting from the full
        // base size.
        computeSize(order, order.getBaseSize(), computer);
    }

    /**
     * Logs every entry under a fixed heading, using DUMPER to format each one.
     */
    public void dumpSettings() {
        CollectionUtils.dumpMap(this, "Short Sale Settings: ", DUMPER);
    }
}
