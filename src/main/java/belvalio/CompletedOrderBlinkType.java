/*
 * Offers a fixed choice of three shared completed-order blink types and builds the menu radio
 * buttons that switch between them. addRadioButtons asks each type in TYPES for a SelectAction,
 * adds its radio item to the container and to one ButtonGroup, and selects the item whose type is
 * the settings object's current one. Picking an item runs SelectAction, which writes its type back
 * into the same settings object. Subclasses decide how a history order's blink volume is made.
 */
package belvalio;

import java.awt.Container;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButtonMenuItem;

import talrenex.history.BlinkVolume;
import talrenex.history.HistoryOrder;

import ji18n.Language;

import mivalia.DontObfuscate;

import trader.action.TaggedAction;

import java.awt.event.ActionEvent;

public abstract class CompletedOrderBlinkType implements DontObfuscate {
    public static final CompletedOrderBlinkType ALWAYS = new CompletedOrderAlwaysBlinkType();
    public static final CompletedOrderBlinkType ON_CANCELLED_BY_SYSTEM = new CompletedOrderSystemCancelledBlinkType();
    public static final CompletedOrderBlinkType NEVER = new CompletedOrderNeverBlinkType();
    /**
     * Menu order follows this array. The selection test compares by reference, so only these three
     * shared instances can show as selected.
     */
    private static final CompletedOrderBlinkType[] TYPES = new CompletedOrderBlinkType[] { ALWAYS, ON_CANCELLED_BY_SYSTEM, NEVER };

	/**
	 * Language key for the menu label. It is transient, and the public no-arg constructor leaves
	 * it unset.
	 */
	private transient String m_tag;

	public CompletedOrderBlinkType() {
	}

	protected CompletedOrderBlinkType(String tag) {
        m_tag = tag;
    }

	public abstract BlinkVolume createBlinkVolume(HistoryOrder settings);

	public TaggedAction createAction(ICompletedOrderBlinkTypeSettings settings) {
        return new SelectAction(this, Language.getString(m_tag), settings);
    }

	public static void addRadioButtons(Container c, ICompletedOrderBlinkTypeSettings value) {
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < TYPES.length; i++) {
            JRadioButtonMenuItem rb = TYPES[i].createAction(value).createRadioButtonMenuItem();
            c.add(rb);
            group.add(rb);
            rb.setSelected(TYPES[i] == value.getCompletedOrderBlinkType());
        }
	}

    /**
     * Menu action that makes one completed-order blink type the current one.
     */
    static class SelectAction extends TaggedAction {

        private final CompletedOrderBlinkType m_type;
        private final ICompletedOrderBlinkTypeSettings m_settings;

        SelectAction(CompletedOrderBlinkType type, String name, ICompletedOrderBlinkTypeSettings settings) {
            super(name);
            m_type = type;
            m_settings = settings;
        }

        public void actionPerformed(ActionEvent event) {
            m_settings.setCompletedOrderBlinkType(m_type);
        }
    }
}
