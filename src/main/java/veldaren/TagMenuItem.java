package veldaren;

import javax.swing.Icon;

import obtator.trader.common.tag.ErrorTag;

/**
 * A menu item showing the language text of a tag, with an icon.
 */
public class TagMenuItem extends trader.common.tag.TagMenuItem {

    public TagMenuItem(ErrorTag tag, Icon icon, boolean enabled) {
        super(tag, enabled);
        // The icon is set after the tag's item is built. A null icon shows none.
        setIcon(icon);
    }
}
