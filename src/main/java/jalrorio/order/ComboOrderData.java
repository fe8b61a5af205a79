/*
 * Holds per-leg data for a combo order: amounts, net amounts, commissions, leg codes, positions,
 * short-sale slots, clearing selections and currency codes, mostly as arrays with one slot per leg
 * of comboLegs. Instances come from the static factories, and reuse keeps an existing instance
 * only while its legs, amounts, report data and commissions still fit. Exec data from an order or
 * from exec legs is matched to the legs by leg id. Several getters allocate their array on first
 * call, sized to the leg count, with commissions and net amounts using Double.MAX_VALUE to mean
 * "not known". The static flowFlag sends many methods down alternate branches, and
 * getPrimaryClearing can toggle it, so calls made after it may take different paths.
 */
package jalrorio.order;

import jalrotor.def.AccountSpec;

import norrivio.Attributes;
import norrivio.attribs.Clearing;

import java.util.HashMap;
import java.util.HashSet;

import feature.clearing.profiles.ClearingSelection;

import jclient.Contract2;
import jclient.ShortSaleSlot;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;
import jalrorio.ShortSaleCodes;

import talrenex.ChartZoneKind;
import talrenex.LegCommission;
import talrenex.Order;

import jfix.SecurityType;

import jutils.StringUtils;
import jutils.VolatilityKind;

import obtator.jutils.AppFlags;

