package trader.alert.wizard;

import java.util.ArrayList;
import java.util.List;

import feature.wizard.WizardListener;
import feature.wizard.WizardStep;

import trader.alert.data.AlertCondition;
import trader.alert.data.AlertConditionList;
import trader.alert.data.ConditionType;
import trader.alert.data.SelectableField;
import trader.common.TraderException;

/**
 * The alert wizard over an alert's condition list: it edits one condition (or a new one) page by
 * page, starting at the page of the condition's type, and on finish puts the edited condition
 * back in the list in the place of the one it started from.
 */
public class AlertWizard {

    private final AlertConditionList conditions;
    private final AlertCondition original;
    private final AlertDraft draft;
    private final boolean editable;
    /**
     * The pages attached so far, each once; dispose resets exactly these.
     */
    private final List<WizardPage> visited = new ArrayList<WizardPage>();
    private WizardPage page;

    private AlertWizard(AlertConditionList conditions, AlertCondition original, boolean editable) {
        this.conditions = conditions;
        this.original = original;
        // The draft holds the original object itself, not a copy; a new condition starts from the
        // default type.
        this.draft = new AlertDraft(original != null ? original : ConditionType.DEFAULT.create());
        this.editable = editable;
        // The first page is the one for the condition's type, found from its item data.
        this.page = SelectableField.pageFor(draft.getCondition().getItemData());
    }

    /** A wizard that edits the condition of the list, starting at the page of its type. */
    public static AlertWizard create(AlertConditionList conditions, AlertCondition condition, boolean editable) {
        return new AlertWizard(conditions, condition, editable);
    }

    /** A wizard that adds a new condition (of the default type) to the list, starting at the condition type page. */
    public static AlertWizard create(AlertConditionList conditions, boolean editable) {
        return new AlertWizard(conditions, null, editable);
    }

    /** An editable wizard for the condition of the list. */
    public static AlertWizard create(AlertConditionList conditions, AlertCondition condition) {
        return create(conditions, condition, true);
    }

    public boolean isEditable() {
        return editable;
    }

    /** The step of the current page, filled from the condition being edited. */
    public WizardStep attach(WizardListener listener) {
        // Checked so that a page attached twice is reset only once on dispose.
        if (!visited.contains(page)) {
            visited.add(page);
        }
        return page.attach(draft, editable, listener);
    }

    public boolean hasPrevious() {
        return page.createPrevious() != null;
    }

    /** The last page of a condition type is complete; the pages before it have a next one. */
    public boolean hasNext() {
        return !page.isComplete();
    }

    public boolean canFinish() {
        // A read-only wizard never finishes, even on a complete page.
        return editable && page.isComplete();
    }

    public void previous() {
        WizardPage previous = page.createPrevious();
        if (previous != null) {
            // Only a page that has a previous page is finished; on the first page nothing happens.
            page.finish();
            page = previous;
        }
    }

    /**
     * Takes the page's input and moves on; a page with no fixed next page is followed by the page
     * of the condition type just chosen.
     */
    public void next() throws TraderException {
        // Saves before asking for the next page, because a type page may replace the draft's
        // condition and the following page depends on it.
        page.save(draft);
        WizardPage next = page.createNext();
        // A null next page with a null condition leaves the wizard on this page.
        if (next == null && draft.getCondition() != null) {
            next = SelectableField.pageFor(draft.getCondition().getItemData());
        }
        if (next != null) {
            page = next;
        }
    }

    /** Takes the page's input and puts the edited condition in the list. */
    public void finish() throws TraderException {
        // Saves even when read-only, but only an editable wizard changes the list.
        page.save(draft);
        AlertCondition condition = draft.getCondition();
        if (!editable || condition == null) {
            return;
        }
        // -1 for a new condition, or when the original is no longer in the list; both cases add at
        // the end.
        int index = original == null ? -1 : conditions.indexOf(original);
        if (index >= 0) {
            conditions.set(index, condition);
        } else if (!conditions.contains(condition)) {
            conditions.add(condition);
        }
    }

    /** Drops the pages built for this wizard, so the next wizard builds fresh ones. */
    public void dispose() {
        // Resets only the pages this wizard attached; clearing the list makes a second dispose do
        // nothing.
        for (WizardPage p : visited) {
            p.reset();
        }
        visited.clear();
    }
}
