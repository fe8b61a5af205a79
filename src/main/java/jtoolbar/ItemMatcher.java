package jtoolbar;

/**
 * This matcher compares items by their text keys.
 *
 */
class ItemMatcher implements ToolbarItemMatcher
{
    final IBISbToolbarItem item;

    ItemMatcher(IBISbToolbarItem item)
    {
        this.item = item;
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
            // Unlike NameMatcher, the key is read straight from the stored item.
            final String s2 = item.getTextKey();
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
