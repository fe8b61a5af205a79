package jclient.prodchooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JDialog;

import obtator.veldaren.TitleText;

import org.junit.Test;

/** The product chooser: the tree's chosen products fill the list, OK and Cancel call back, and the splitter is saved. */
public class ProductChooserDialogTest {

    private final List<String> calls = new ArrayList<String>();

    /**
     * Builds a dialog over the given tree and starting selection; OK and Cancel only append to
     * calls, so the order of the callbacks can be checked.
     */
    private ProductChooserDialog open(JDialog owner, final ProductTreeNode root, final Collection<ProductTreeNode> start) {
        ProductSource source = new ProductSource() {
            public ProductTreeNode getRoot() {
                return root;
            }

            public Collection<ProductTreeNode> getInitialSelection() {
                return start;
            }
        };
        return new ProductChooserDialog(owner, new TitleText("Products"), source, new Runnable() {
            public void run() {
                calls.add("ok");
            }
        }, new Runnable() {
            public void run() {
                calls.add("cancel");
            }
        });
    }

    @Test
    public void chosenProductsAreListedAndOkOrCancelClosesTheDialogAndCallsBack() {
        ProductTreeNode all = new ProductTreeNode(null, "All", "every product");
        ProductTreeNode ibm = new ProductTreeNode(all, new ProductInfo("IBM", "A", "Z"));
        ProductTreeNode spx = new ProductTreeNode(all, new ProductInfo("SPX", "A", "Z"));
        all.addChild(ibm);
        all.addChild(spx);
        // Only SPX is chosen in the tree, so the list holds SPX alone and not the starting All
        // entry.
        spx.getInfo().setSelected(true);
        JDialog owner = new JDialog();
        // Counted before the dialog opens, so closing it can be checked to remove every listener
        // it added to the owner.
        int ownerListeners = owner.getWindowListeners().length;

        ProductChooserDialog dialog = open(owner, all, Arrays.asList(all));
        ProductList list = ProductChooserDialog.getProductList(dialog);
        assertEquals(1, list.getModel().getSize());
        assertSame(spx, list.getModel().getElementAt(0));

        ProductChooserDialog.triggerOk(dialog);
        assertEquals(Arrays.asList("ok"), calls);
        assertFalse(dialog.isDisplayable());
        assertEquals(ownerListeners, owner.getWindowListeners().length);
        // Closing the dialog writes the splitter position to its settings.
        assertNotNull(dialog.getSettings().get("Splitter"));

        // With nothing chosen, a new dialog's list falls back to the starting selection, All.
        spx.getInfo().setSelected(false);
        ProductChooserDialog second = open(owner, all, Arrays.asList(all));
        assertSame(all, ProductChooserDialog.getProductList(second).getModel().getElementAt(0));
        ProductChooserDialog.triggerCancel(second);
        assertEquals(Arrays.asList("ok", "cancel"), calls);
        owner.dispose();
    }

    @Test
    public void clickingAChosenProductInTheListDropsItAndTheStartingEntryStays() {
        ProductTreeNode all = new ProductTreeNode(null, "All", "every product");
        ProductTreeNode spx = new ProductTreeNode(all, new ProductInfo("SPX", "A", "Z"));
        all.addChild(spx);
        spx.getInfo().setSelected(true);
        JDialog owner = new JDialog();
        ProductChooserDialog dialog = open(owner, all, Arrays.asList(all));
        ProductList list = ProductChooserDialog.getProductList(dialog);

        // Sets the last mouse point to (2, 2), inside the first row, so the selection that follows
        // is taken as a click on that row.
        ProductList.setLastPointOf(list, new java.awt.Point(2, 2));
        list.setSelectedIndex(0);
        assertFalse(spx.getInfo().isSelected());
        assertEquals(1, list.getModel().getSize());
        assertSame(all, list.getModel().getElementAt(0));
        // The clicked product is unticked in the tree, the list falls back to All, and no row
        // stays selected.
        assertEquals(-1, list.getSelectedIndex());

        // A click on the starting entry leaves it in place: All is not a chosen product that can
        // be dropped.
        ProductList.setLastPointOf(list, new java.awt.Point(2, 2));
        list.setSelectedIndex(0);
        assertSame(all, list.getModel().getElementAt(0));
        ProductChooserDialog.triggerCancel(dialog);
        owner.dispose();
    }
}
