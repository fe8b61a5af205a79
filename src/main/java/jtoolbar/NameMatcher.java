package jtoolbar;

/**
 * This matcher compares items by their text keys.
 *
 */
class NameMatcher implements ToolbarItemMatcher
{
    final ToolbarItem item;

    NameMatcher(ToolbarItem i)
    {
        item = i;
    }

    /**
     * Returns TRUE if the item is the same as the one we're comparing to.
     * 
     * @return boolean
     * @param obj
     *            the toolbar item to compare
     */
    public boolean matches(ToolbarItem obj)
    {
        if (ToolbarButtonBase.MODE == 0)
        {
            // An item without a text key never matches.
            if (obj.getTextKey() == null)
            {
                return false;
            }

            final String s1 = obj.getTextKey();
            // Compared through getTextKeyOf, so the stored item is not dereferenced directly here.
            final String s2 = ToolbarItem.getTextKeyOf(item);
            final boolean result = s1.equals(s2);
            if (ToolbarButtonBase.MODE != 0)
            {
                return result;
            }
            if (result)
            {
                return true;
            }
        }

        return false;
    }

}
