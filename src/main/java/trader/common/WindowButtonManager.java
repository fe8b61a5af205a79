/*
 * Places a window's title-bar buttons into the window's blade title pane when the root pane UI
 * provides one. Otherwise it keeps them in an ordered list. The constructors run `init`, which
 * adds the policy button and the default action button for supported windows and registers
 * dockable windows. Every placement routine resolves the blade pane anew, so it depends on the
 * window's current look and feel.
 */
package trader.common;

import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.RootPaneContainer;
import javax.swing.plaf.RootPaneUI;

import jclient.TradingWindow;

import veldaren.DockableWindow;
import veldaren.TitleButtonRegistry;
import veldaren.plaf.BladeRootPaneUI;
import veldaren.plaf.BladeTitlePane;
import veldaren.plaf.ToolFrame;

/**
 * Manages window buttons installed in the window title panes.
 * <p>
 * When the window's root pane uses a blade title pane the buttons go there,
 * otherwise they are kept in the button list.
 */
public class WindowButtonManager {

    private final Window window;
    private final WindowPolicy policy;
    /**
     * Holds the buttons only while no blade title pane exists; the order is kept by `addButton`.
     */
    private final ArrayList buttons = new ArrayList();

    public Window getWindow() {
        return window;
    }

    public WindowPolicy getPolicy() {
        return policy;
    }

    public ArrayList getButtons() {
        return buttons;
    }

    public WindowButtonManager(final Window w) {
        this(w, WindowPolicy.NONE);
    }

    public WindowButtonManager(final Window w, final WindowPolicy policy) {
        super();
        window = w;
        this.policy = policy;
        init();
    }

    /**
     * Windows that are not supported get no buttons. Dockable windows are still registered.
     */
    public void init() {
        if (isSupported(window)) {
            if (policy != WindowPolicy.NONE) {
                addPolicyButton(policy);
            }
            this.installButton();
        }
        if (window instanceof DockableWindow) {
            TitleButtonRegistry.register(this);
        }
    }

    public boolean supportsBlade() {
        return true;
    }

    /**
     * Without a pane, push buttons go to the front and policy buttons follow a leading push
     * button. Other buttons are appended and watched for icon changes. Given [push, X], adding
     * policies P1 then P2 gives [push, P2, P1, X].
     */
    public void addButton(final AbstractButton peer) {
        BladeTitlePane ui = bladeUi();
        if (ui != null) {
            ui.addExtraButton(peer);
        } else {
            if (peer instanceof WindowPushButton) {
                buttons.add(0,peer);
            } else if ( peer instanceof PolicyButton ) {
                // goes right after a leading push button, if there is one
                boolean found = !buttons.isEmpty() && buttons.get(0) instanceof WindowPushButton;
                buttons.add(found ? 1 : 0 ,peer);
            } else {
                peer.addPropertyChangeListener(new IconChangeListener(this));
                buttons.add(peer);
            }
        }
    }

    /**
     * The pane keeps a single push button. In the list each call inserts another one at the front.
     */
    public void addDefaultButton()  {
        BladeTitlePane pane = bladeUi();
        if (pane != null) {
            if (! pane.hasPushButton()) {
                pane.setPushButton(new WindowPushButton (window));
            }
        } else {
            this.addButton(new WindowPushButton (window));
        }
    }

    public void addPolicyButton(final WindowPolicy policyVal) {
        addBladeButton(new PolicyButton(policyVal));
    }

    public void addListenerButton(final ActionListener aa) {
        addBladeButton(new PolicyButton(aa));

    }

    /**
     * With a blade pane this adds the button to the pane; without one
     * it is added to the list.
     */
    private void addBladeButton(final PolicyButton newButton) {
        BladeTitlePane ui = bladeUi();
        if (ui != null) {
            ui.addToolbarButton(newButton);
        } else {
            addButton(newButton);
        }
    }

    /**
     * Tool frames handle removal themselves. Otherwise policy buttons are removed when
     * `exitPolicyButton` is set, and action buttons when `windowDefaults` is set. The iterator's
     * own `remove` avoids a concurrent-modification failure.
     */
    public void removeButtons(final boolean exitPolicyButton,
                              final boolean windowDefaults) {
        if (window instanceof ToolFrame) {
            ((ToolFrame)window).setToolbarState(exitPolicyButton, windowDefaults);
            // let the ui do it.
            return;
        }
        
        for (Iterator buttonIterator = buttons.iterator();
             buttonIterator.hasNext(); ) {
            AbstractButton b =
                (AbstractButton)buttonIterator.next();
            boolean bl = (exitPolicyButton) &&
                          (b instanceof PolicyButton) ? true :
                          windowDefaults && (b instanceof WindowActionButton) ? true : false;
            if (bl) {
                buttonIterator.remove();
            }
        }
    }

    /**
     * When a pane is found, only the pane is cleared and the list keeps its contents.
     */
    public void clearButtons() {
        // For root pane containers with a blade pane only the pane is cleared; the list is cleared
        // for other windows.
        if (window instanceof RootPaneContainer) {
            BladeTitlePane ui =
                BladeTitlePane.findFor((RootPaneContainer)window);
            if (ui != null) {
                ui.clearAll();
                return;
            }
        }
        getButtons().clear();
    }

    /**
     * Overridable factory for the button that `installButton` adds during `init`.
     */
    protected AbstractButton createButton() {
        return new WindowActionButton(window, null);
    }

    public void installButton() {
        AbstractButton peer = createButton();
        BladeTitlePane ui = bladeUi();
        if (ui != null) {
            ui.addToolbarButton(peer);
        } else {
            this.addButton(peer);
        }
    }

    /**
     * Requires the window to be a `RootPaneContainer`; the cast throws `ClassCastException`
     * otherwise. Root pane UIs other than the blade UI yield null.
     */
    private BladeTitlePane bladeUi() {
        RootPaneUI ui =
            ((RootPaneContainer)this.window).getRootPane().getUI();
        return ui instanceof BladeRootPaneUI ?
               ((BladeRootPaneUI)ui).getTitlePane() : null;
    }

    /**
     * Every window except a `TradingWindow` is supported.
     */
    public static boolean isSupported(final Window w) {
        return ! (w instanceof TradingWindow);
    }

}
