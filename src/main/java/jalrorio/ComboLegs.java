package jalrorio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import elrelin.Contract2;

import jfix.OptionRight;
import jfix.SecurityType;

/**
 * The legs of a combo, in order; read as a list of its legs. Two combos are the same only when
 * they are the same object.
 */
public class ComboLegs extends java.util.AbstractList<ComboLeg> implements Iterable<ComboLeg> {
    /** Guard flag read by the combo classes; 0 by default. */
    public static int flowState;

    /**
     * Only addLeg, addLegs, replaceLegs, clearLegs, prepare, applyComboKey and the list from
     * getLegs change the legs. AbstractList's own add and remove throw, since only get and size
     * are given.
     */
    private final List<ComboLeg> legs = new ArrayList<>();
    private final Object source;
    private final Contract2 underlying;

    public ComboLegs() {
        this(null, null);
    }

    /** Legs built for the given source (may be null) on the given underlying (may be null). */
    public ComboLegs(Object source, Contract2 underlying) {
        this.source = source;
        this.underlying = underlying;
    }

    public Contract2 getUnderlying() {
        return underlying;
    }

    /** What the legs were built for; null when nothing was given. */
    public Object getSource() {
        return source;
    }

    private Contract2 contract;

    /** The combo contract these legs make up; null until one is set. */
    public Contract2 getContract() {
        return contract;
    }

    public void setContract(Contract2 contract) {
        this.contract = contract;
    }

    private String currency;
    private jalrotor.def.AccountSpec account;

    /** The currency the combo is ordered in; null when none was given. */
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /** The account the combo is ordered for; null when none was given. */
    public jalrotor.def.AccountSpec getAccount() {
        return account;
    }

    public void setAccount(jalrotor.def.AccountSpec account) {
        this.account = account;
    }

    /** The close price the legs imply. */
    public ComboPricing getPricing() {
        return new ComboPricing(this);
    }

    public void addLeg(ComboLeg leg) {
        legs.add(leg);
    }

    /** Whether the legs are final; a copy being edited is not, until it is committed. */
    private boolean complete = true;

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    /** Makes the edited legs final. */
    public void commit() {
        complete = true;
    }

    /**
     * Whether the legs differ from the legs they were copied from (their source): another count,
     * contract, ratio or side; legs with no legs as their source count as unchanged.
     */
    public boolean isChanged() {
        if (!(source instanceof ComboLegs)) {
            return false;
        }
        ComboLegs original = (ComboLegs) source;
        // Legs are compared by position, so the same legs in another order count as changed.
        if (original.size() != size()) {
            return true;
        }
        for (int i = 0; i < size(); i++) {
            ComboLeg a = get(i);
            ComboLeg b = original.get(i);
            // Compares conids, so legs on both sides need a contract.
            if (a.getConId() != b.getConId() || a.getRatio() != b.getRatio() || a.getSide() != b.getSide()) {
                return true;
            }
        }
        return false;
    }

    /** Whether the combo has any leg. */
    public boolean hasLegs() {
        return size() > 0;
    }

    public int size() {
        return legs.size();
    }

    public int getLegCount() {
        return legs.size();
    }

    public int legCount() {
        return legs.size();
    }

    /** Same as size. */
    public int count() {
        return legs.size();
    }

    public ComboLeg get(int index) {
        return legs.get(index);
    }

    public ComboLeg getLeg(int index) {
        return legs.get(index);
    }

    public ComboLeg getLegAt(int index) {
        return legs.get(index);
    }

    public ComboLeg legAt(int index) {
        return legs.get(index);
    }

    /** The first leg, or null without legs. */
    public ComboLeg getFirstLeg() {
        return legs.size() > 0 ? legs.get(0) : null;
    }

    /** The second leg, or null with fewer than two legs. */
    public ComboLeg getSecondLeg() {
        return legs.size() > 1 ? legs.get(1) : null;
    }

    /** The leg with the given leg id, or null. */
    public ComboLeg findLeg(int legId) {
        for (ComboLeg leg : legs) {
            if (leg.getLegId() == legId) {
                return leg;
            }
        }
        return null;
    }

