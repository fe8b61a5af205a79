package jalrorio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jfix.FixMessage;

import elrelin.Combo;
import elrelin.Contract2;

/**
 * The combo strategy being put together from a bag's legs, as their definitions come in: the
 * bag's order message, its combo, and the legs resolved so far with their multipliers and
 * ratios. The class also holds the switches the combo panels read.
 */
public final class AppState {

    /** Control-flow switch of the combo code; 0 takes the normal path. */
    public static int mode;

    /** The bag the strategy stands for: how many legs it has, and the strategies made of it. */
    final class Parent {
        private final List children = new ArrayList();

        int legCount() {
            // The count is 0 until setCombo supplies a combo.
            return combo != null ? combo.legCount() : 0;
        }

        void addChild(AppState child) {
            children.add(child);
        }

        List getChildren() {
            // A read-only view: children added later through addChild still show through it.
            return Collections.unmodifiableList(children);
        }

        Contract2 getBag() {
            return bag;
        }
    }

    private final FixMessage message;
    private final Contract2 bag;
    /**
     * Parent is an inner class and reads this state's combo and bag directly.
     */
    private final Parent parent = new Parent();
    private final List legs = new ArrayList();
    private Combo combo;

    AppState(FixMessage message, Contract2 bag) {
        this.message = message;
        this.bag = bag;
    }

    /** The bag's combo legs, as the combo order tables show them. */
    private final List legEntries = new ArrayList();

    /** The state of the bag's given combo legs (ComboLeg each), in their order. */
    public static AppState of(Contract2 bag, List comboLegs) {
        // A state built from combo legs has no order message.
        AppState state = new AppState(null, bag);
        for (int i = 0; i < comboLegs.size(); i++) {
            // Every element must be a ComboLeg, or the cast throws; positions are numbered from 0
            // in list order.
            state.legEntries.add(new LegEntry((ComboLeg) comboLegs.get(i), i));
        }
        return state;
    }

    /** The combo leg at the position. */
    public AlertsKind getLeg(int index) {
        // An index outside 0..getLegCount()-1 throws IndexOutOfBoundsException.
        return (AlertsKind) legEntries.get(index);
    }

    public int getLegCount() {
        return legEntries.size();
    }

    /** The codes of the legs that have one, in leg order; empty when none has. */
    public String getLegCodes() {
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < legEntries.size(); i++) {
            char code = ((LegEntry) legEntries.get(i)).leg.getCode();
            // Blank and NUL codes are skipped; for example the codes 'A', ' ', 'B' give "AB".
            if (code != ' ' && code != 0) {
                codes.append(code);
            }
        }
        return codes.toString();
    }

    FixMessage getMessage() {
        return message;
    }

    void setCombo(Combo combo) {
        this.combo = combo;
    }

    Combo getCombo() {
        return combo;
    }

    /** How many legs have been resolved so far. */
    synchronized int getIndex() {
        // The count of resolved legs is also the position the next leg will take.
        return legs.size();
    }

    Parent getParent() {
        return parent;
    }

    /** Takes in a resolved leg: its signed multiplier, its ratio and its contract. */
    synchronized void addLeg(double multiplier, double ratio, Contract2 contract) {
        // The slot order {multiplier, ratio, contract} must match the reads; getLegContracts takes
        // slot 2.
        legs.add(new Object[] { Double.valueOf(multiplier), Double.valueOf(ratio), contract });
    }

    /** The resolved legs' contracts, in the order they came. */
    synchronized List getLegContracts() {
        // A new list each call, so later addLeg calls do not change it.
        List contracts = new ArrayList();
        for (int i = 0; i < legs.size(); i++) {
            contracts.add(((Object[]) legs.get(i))[2]);
        }
        return contracts;
    }
}
