/*
 * Popup menu that keeps, in a SelectionHolder, the selection its actions work on. Before each show
 * it copies the source's current snapshot into the holder; setSelection builds a snapshot from
 * explicit items instead. The constructor creates and installs a traverser built from a
 * SourceTraverser over this menu, and destroy uninstalls it.
 */
package trader.common.action;

import java.awt.Component;

import pelbetec.selection.Selection;
import pelbetec.selection.SelectionHolder;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionSnapshot;
import pelbetec.selection.SelectionSource;

import veldaren.JtsPopupMenu;

import obtator.jutils.AppFlags;
import obtator.trader.common.ConditionComponent;
import obtator.trader.common.traverse.Traverser;
import obtator.trader.common.traverse.TraverserFactory;

public class SelectionPopupMenu extends JtsPopupMenu implements ConditionComponent {
    /**
     * Created with the menu and never replaced; show and setSelection only overwrite its contents.
     */
    private final SelectionHolder selection = new SelectionHolder();
    private final SelectionSource source;
    private Traverser traverser;

    /**
     * Returns {@link #source}.
     */
    public SelectionSource getSource() {
        return source;
    }

    /**
     * Returns {@link #selection}.
     */
    public SelectionHolder getSelection() {
        return selection;
    }

    public SelectionPopupMenu(SelectionSource source) {
        boolean bool = HotkeyActionFactory.selectionAware;
        this.source = source;
        // createTraverser is public and overridable and is called here from the constructor, so a
        // subclass override runs before that subclass's own fields are initialised.
        traverser = createTraverser();
        traverser.install();

        if (bool) {
            AppFlags.toggle = !AppFlags.toggle;
        }
    }

    public Traverser createTraverser() {
        return TraverserFactory.create(new SourceTraverser(this), this);
    }

    @Override
    public void show(Component invoker, int x, int y) {
        // The snapshot is taken as the menu opens, so it replaces anything set earlier through
        // setSelection.
        applySelection(source.getSnapshot());
        super.show(invoker, x, y);
    }

    /**
     * Stores the given {@link SelectionSnapshot selection}; called before the popup is shown.
     */
    protected void applySelection(SelectionSnapshot selection) {
        this.selection.set(selection);
    }

    public void setSelection(SelectionItem[] items) {
        boolean bool = HotkeyActionFactory.selectionAware;
        // The snapshot pairs the given items with the source's origin and a Selection built from
        // the same items.
        SelectionSnapshot snapshot = new SelectionSnapshot(items, source.getOrigin(), Selection.of(items));
        selection.set(snapshot);
        if (AppFlags.toggle) {
            HotkeyActionFactory.selectionAware = !bool;
        }
    }

    @Override
    public void destroy() {
        SelectionPopupMenu menu = this;
        // When selectionAware is false, a source that is also a ConditionComponent is destroyed
        // before the traverser is uninstalled.
        if (!HotkeyActionFactory.selectionAware) {
            if (menu.source instanceof ConditionComponent) {
                ((ConditionComponent) source).destroy();
            }
            menu = this;
        }
        // Undoes the install made in the constructor.
        menu.traverser.uninstall();
    }
}
