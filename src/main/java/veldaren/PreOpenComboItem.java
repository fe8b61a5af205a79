package veldaren;

import norrivio.attribs.AllowPreOpenForRth;

/**
 * The check box line of the time in force combo that lets a regular hours order be routed in the
 * pre-open session.
 */
public class PreOpenComboItem extends AttributeComboItem {

    public PreOpenComboItem() {
        // Binds this line to the shared AllowPreOpenForRth attribute.
        super(AllowPreOpenForRth.INSTANCE);
    }
}
