package jtoolbar;

import static org.junit.Assert.*;

import org.junit.Test;

/** A toolbar item read back from the saved toolbar becomes the program's own item of that name or icon. */
public class ToolbarItemTest {

    @Test
    public void aSavedItemResolvesByItsNameThenByItsIconElseToASeparator() {
        // The name wins even when the icon differs. An unknown name falls back to the icon, and
        // with neither known the result is the shared separator.
        assertSame(JtsToolbar.transmitItem, new ToolbarItem("Transmit", "other", null).readResolve());
        assertSame("an old name, a known icon", JtsToolbar.cancelItem,
                new ToolbarItem("Cancel_Old", "cancel", null).readResolve());
        assertSame(SeparatorItem.getInstance(), new ToolbarItem("Gone", "gone", null).readResolve());
    }
}
