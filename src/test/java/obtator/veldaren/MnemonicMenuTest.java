package obtator.veldaren;

import static org.junit.Assert.assertEquals;

import javax.swing.JMenuItem;

import org.junit.Test;

public class MnemonicMenuTest {

    private static JMenuItem item(MnemonicMenu menu, String text) {
        JMenuItem item = new JMenuItem(text);
        menu.add(item);
        return item;
    }

    @Test
    public void itemsOfAMenuGetDistinctMnemonicsWhateverTheCaseOfTheirText() {
        MnemonicMenu menu = new MnemonicMenu("File", false);
        JMenuItem exit = item(menu, "Exit");
        // A mnemonic set beforehand is kept; the lower-case 'x' reads back as 'X'.
        exit.setMnemonic('x');
        JMenuItem open = item(menu, "Open");
        // "Open" takes O, so "options" falls to P and "Print Preview" then to R; letters go out in
        // the order items were added.
        JMenuItem options = item(menu, "options");
        JMenuItem preview = item(menu, "Print Preview");
        menu.addSeparator();
        MnemonicMenu recent = new MnemonicMenu("Recent", false);
        menu.add(recent);
        JMenuItem inner = item(recent, "Open");

        menu.assignMnemonics();

        assertEquals('X', exit.getMnemonic());
        assertEquals('O', open.getMnemonic());
        assertEquals('P', options.getMnemonic());
        assertEquals('R', preview.getMnemonic());
        // the sub-menu's own items are a level of their own
        assertEquals('O', inner.getMnemonic());
        // Within the top level O, P and R are taken, so the sub-menu "Recent" gets E.
        assertEquals('E', recent.getMnemonic());
    }
}
