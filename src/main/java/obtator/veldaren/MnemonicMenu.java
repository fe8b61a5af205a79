/*
 * A JMenu that picks keyboard mnemonics for its items and exposes them through ButtonSource, so
 * the same routine can serve other button holders. assignMnemonics walks the items in order,
 * descends into nested MnemonicMenus first and reserves mnemonics already present. Each remaining
 * item gets the first free character of its text by a fixed preference. Displayed mnemonic indexes
 * pass through ActionMenuItem.computeMnemonicIndex before reaching Swing.
 */
package obtator.veldaren;

import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import obtator.i18n.Messages;
import obtator.jutils.ActionMenuItem;
import obtator.jutils.AppFlags;
import obtator.trader.common.tag.ErrorTag;

public class MnemonicMenu extends JMenu implements ButtonSource
{

    public MnemonicMenu(String text, boolean b)
    {
        super(text);
    }


    /**
     * The text comes from Messages by key; with name tracking on, the component's name is set to
     * the key.
     */
    public MnemonicMenu(String key)
    {
        super(Messages.get(key));
        if (AppFlags.isNameTracking())
        {
            setName(key);
        }
    }


    public MnemonicMenu(ErrorTag menuTag)
    {
        super(menuTag.getLabel());
        if (AppFlags.isNameTracking())
        {
            setName(menuTag.getKey());
        }
    }

    @Override
    public JMenuItem add(JMenuItem menuItem)
    {
        return super.add(menuItem); 
    }  

    public void assignMnemonics()
    {
        assignMnemonics(this);
    } 

    public static void assignMnemonics(ButtonSource parent)
    {
        assignMnemonics(parent, false);
    }


    /**
     * Each call starts one MnemonicSet, so characters are unique among siblings only; each submenu
     * builds its own set when it assigns its own items.
     */
    public static void assignMnemonics(
        ButtonSource parent,
        boolean onlyApplyToButtons)
    {
        MnemonicSet set = new MnemonicSet();

        for (int i = 0; (i < parent.buttonCount()); i++)
        {
            AbstractButton button = parent.buttonAt(i);

            // JMenu.getItem returns null for entries that are not menu items, such as separators,
            // so those entries are skipped.
            if (button == null)
            {
                continue;
            }

            if (button instanceof MnemonicMenu)
            {
                ((MnemonicMenu) button).assignMnemonics();
            }

            int mnemonic = (char) button.getMnemonic();

            // an existing mnemonic is kept and reserved unless the flag asks for reassignment
            if (mnemonic != 0 && !onlyApplyToButtons)
            {
                set.add(new Character((char) mnemonic));
                continue;
            } 

            String text = button.getText();

            if (AppFlags.isBlank(text))
            {
                continue;
            }

            // preference: first letter, then the initial of a later word, then any other letter
            Character c = null;
            // Example: after an item "Save" has taken 'S', "Save As" skips 'S' and takes 'A' from
            // its second word. A later "Settings" has no second word, so it falls through to its
            // first free later character, 'e'.
            Character first = new Character(text.charAt(0));

            if (!set.contains(first))
            {
                c = first;
            }

            if (c == null)
            {
                StringTokenizer tokens = new StringTokenizer(text, " ");

                // the first word's initial was already tried
                tokens.nextToken();

                for (; tokens.hasMoreTokens(); )
                {
                    String token = (String) tokens.nextToken();

                    c = new Character(token.charAt(0));

                    if (!set.contains(c))
                    {
                        break;
                    }
                    else
                    {
                        c = null;
                    }
                }
            } 

            if (c == null)
            {
                // Starts at index 1 because the first character was already tried. Spaces,
                // periods, hyphens and apostrophes are never chosen.
                for (int n = 1; n < text.length(); n++)
                {
                    char ch = text.charAt(n);

                    if (ch == ' ' || ch == '.' || ch == '-' || ch == '\'')
                    {
                        continue;
                    }

                    c = new Character(ch);

                    if (!set.contains(c))
                    {
                        break;
                    }
                    else
                    {
                        c = null;
                    }
                }
            } 

            // If no character is free, the item is left as it was and nothing is reserved.
            if (c != null)
            {
                button.setMnemonic(c.charValue());
                button.setDisplayedMnemonicIndex(ActionMenuItem.computeMnemonicIndex(button.getText(),
                                                                                     button.getDisplayedMnemonicIndex()));

                set.add(c);
            }
        } 
    } 

    /**
     * Every index set on this menu, including one set by assignMnemonics when this menu is a child
     * item, is first adjusted by computeMnemonicIndex against the current text.
     */
    @Override
    public void setDisplayedMnemonicIndex(
        int index)
        throws IllegalArgumentException
    {
        int mnIndex = ActionMenuItem.computeMnemonicIndex(getText(),
                                                          index);

        super.setDisplayedMnemonicIndex(mnIndex);
    }


    public int buttonCount()
    {
        return getItemCount(); 
    } 


    public AbstractButton buttonAt(
        int i)
    {
        return getItem(i); 
    } 
}
