package jclient.prodchooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

public class ProductListModelTest {

    private final ProductTreeNode all = new ProductTreeNode(null, "All", "every product");
    /**
     * Two SPX nodes with ranges A-M and N-Z are separate entries under one name.
     */
    private final ProductTreeNode spxMonthly = new ProductTreeNode(all, new ProductInfo("SPX", "A", "M"));
    private final ProductTreeNode spxWeekly = new ProductTreeNode(all, new ProductInfo("SPX", "N", "Z"));
    private final ProductTreeNode ibm = new ProductTreeNode(all, new ProductInfo("IBM", "A", "Z"));

    @Test
    public void chosenProductsReplaceTheStartingOnesAndComeBackWhenAllAreRemoved() {
        ProductListModel model = new ProductListModel(Arrays.asList(all));
        assertSame(all, model.getElementAt(0));
        // Added in scrambled order; the model lists them as monthly SPX, IBM, then weekly SPX.
        model.addNode(spxWeekly);
        model.addNode(ibm);
        model.addNode(spxMonthly);
        assertEquals(3, model.getSize());
        assertSame(spxMonthly, model.getElementAt(0));
        assertSame(ibm, model.getElementAt(1));
        assertSame(spxWeekly, model.getElementAt(2));
        assertEquals(2, model.getCount("SPX"));

        // Removing the last chosen node brings the starting list back.
        model.removeNode(spxMonthly);
        model.removeNode(spxWeekly);
        model.removeNode(ibm);
        assertEquals(1, model.getSize());
        assertSame(all, model.getElementAt(0));
        assertEquals(0, model.getCount("SPX"));
    }

    @Test
    public void choosingAListedProductAgainDoesNotCountItTwice() {
        ProductListModel model = new ProductListModel(Arrays.asList(all));
        model.addNode(ibm);
        // A second add of the same node is ignored, so a single remove brings its count back to
        // zero.
        model.addNode(ibm);
        assertEquals(1, model.getSize());
        assertEquals(1, model.getCount("IBM"));
        model.removeNode(ibm);
        assertEquals(0, model.getCount("IBM"));
    }
}
