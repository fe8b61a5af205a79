package nia.pdf;

import com.ib.jolt.util.PdfControlIf;
import com.ib.nia.service.DataSubscription;

/**
 * The model-hierarchy subscription made for a notifier of the price-distribution control.
 */
public class HierarchySubscription extends DataSubscription {
    private final PdfControlImpl owner;
    private final PdfControlIf.HierarchyNotifierIf notifier;

    /**
     * Ties one notifier to the control that made the subscription; neither argument is checked for
     * null.
     */
    public HierarchySubscription(PdfControlImpl owner, PdfControlIf.HierarchyNotifierIf notifier) {
        this.owner = owner;
        this.notifier = notifier;
    }

    public PdfControlIf.HierarchyNotifierIf getNotifier() {
        return notifier;
    }
}
