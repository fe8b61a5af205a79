package jtoolbar;

/**
 * This matcher compares items by their file names.
 *
 */
class TextMatcher implements ToolbarItemMatcher
{
    final ToolbarItem item;

    TextMatcher(ToolbarItem t)
    {
        item = t;
    }

    /**
     * Returns TRUE if the item is the same as the one we're comparing to.
     * 
     * @return boolean
     * @param obj
     *            the toolbar item to compare
     */
    public boolean matches(final ToolbarItem obj)
    {
        if (ToolbarButtonBase.MODE == 0)
        {
            // An item without a file name never matches.
            if (obj.getFilename() == null)
            {
                return false;
            }

            final String s1 = obj.getFilename();
            // Compared through getFilenameOf, so the stored item is not dereferenced directly
            // here.
            final String s2 = ToolbarItem.getFilenameOf(item);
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