public class ComboOrderData
implements OrderTableListener {
    private final ComboLegs comboLegs;
    /**
     * Position code per leg, filled by applyExecLegs; a value of 1 triggers the short-sale slot
     * update there, and hasShortSaleLegs checks the values with ShortSaleCodes.
     */
    private int[] legPositions;
    /**
     * Created on demand by getShortSaleSlotsFor with an entry only for sell legs, so entries for
     * buy legs stay null.
     */
    private ShortSaleSlot[] shortSaleSlots;
    private double[] amounts;
    private double[] netAmounts;
    /**
     * Double.MAX_VALUE in a slot means no commission is known for that leg; hasCommissions and
     * resetCommissions rely on this marker.
     */
    private double[] commissions;
    private String[] clearingLabels;
    private LegVolatility reportData;
    protected char[] legCodes;
    private String[] currencyCodes;
    private ClearingSelection[] clearingProfiles;
    /**
     * Shared zero-length array that resetNetAmounts, setNetAmount and isNetAmountsSet compare by
     * reference, so another empty array is not treated the same way.
     */
    public static double[] EMPTY_VALUES = new double[0];
    // Selects the alternate code paths below; may be flipped by getPrimaryClearing.
    public static boolean flowFlag;

    /** The legs of the combo the data belongs to. */
    public ComboLegs getComboInfo() {
        return comboLegs;
    }

    public LegVolatility getReportData() {
        return this.reportData;
    }

    public double[] getNetAmounts() {
        return this.netAmounts;
    }

    public void setAmount(int index, double value) {
        this.amounts[index] = value;
    }

    public void setCommission(int index, double value) {
        this.commissions[index] = value;
    }

    public void setCommissions(double[] values) {
        this.commissions = values;
    }

    public double getNetAmount(int index) {
        return this.netAmounts[index];
    }

    public void setLegPositions(int[] positions) {
        this.legPositions = positions;
    }

    public void setNetAmounts(double[] values) {
        this.netAmounts = values;
    }

    /**
     * The count comes from amounts, not from comboLegs, so data built from an order reports the
     * order's amount count.
     */
    public int size() {
        return this.amounts.length;
    }

    public void setClearingProfiles(ClearingSelection[] profiles) {
        this.clearingProfiles = profiles;
    }

    public void setClearingLabels(String[] labels) {
        this.clearingLabels = labels;
    }

    public double getAmount(int index) {
        return this.amounts[index];
    }

    public void setShortSaleSlots(ShortSaleSlot[] slots) {
        this.shortSaleSlots = slots;
    }

    public double getCommission(int index) {
        return this.commissions[index];
    }

    public void setCurrencyCodes(String[] codes) {
        this.currencyCodes = codes;
    }

    /**
     * Commissions stay null here, so hasCommissions is false, and the lazy getters return null
     * because no legs exist.
     */
    private ComboOrderData() {
        this.comboLegs = null;
        this.amounts = EMPTY_VALUES;
        this.netAmounts = EMPTY_VALUES;
        this.reportData = null;
    }

    /**
     * Arrays are copied so edits to the copy don't reach the source, but the legs object is shared
     * and short-sale slots and clearing selections are copied shallowly.
     */
    private ComboOrderData(ComboOrderData comboOrderData) {
        this.comboLegs = comboOrderData.comboLegs;
        this.legPositions = StringUtils.copyInts(comboOrderData.legPositions);
        this.amounts = StringUtils.copyDoubles(comboOrderData.amounts);
        this.netAmounts = StringUtils.copyDoubles(comboOrderData.netAmounts);
        this.commissions = StringUtils.copyDoubles(comboOrderData.commissions);
        this.shortSaleSlots = ComboOrderData.copySlots(comboOrderData.shortSaleSlots);
        this.legCodes = StringUtils.copyChars(comboOrderData.legCodes);
        this.clearingLabels = StringUtils.copyStrings(comboOrderData.clearingLabels);
        this.clearingProfiles = ComboOrderData.copyProfiles(comboOrderData.clearingProfiles);
        this.currencyCodes = StringUtils.copyStrings(comboOrderData.currencyCodes);
        this.reportData = LegVolatility.copyOf(comboOrderData.reportData, (ComboLegs) null);
    }

    /**
     * Amounts and net amounts start zero-filled with one slot per leg, or empty when there are no
     * legs; commissions are only allocated, all at MAX_VALUE, when legs exist.
     */
    private ComboOrderData(Contract2 contract2, ComboLegs comboLegs) {
        this.comboLegs = comboLegs;
        this.amounts = new double[comboLegs != null ? comboLegs.size() : 0];
        this.netAmounts = new double[comboLegs != null ? comboLegs.size() : 0];
        this.reportData = new LegVolatility(contract2);
        if (comboLegs != null) {
            this.allocateCommissions(comboLegs.size());
        }
    }

    /**
     * Marks every commission as unknown; a null array stays null rather than being allocated.
     */
    public void resetCommissions() {
        if (this.commissions != null) {
            for (int i = 0; i < this.commissions.length; ++i) {
                this.commissions[i] = Double.MAX_VALUE;
            }
        }
    }

    private void allocateCommissions(int count) {
        this.commissions = new double[count];
        this.resetCommissions();
    }

    /**
     * Takes copies of the order's leg arrays, then loadExecData fills commissions in leg order.
     */
    private ComboOrderData(Order order, ComboLegs comboLegs) {
        this.comboLegs = comboLegs;
        this.amounts = StringUtils.copyDoubles(order.getLegAmounts());
        this.netAmounts = StringUtils.copyDoubles(order.getLegNetAmounts());
        this.reportData = LegVolatility.copyOf(order.getReportData(), comboLegs);
        this.currencyCodes = StringUtils.copyStrings(order.getCurrencyCodes());
        this.loadExecData(order);
    }

    public void updateNetAmounts(Order order) {
        this.netAmounts = StringUtils.copyDoubles(order.getLegNetAmounts());
    }

    /**
     * Fills commissions from the order's leg commissions: with no commissions the field becomes
     * null, and without legs they are copied in the order received.
     */
    public void loadExecData(Order order) {
        boolean alternate = flowFlag;
        LegCommission[] legCommissions = order.getLegCommissions();
        if (alternate) return;
        if (legCommissions == null) {
            this.commissions = null;
            return;
        }
        int count = 0;
        if (this.comboLegs == null) {
            StringUtils.logError("Error: ComboLegDefinitionData is null for: " + order);
            this.allocateCommissions(legCommissions.length);
            for (LegCommission legCommission : legCommissions) {
                this.commissions[count++] = legCommission.getCommission();
            }
            return;
        }
        // Reallocating first puts MAX_VALUE in every slot, so legs found in the inner search
        // overwrite only their own slot.
        this.allocateCommissions(this.comboLegs.size());
        for (ComboLeg comboLeg : (Iterable<ComboLeg>) this.comboLegs) {
            int legId = comboLeg.getLegId();
            boolean found = false;
            for (LegCommission legCommission : legCommissions) {
                if (legId != legCommission.getLegId()) continue;
                // count advances once per leg, so an unmatched leg keeps MAX_VALUE in its own
                // slot. With three legs and no match for the second, slots hold commissions of
                // leg one, MAX_VALUE, then leg three.
                this.commissions[count] = legCommission.getCommission();
                found = true;
                break;
            }
            ++count;
            if (!found) {
                StringUtils.logError("Error: Commission was not found for: " + comboLeg);
            }
        }
    }

    /**
     * Matches each leg to the exec leg with the same leg id and builds new codes, positions and
     * clearing selections indexed by leg.
     */
    public void applyExecLegs(jclient.Order order, ChartZoneKind[] execLegs, String account) {
        boolean alternate = flowFlag;
        if (this.comboLegs == null) {
            return;
        }
        if (execLegs == null) {
            return;
        }
        char[] codes = new char[this.comboLegs.size()];
        int[] positions = new int[this.comboLegs.size()];
        ClearingSelection[] profiles = new ClearingSelection[this.comboLegs.size()];
        int matched = 0;
        for (int legIndex = 0; legIndex < this.comboLegs.size(); ++legIndex) {
            ComboLeg comboLeg = this.comboLegs.getLeg(legIndex);
            if (alternate) break;
            for (int i = 0; i < execLegs.length; ++i) {
                if (execLegs[i].getLegId() != comboLeg.getLegId()) continue;
                codes[legIndex] = execLegs[i].getLegCode();
                positions[legIndex] = execLegs[i].getPosition();
                // The clearing selection pairs the exec leg's clearing account and intent with the
                // exchange of the combo leg's contract.
                profiles[legIndex] = new ClearingSelection(Clearing.of(execLegs[i].getClearingAccount(), execLegs[i].getClearingIntent()), comboLeg.getContract().getExchange());
                if (positions[legIndex] == 1) {
                    try {
                        // getShortSaleSlotsFor creates the slots on first use, so this lookup can
                        // allocate them for the given account.
                        ShortSaleSlot shortSaleSlot = this.getShortSaleSlotsFor(account)[legIndex];
                        if (shortSaleSlot != null) {
                            shortSaleSlot.setOpenQuantity(execLegs[i].getOpenQuantity());
                            // Slot 1 is used when the slot has no location and slot 2 when it has
                            // one.
                            int slot = StringUtils.isEmpty(this.getShortSaleSlotsFor(account)[legIndex].getLocation()) ? 1 : 2;
                            this.getShortSaleSlotsFor(account)[legIndex].setSlot(slot);
                            // When the reason needs no input the quantity is the order's total
                            // times the leg ratio, e.g. a total of 5 and a ratio of 2 gives 10 for
                            // quantity, open and remaining quantity.
                            if (!execLegs[i].getReason().reasonNeeded()) {
                                shortSaleSlot.setQuantity(order.getTotalQuantity() * comboLeg.getRatio());
                                shortSaleSlot.setOpenQuantity(shortSaleSlot.getQuantity());
                                shortSaleSlot.setRemainingQuantity(shortSaleSlot.getQuantity());
                            }
                            shortSaleSlot.setReason(execLegs[i].getReason());
                        }
                    }
                    catch (Exception exception) {
                        StringUtils.logException(exception);
                    }
                }
                ++matched;
                break;
            }
        }
        // Storing only after every leg matched keeps the earlier positions, codes and profiles
        // intact when the exec legs don't line up with the combo legs.
        if (matched != this.comboLegs.size()) {
            StringUtils.logWarning("ComboLeg exec data and EC legs are inconsistent:" + execLegs.length + " vs " + this.comboLegs.size());
            if (!alternate) return;
        }
        this.legPositions = positions;
        this.legCodes = codes;
        this.clearingProfiles = profiles;
    }

    /**
     * Allocates all-zero positions on first call when legs exist, and returns a clone so callers
     * can't change the stored positions; null without legs.
     */
    public int[] getLegPositions() {
        if (this.comboLegs != null) {
            if (this.legPositions == null) {
                this.legPositions = new int[this.comboLegs.size()];
                for (int i = 0; i < this.legPositions.length; ++i) {
                    this.legPositions[i] = 0;
                }
            }
            return (int[])this.legPositions.clone();
        }
        return null;
    }

    /**
     * Allocates MAX_VALUE commissions for each leg on first call and returns a clone, so
     * setCommission is the way to change stored values.
     */
    public double[] getCommissions() {
        if (flowFlag) return this.commissions;
        if (this.comboLegs == null) {
            return null;
        }
        if (this.commissions == null) {
            this.commissions = new double[this.comboLegs.size()];
            for (int i = 0; i < this.commissions.length; ++i) {
                this.commissions[i] = Double.MAX_VALUE;
            }
        }
        return (double[])this.commissions.clone();
    }

    public String[] getCurrencyCodes() {
        if (flowFlag) return this.currencyCodes;
        return this.currencyCodes != null ? (String[])this.currencyCodes.clone() : null;
    }

    /**
     * Returns MAX_VALUE when there are no currency codes or the index is out of range; otherwise
     * the code at that index is parsed by VolatilityKind.
     */
    public double parseCurrencyAmount(int index) {
        if (this.currencyCodes != null) {
            if (!flowFlag && index < 0) {
                return Double.MAX_VALUE;
            }
            if (index < this.currencyCodes.length) {
                return VolatilityKind.parse(this.currencyCodes[index]);
            }
        }
        return Double.MAX_VALUE;
    }

    public ShortSaleSlot[] getShortSaleSlots(AccountSpec accountSpec) {
        return this.getShortSaleSlotsFor(accountSpec.getAccountCode());
    }

    /**
     * The account is used only when the slots are first created; later calls with another account
     * get the same slots back.
     */
    public ShortSaleSlot[] getShortSaleSlotsFor(String account) {
        if (this.comboLegs != null && this.shortSaleSlots == null) {
            this.shortSaleSlots = new ShortSaleSlot[this.comboLegs.size()];
            for (int i = 0; i < this.comboLegs.size(); ++i) {
                if (!this.comboLegs.getLeg(i).isSell()) continue;
                this.shortSaleSlots[i] = new ShortSaleSlot(this.comboLegs.getLeg(i).getContractId(), account, this.comboLegs.getLeg(i).getSide() == '6');
            }
        }
        return this.shortSaleSlots;
    }

    /** A copy of the selections in which a missing selection becomes EMPTY; none gives an empty array. */
    public static ClearingSelection[] copyNulls(ClearingSelection[] profiles) {
        if (profiles == null) {
            return new ClearingSelection[0];
        }
        ClearingSelection[] copy = new ClearingSelection[profiles.length];
        for (int i = 0; i < profiles.length; ++i) {
            copy[i] = profiles[i] == null ? ClearingSelection.EMPTY : profiles[i];
        }
        return copy;
    }

    /**
     * On first call every leg gets ClearingSelection.EMPTY; the stored array itself is returned,
     * so writes by callers change this data.
     */
    public ClearingSelection[] getClearingProfiles() {
        if (flowFlag) return this.clearingProfiles;
        if (this.comboLegs != null && this.clearingProfiles == null) {
            this.clearingProfiles = new ClearingSelection[this.comboLegs.size()];
            for (int i = 0; i < this.clearingProfiles.length; ++i) {
                this.clearingProfiles[i] = ClearingSelection.EMPTY;
            }
        }
        return this.clearingProfiles;
    }

    /**
     * On first call the labels array has one null per leg; the stored array is returned, not a
     * copy.
     */
    public String[] getClearingLabels() {
        if (flowFlag) return this.clearingLabels;
        if (this.comboLegs != null && this.clearingLabels == null) {
            this.clearingLabels = new String[this.comboLegs.size()];
            for (int i = 0; i < this.clearingLabels.length; ++i) {
                this.clearingLabels[i] = null;
            }
        }
        return this.clearingLabels;
    }

    /**
     * Writes the code at the stock leg's index, after getLegCodes has reset the other entries; no
     * stock leg (negative index) leaves the codes unchanged.
     */
    public void setLegCode(char code) {
        if (!flowFlag && this.comboLegs == null) {
            return;
        }
        int index = this.comboLegs.getStockLegIndex();
        if (index >= 0) {
            this.getLegCodes(code)[index] = code;
        }
    }

    /**
     * First call returns all '0' codes. Later calls reset non-stock legs and stock legs that match
     * the given code to '0', leaving other stock leg codes as they were.
     */
    public char[] getLegCodes(char code) {
        if (flowFlag) return this.legCodes;
        if (this.comboLegs != null) {
            if (this.legCodes == null) {
                this.legCodes = new char[this.comboLegs.size()];
                for (int i = 0; i < this.comboLegs.size(); ++i) {
                    this.legCodes[i] = '0';
                }
                return this.legCodes;
            }
            for (int i = 0; i < this.comboLegs.size(); ++i) {
                ComboLeg comboLeg = this.comboLegs.getLeg(i);
                if (comboLeg.getSecType() != SecurityType.STOCK) {
                    this.legCodes[i] = '0';
                } else if (comboLeg.matchesCode(code)) {
                    this.legCodes[i] = '0';
                }
            }
        }
        return this.legCodes;
    }

    /**
     * True when any leg holds a commission other than the MAX_VALUE marker, e.g. [MAX_VALUE, 1.25]
     * gives true; a null or empty array gives false.
     */
    public boolean hasCommissions() {
        boolean alternate = flowFlag;
        if (this.commissions != null) {
            for (int i = 0; i < this.commissions.length; ++i) {
                boolean differs = this.commissions[i] != Double.MAX_VALUE;
                if (alternate) return differs;
                if (differs) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when some sell leg has a position that ShortSaleCodes counts as a short sale; without
     * positions from applyExecLegs the answer is false.
     */
    public boolean hasShortSaleLegs() {
        boolean alternate = flowFlag;
        if (!alternate && this.comboLegs == null) {
            return false;
        }
        if (this.legPositions != null) {
            for (int i = 0; i < this.comboLegs.size(); ++i) {
                boolean sell = this.comboLegs.getLeg(i).isSell();
                if (alternate) return sell;
                if (sell && ShortSaleCodes.isShortSale(this.legPositions[i])) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * The shared EMPTY_VALUES array is skipped by reference; other arrays get MAX_VALUE in every
     * slot.
     */
    public void resetNetAmounts() {
        boolean alternate = flowFlag;
        if (!alternate && this.netAmounts == null) return;
        if (this.netAmounts != EMPTY_VALUES) {
            for (int i = 0; i < this.netAmounts.length; ++i) {
                this.netAmounts[i] = Double.MAX_VALUE;
                if (alternate) break;
            }
        }
    }

    /**
     * Net amounts hold two values; an absent, shared-empty or shorter array is replaced by a fresh
     * two-slot array, dropping earlier values. From EMPTY_VALUES, setNetAmount(1, 3.5) gives [0.0,
     * 3.5].
     */
    public void setNetAmount(int index, double value) {
        if (flowFlag || this.netAmounts == null || this.netAmounts == EMPTY_VALUES || this.netAmounts.length < 2) {
            this.netAmounts = new double[2];
        }
        this.netAmounts[index] = value;
    }

    /**
     * True only for an array of exactly two entries that both pass StringUtils.isSet.
     */
    public boolean isNetAmountsSet() {
        if (flowFlag) {
            return (this.netAmounts.length & 1) != 0;
        }
        if (this.netAmounts == null || this.netAmounts == EMPTY_VALUES) {
            return false;
        }
        if (this.netAmounts.length != 2) {
            return false;
        }
        for (int i = 0; i < this.netAmounts.length; ++i) {
            if (!StringUtils.isSet(this.netAmounts[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Empty data has no legs and shares EMPTY_VALUES for amounts and net amounts.
     */
    public static ComboOrderData createEmpty() {
        return new ComboOrderData();
    }

    public static ComboOrderData create(Contract2 contract2, ComboLegs comboLegs) {
        return new ComboOrderData(contract2, comboLegs);
    }

    public static ComboOrderData fromExecData(Order order, ComboLegs comboLegs) {
        return new ComboOrderData(order, comboLegs);
    }

    /**
     * A null source gives null; otherwise the private copy constructor makes the duplicate.
     */
    public static ComboOrderData copy(ComboOrderData comboOrderData) {
        if (flowFlag) return comboOrderData;
        if (comboOrderData == null) {
            return null;
        }
        return new ComboOrderData(comboOrderData);
    }

    // Returns the given data unchanged when it still fits the legs and contract, else a fresh instance keeping the amounts.
    public static ComboOrderData reuse(ComboOrderData comboOrderData, Contract2 contract2, ComboLegs comboLegs) {
        // Rebuild when the legs differ by reference, the amount count no longer fits the legs,
        // reuseOrCreate returns a different report object for this contract, or commissions are
        // missing or sized for another leg count.
        boolean rebuild = false;
        if (comboOrderData != null && comboOrderData.comboLegs == comboLegs) {
            if (comboOrderData.amounts != null && (comboLegs == null || comboOrderData.amounts.length == comboLegs.size())) {
                if (comboOrderData.reportData != LegVolatility.reuseOrCreate(comboOrderData.reportData, contract2)) {
                    rebuild = true;
                } else if (comboOrderData.commissions == null || comboLegs != null && comboOrderData.commissions.length != comboLegs.size()) {
                    rebuild = true;
                }
            } else {
                rebuild = true;
            }
        } else {
            rebuild = true;
        }
        ComboOrderData result = comboOrderData;
        if (rebuild) {
            result = ComboOrderData.create(contract2, comboLegs);
            // Amounts carry over only when their count equals the new leg count, e.g. three old
            // amounts for two new legs leave the new zero-filled amounts; net amounts carry over
            // whenever present.
            if (comboOrderData != null && result.comboLegs != null) {
                if (comboOrderData.amounts != null && result.comboLegs.size() == comboOrderData.amounts.length) {
                    result.amounts = StringUtils.copyDoubles(comboOrderData.amounts);
                }
                if (comboOrderData.netAmounts != null) {
                    result.netAmounts = StringUtils.copyDoubles(comboOrderData.netAmounts);
                }
            }
        }
        return result;
    }

    /**
     * Shallow copy: the ShortSaleSlot objects are shared, so changes made through one copy's slots
     * show in the other.
     */
    private static ShortSaleSlot[] copySlots(ShortSaleSlot[] slots) {
        ShortSaleSlot[] copy = slots;
        if (!flowFlag) {
            if (slots == null) {
                return null;
            }
            copy = new ShortSaleSlot[slots.length];
        }
        System.arraycopy(slots, 0, copy, 0, copy.length);
        return copy;
    }

    /**
     * Shallow copy of the array; the selection objects themselves are shared.
     */
    public static ClearingSelection[] copyProfiles(ClearingSelection[] profiles) {
        boolean alternate = flowFlag;
        ClearingSelection[] copy = profiles;
        if (!alternate) {
            if (profiles == null) {
                return null;
            }
            copy = new ClearingSelection[profiles.length];
        }
        for (int i = 0; i < profiles.length; ++i) {
            if (alternate) return copy;
            copy[i] = profiles[i];
        }
        return copy;
    }

    // For qualifying two-leg combos the first non-stock leg decides; otherwise the most frequent profile wins.
    public Clearing getPrimaryClearing() {
        boolean alternate = flowFlag;
        // Requires comboLegs and clearingProfiles to be set, as both are used without a null
        // check.
        int legCount = this.comboLegs.size();
        boolean useLeg = alternate || legCount == 2 && this.comboLegs.isStockOptionCombo() && (this.comboLegs.isCoveredCall() || this.comboLegs.isProtectivePut());
        if (useLeg) {
            int start = alternate ? legCount : 0;
            for (int i = start; i < this.clearingProfiles.length; ++i) {
                // Stock legs are skipped so the option leg's clearing decides for a covered call
                // or protective put.
                if (!alternate && this.comboLegs.getLegAt(i).getSecType() == SecurityType.STOCK) continue;
                return this.clearingProfiles[i].getClearing();
            }
        }
        // Counts equal selections as one key through HashMap; because only a strictly higher count
        // replaces best, the first selection to reach the top count wins, e.g. A, B, A gives A and
        // A, B gives A.
        HashMap<ClearingSelection, Integer> counts = new HashMap<ClearingSelection, Integer>();
        ClearingSelection best = null;
        int bestCount = 0;
        Clearing clearing;
        counting: {
            for (ClearingSelection profile : this.clearingProfiles) {
                Integer count = counts.get(profile);
                if (alternate) {
                    clearing = Clearing.NONE;
                    break counting;
                }
                if (count == null) {
                    count = 0;
                }
                count = count + 1;
                counts.put(profile, count);
                if (count > bestCount) {
                    best = profile;
                    bestCount = count;
                }
            }
            if (alternate || best != null) {
                clearing = best.getClearing();
            } else {
                clearing = Clearing.NONE;
            }
        }
        if (AppFlags.flowSwitch) {
            flowFlag = !alternate;
        }
        return clearing;
    }

    /**
     * When the clearing profiles hold more than one distinct selection, a per-leg clearing
     * attribute is added; getClearingProfiles fills unset legs with EMPTY, so all unset legs count
     * as one selection.
     */
    public void applyAttributes(Attributes attributes) {
        boolean alternate = flowFlag;
        ClearingSelection[] profiles = this.getClearingProfiles();
        if (profiles != null) {
            HashSet<ClearingSelection> distinct = new HashSet<ClearingSelection>();
            for (ClearingSelection profile : profiles) {
                distinct.add(profile);
                if (alternate) return;
            }
            if (distinct.size() > 1) {
                attributes.add(Clearing.of("", "PerLeg"));
            }
        }
    }
}