    /**
     * The ratio of the largest leg ratio to the smallest: 1 when all legs trade in equal parts;
     * 0 without legs.
     */
    public double getRatio() {
        int min = Integer.MAX_VALUE;
        int max = 0;
        for (ComboLeg leg : legs) {
            min = Math.min(min, leg.getRatio());
            max = Math.max(max, leg.getRatio());
        }
        // Example: ratios 1, 2 and 4 give 4.0. Any ratio of 0 or below gives 0.
        return legs.isEmpty() || min <= 0 ? 0 : (double) max / min;
    }

    /** The legs themselves; changes to the list change this combo. */
    public List<ComboLeg> getLegs() {
        return legs;
    }

    /** A combo needs at least two legs, each with a contract and a ratio above zero. */
    public boolean isValid() {
        if (legs.size() < 2) {
            return false;
        }
        for (ComboLeg leg : legs) {
            if (leg.getContract() == null || leg.getRatio() <= 0) {
                return false;
            }
        }
        return true;
    }

    /** The index of the first stock leg, or -1 when there is none. */
    public int getStockLegIndex() {
        for (int i = 0; i < legs.size(); i++) {
            if (legs.get(i).getSecType() == SecurityType.STOCK) {
                return i;
            }
        }
        return -1;
    }

    /** One stock leg, every other leg an option. */
    public boolean isStockOptionCombo() {
        int stocks = 0;
        for (ComboLeg leg : legs) {
            if (leg.getSecType() == SecurityType.STOCK) {
                stocks++;
            } else if (leg.getSecType() != SecurityType.OPTION) {
                return false;
            }
        }
        // A lone stock leg is not such a combo; nor is one with two stock legs or a leg of a third
        // type.
        return stocks == 1 && legs.size() > 1;
    }

    /** Every leg an option. */
    public boolean isOptionCombo() {
        if (legs.isEmpty()) {
            return false;
        }
        for (ComboLeg leg : legs) {
            if (leg.getSecType() != SecurityType.OPTION) {
                return false;
            }
        }
        return true;
    }

    /** Legs of more than one security type, such as stock against options. */
    public boolean isMixed() {
        // No legs is not mixed; each leg is compared with the first.
        for (ComboLeg leg : legs) {
            if (leg.getSecType() != legs.get(0).getSecType()) {
                return true;
            }
        }
        return false;
    }

    /** Stock bought and a call sold against it. */
    public boolean isCoveredCall() {
        return hasStockBoughtWith(OptionRight.CALL, true);
    }

    /** Stock bought and a put bought to protect it. */
    public boolean isProtectivePut() {
        return hasStockBoughtWith(OptionRight.PUT, false);
    }

    /** The kind of a price change the legs take from a leg confirmation. */
    public static final int LEG_CONFIRMATION = 1;

    /**
     * 1 by default, so quantities are taken as given.
     */
    private double scale = 1;
    private belvalio.DNUnderlyingInfo underlyingInfo;
    private SpreadDescriptionKind descriptionKind;
    private boolean priceConfirmed;
    private int id = -1;

    /** The factor the leg quantities are given in (100 for a hundred shares a contract). */
    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    /** The delta-neutral underlying of the combo; null for none. */
    public belvalio.DNUnderlyingInfo getUnderlyingInfo() {
        return underlyingInfo;
    }

    public void setUnderlyingInfo(belvalio.DNUnderlyingInfo underlyingInfo) {
        this.underlyingInfo = underlyingInfo;
    }

    public SpreadDescriptionKind getDescriptionKind() {
        return descriptionKind;
    }

    public void setDescriptionKind(SpreadDescriptionKind descriptionKind) {
        this.descriptionKind = descriptionKind;
    }

    /** Whether the user accepted the leg prices. */
    public boolean isPriceConfirmed() {
        return priceConfirmed;
    }

    public void setPriceConfirmed(boolean priceConfirmed) {
        this.priceConfirmed = priceConfirmed;
    }

    /** The order id the combo is made under; -1 before one is given. */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** The id the legs suggest: none (-1); a combo gets its id from its request. */
    public int getDefaultId() {
        return -1;
    }

