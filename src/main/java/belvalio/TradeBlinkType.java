/*
 * Offers three shared blink choices (always, on window closed, never), each labelled by a language
 * tag. addRadioItems puts one radio menu item per choice into a container, joins them in a single
 * button group so only one stays selected, and marks the one the settings hold. Choosing an item
 * stores that shared instance back into the settings.
 */
package belvalio;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButtonMenuItem;

import ji18n.Language;

import mivalia.DontObfuscate;

import trader.action.TaggedAction;

public abstract class TradeBlinkType implements DontObfuscate {
    public static final TradeBlinkType ALWAYS = new AlwaysBlinkType();
    public static final TradeBlinkType ON_WINDOW_CLOSED = new ClosedBlinkType();
    public static final TradeBlinkType NEVER = new NeverBlinkType();
    /**
     * The order here is the order of the menu items.
     */
    private static final TradeBlinkType[] TYPES = {ALWAYS, ON_WINDOW_CLOSED, NEVER};
    private transient String m_tag;


    public abstract boolean isBlinking();

    public TradeBlinkType() {
    }

    protected TradeBlinkType(String tag) {
        m_tag = tag;
    }

    public TaggedAction createAction(final IBlinkTypeSettings settings) {
        return new TaggedAction(Language.get(m_tag)) {
            public void actionPerformed(ActionEvent event) {
                // Stores the shared constant itself, which the identity check in addRadioItems
                // relies on.
                settings.setBlinkType(TradeBlinkType.this);
            }
        };
    }

    public static void addRadioItems(Container cont, IBlinkTypeSettings settings) {
        ButtonGroup group = new ButtonGroup();

        for (int i = 0; i < TYPES.length; i++) {
            JRadioButtonMenuItem item = TYPES[i].createAction(settings).createRadioMenuItem();
            cont.add(item);
            group.add(item);
            // An identity check, so an item is marked only when the settings hold one of the three
            // constants.
            item.setSelected(TYPES[i] == settings.getBlinkType());
        }
    }
}