    /** The name the legs give the combo: each leg as it is shown, joined by commas. */
    public String getDefaultName() {
        StringBuilder sb = new StringBuilder();
        for (ComboLeg leg : legs) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(leg.getDisplayName());
        }
        return sb.toString();
    }

    /** True when every leg's contract is routed SMART. */
    public boolean isSmart() {
        // No legs is not SMART; a leg without a contract also fails.
        if (legs.isEmpty()) {
            return false;
        }
        for (ComboLeg leg : legs) {
            if (leg.getContract() == null || !jfix.CostUtil.isSmart(leg.getContract().getExchange())) {
                return false;
            }
        }
        return true;
    }

    /** Readies the legs to be sent: legs without a contract are dropped. */
    public void prepare() {
        for (Iterator<ComboLeg> it = legs.iterator(); it.hasNext();) {
            if (it.next().getContract() == null) {
                // Removed through the iterator; removing from the list inside the loop would throw
                // ConcurrentModificationException.
                it.remove();
            }
        }
    }

    /** Prices every leg again from the market data of its contract. */
    public void recalculate() {
        for (ComboLeg leg : legs) {
            leg.setPrice(Double.NaN);
            // Cleared first so that getPrice reads the market rather than the old fixed price. The
            // leg is then fixed at that price, and a leg without market data at Double.MAX_VALUE.
            leg.setPrice(leg.getPrice());
        }
    }

    /** Fixes the legs at the prices of the confirmation; a leg it gives no price keeps its own. */
    public void applyConfirmation(LegConfirmation confirmation, int kind) {
        // Legs and prices are paired by position, and nothing past the shorter of the two changes.
        // Double.MAX_VALUE stands for no price.
        for (int i = 0; i < legs.size() && i < confirmation.size(); i++) {
            double price = confirmation.getPrice(i);
            if (price != Double.MAX_VALUE) {
                legs.get(i).setPrice(price);
            }
        }
    }

    /** How the combo is sent: legs whose prices the user did not accept need the server's confirmation. */
    public ComboOptions getOptions() {
        // Built on each call from priceConfirmed, so a later confirmation is seen.
        return new ComboOptions(!priceConfirmed);
    }

    /** The options of sending a combo. */
    public static class ComboOptions {
        private final boolean needsConfirmation;

        ComboOptions(boolean needsConfirmation) {
            this.needsConfirmation = needsConfirmation;
        }

        public boolean needsConfirmation() {
            return needsConfirmation;
        }
    }

    /** A leg price as the combo dialogs show it; empty for Double.MAX_VALUE. */
    public static String formatPrice(double price) {
        if (price == Double.MAX_VALUE || Double.isNaN(price)) {
            return "";
        }
        // A new format on each call, as a DecimalFormat may not be shared across threads. Example:
        // 1.5 gives "1.50", 1.23456 gives "1.2346".
        return new java.text.DecimalFormat("0.00##").format(price);
    }

    private boolean hasStockBoughtWith(char right, boolean optionSold) {
        boolean stockBought = false;
        boolean optionFound = false;
        for (ComboLeg leg : legs) {
            if (leg.getSecType() == SecurityType.STOCK) {
                // The last stock leg decides whether stock is bought. Option legs need a contract
                // to read their right.
                stockBought = !leg.isSell();
            } else if (leg.getSecType() == SecurityType.OPTION && leg.getContract().getRight() == right
                    && leg.isSell() == optionSold) {
                optionFound = true;
            }
        }
        return stockBought && optionFound;
    }

    /**
     * Iterates the backing list, so its remove reaches the legs.
     */
    public Iterator<ComboLeg> iterator() {
        return legs.iterator();
    }

    @Override
    public boolean equals(Object o) {
        // By identity: AbstractList's equals would call two combos with equal legs equal. hashCode
        // matches this.
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    // whether the combo is asked for whole (rapid entry), and whether its legs are complete
    private boolean rapidEntry;
    private boolean finished;

    /** The first leg of one of the security types; null when no leg has one. */
    public Contract findLeg(SecurityType[] types) {
        // Legs are the outer loop, so the first leg of any listed type wins, not a leg of the
        // first type.
        for (ComboLeg leg : legs) {
            for (SecurityType type : types) {
                if (leg.getContract() != null && leg.getSecType() == type) {
                    return leg;
                }
            }
        }
        return null;
    }

    /** The legs as a combo definition names them: conid, ratio, side and exchange of each, joined by ';'. */
    public String getLegDescription() {
        StringBuilder sb = new StringBuilder();
        for (ComboLeg leg : legs) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            // Example: conid 123, ratio 1, side '1' on SMART gives "123_1_1_SMART"; a leg without
            // a contract gives "0_1_1_".
            sb.append(leg.getContract() == null ? 0 : leg.getContractId()).append('_').append(leg.getRatio())
                    .append('_').append(leg.getSide()).append('_').append(leg.getContract() == null ? "" : leg.getExchange());
        }
        return sb.toString();
    }

    /**
     * Checks the legs for a combo: valid when they make one (or, when allowed, are one known leg);
     * the combo is asked for whole
     * (rapid entry) when it is routed SMART and has no stock or future leg to define it by.
     */
    public BuildResult build(boolean smart, boolean allowSingleLeg) {
        // A single leg is accepted only when allowed and only when it has a contract.
        boolean valid = isValid() || (allowSingleLeg && legs.size() == 1 && legs.get(0).getContract() != null);
        // Rapid entry needs valid legs; a stock or future leg with a contract rules it out.
        boolean rapid = valid && smart && findLeg(new SecurityType[] {SecurityType.STOCK, SecurityType.FUTURE}) == null;
        return new BuildResult(valid, rapid);
    }

    /** The combo is asked for whole, from its legs. */
    public void enableRapidEntry() {
        rapidEntry = true;
    }

    public boolean isRapidEntry() {
        return rapidEntry;
    }

    public void setPriceChangeConfirmed(boolean confirmed) {
        setPriceConfirmed(confirmed);
    }

    /** The legs are complete; no more are added. */
    public void finish() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }

    /** Retries a failed definition request: the callback asks again. */
    public void retry(RequestFailure failure, Runnable callback) {
        // Cleared before the callback, so the new request can finish the legs again.
        finished = false;
        callback.run();
    }

    /** Whether one of the legs is a stock leg. */
    public boolean hasStockLeg() {
        return getStockLegIndex() >= 0;
    }

    /** Whether one of the legs is an equity (stock) leg. */
    public boolean hasEquityLeg() {
        return hasStockLeg();
    }

    /** Whether the legs are of more than one security type; the same as isMixed. */
    public boolean isMixedCombo() {
        return isMixed();
    }

    /** Whether a leg is of a type other than option, future or future option. */
    public boolean hasUnsupportedLeg() {
        for (ComboLeg leg : legs) {
            SecurityType type = leg.getSecType();
            // Stock legs count as unsupported here.
            if (type != SecurityType.OPTION && type != SecurityType.FUTURE && type != SecurityType.FUTURE_OPTION) {
                return true;
            }
        }
        return false;
    }

    /** Whether the combo is not fully defined yet: no legs, or a leg without a resolved contract. */
    public boolean isIncomplete() {
        if (legs.isEmpty()) {
            return true;
        }
        for (ComboLeg leg : legs) {
            // A conid of zero or below counts as not resolved.
            if (leg.getContract() == null || leg.getConid() <= 0) {
                return true;
            }
        }
        return false;
    }

    /** The hedge leg of a delta-neutral combo: its stock leg; null when there is none. */
    public ComboLeg getDeltaNeutralLeg() {
        int index = getStockLegIndex();
        return index >= 0 ? legs.get(index) : null;
    }

    /** The order the legs are put in by applyComboKey: that of the key's leg ids. */
    public static final int KEY_ORDER = 1;

    private SpreadDescriptionKind strategyType;
    private ComboKey comboKey;

    /** How the combo is routed (StrategyType.SMART or DIRECT); null while not set. */
    public SpreadDescriptionKind getStrategyType() {
        return strategyType;
    }

    public void setStrategyType(SpreadDescriptionKind strategyType) {
        this.strategyType = strategyType;
    }

    /** The definition leg of the contract id (given as text), or null. */
    public CddmLeg findLeg(String conId) {
        int id;
        try {
            // A null or non-numeric id gives null: trim or parseInt throws, and the exception is
            // caught.
            id = Integer.parseInt(conId.trim());
        } catch (RuntimeException e) {
            return null;
        }
        for (ComboLeg leg : legs) {
            // Only definition legs are found; other legs with that conid are passed over.
            if (leg instanceof CddmLeg && leg.getConId() == id) {
                return (CddmLeg) leg;
            }
        }
        return null;
    }

    /** The index of the leg of the contract id, or -1. */
    public int indexOfConId(int conId) {
        for (int i = 0; i < legs.size(); i++) {
            if (legs.get(i).getConId() == conId) {
                return i;
            }
        }
        return -1;
    }

    /** The legs sorted by leg id. */
    public List<ComboLeg> getSortedLegs() {
        List<ComboLeg> sorted = new ArrayList<ComboLeg>(legs);
        // List.sort is stable, so legs that share a leg id keep their order.
        sorted.sort((a, b) -> Integer.compare(a.getLegId(), b.getLegId()));
        return sorted;
    }

    /** The definition leg at the index of the legs sorted by leg id; null when it is no definition leg. */
    public CddmLeg getSortedLeg(int index) {
        List<ComboLeg> sorted = getSortedLegs();
        if (index < 0 || index >= sorted.size()) {
            return null;
        }
        ComboLeg leg = sorted.get(index);
        return leg instanceof CddmLeg ? (CddmLeg) leg : null;
    }

    /** Puts the legs in place of those held. */
    public void replaceLegs(List<? extends ComboLeg> newLegs) {
        // Copied before clearing, so passing getLegs() or a view of it does not empty the source
        // first.
        List<ComboLeg> copy = new ArrayList<ComboLeg>(newLegs);
        legs.clear();
        legs.addAll(copy);
    }

    public void clearLegs() {
        legs.clear();
    }

    /** Adds the legs of the collection (null items are skipped). */
    public void addLegs(java.util.Collection newLegs) {
        for (Object leg : newLegs) {
            // instanceof is false for null, so nulls and other objects are skipped.
            if (leg instanceof ComboLeg) {
                legs.add((ComboLeg) leg);
            }
        }
    }

    /** The key the legs were last ordered by; null when none was applied. */
    public ComboKey getComboKey() {
        return comboKey;
    }

    /** Keeps the key and, for KEY_ORDER, puts the legs whose ids it names first, in its order. */
    public void applyComboKey(ComboKey key, int order) {
        // The key is kept even when the legs are not reordered.
        this.comboKey = key;
        if (order != KEY_ORDER || key == null) {
            return;
        }
        List<ComboLeg> ordered = new ArrayList<ComboLeg>();
        for (Object id : key.getLegIds()) {
            // Key ids are read as conids of definition legs. An id that names none is skipped, and
            // a leg named twice is placed once.
            CddmLeg leg = id == null ? null : findLeg(id.toString());
            if (leg != null && !ordered.contains(leg)) {
                ordered.add(leg);
            }
        }
        // Legs the key does not name follow, in their current order.
        for (ComboLeg leg : legs) {
            if (!ordered.contains(leg)) {
                ordered.add(leg);
            }
        }
        replaceLegs(ordered);
    }

    /** Takes the legs' own order (by leg id) as the key again: the ids of the first two legs. */
    public void resetKeyOrder() {
        List<ComboLeg> sorted = getSortedLegs();
        String first = sorted.size() > 0 ? String.valueOf(sorted.get(0).getConId()) : null;
        String second = sorted.size() > 1 ? String.valueOf(sorted.get(1).getConId()) : null;
        // The last key's label is kept, and with fewer than two legs the missing ids are null.
        // Example: leg ids 2 and 1 with conids 20 and 10 give first "10" and second "20".
        this.comboKey = new ComboKey(comboKey == null ? null : comboKey.getLabel(), first, second);
    }
}
