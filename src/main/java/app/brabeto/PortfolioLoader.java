package app.brabeto;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ia.gui.PortfolioPanel;

import riskenv.ia.PortfolioIf;
import riskenv.risknav.BrabeToFrameIf;

/**
 * The Risk Navigator's portfolio window: a desktop with one analysis frame per open portfolio,
 * and the names of the open portfolios. Portfolio files are parsed on a background timer and
 * loaded into the portfolio manager.
 */
public class PortfolioLoader extends JPanel {
    private static final long serialVersionUID = 1L;

    /** Whether virtual portfolios are listed under their display names rather than their names. */
    private static boolean useDisplayName = true;

    private final SpreadDescriptionKind desktop = new SpreadDescriptionKind(this);
    private final PortfolioPanel panel = new PortfolioPanel();
    private final Set portfolios = new HashSet();
    private final PortfolioList portfolioList = new PortfolioList();
    private final Map frames = new HashMap();
    /**
     * A daemon timer: files are parsed one at a time, in the order they were scheduled, on one
     * background thread.
     */
    private final Timer timer = new Timer("Portfolio-Loader", true);

    public PortfolioLoader() {
        super(new BorderLayout());
        panel.add(new JScrollPane(desktop), BorderLayout.CENTER);
        add(panel, BorderLayout.CENTER);
    }

    static boolean shouldUseDisplayName() {
        return useDisplayName;
    }

    static void setUseDisplayName(boolean use) {
        useDisplayName = use;
    }

    static Set getPortfolioSet(PortfolioLoader loader) {
        return loader.portfolios;
    }

    static PortfolioList getPortfolioList(PortfolioLoader loader) {
        return loader.portfolioList;
    }

    static PortfolioPanel getPanel(PortfolioLoader loader) {
        return loader.panel;
    }

    /** The names of the open portfolios, as the window lists them. */
    public DefaultListModel getPortfolioNames() {
        return portfolioList;
    }

    /** The portfolio files (regular files only) of the directory. */
    public File[] listPortfolioFiles(File directory) {
        // listFiles gives null when the directory is missing or cannot be read; an empty array is
        // returned instead.
        File[] files = directory.listFiles(new FileOnlyFilter(this, new PortfolioFileFilter()));
        return files != null ? files : new File[0];
    }

    /** Parses the portfolio file in the background and loads it into a new virtual portfolio. */
    public VirtualPortfolio loadFile(File file, RiskHandle handle) {
        // The portfolio is returned at once, before the background parse has run.
        VirtualPortfolio portfolio = PortfolioManager.getInstance().createPortfolioFromFile(file);
        // After dispose has cancelled the timer, this throws IllegalStateException.
        timer.schedule(new PortfolioLoadTask(this, new PortfolioData(file.getPath()), portfolio, file.getName(), handle), 0);
        return portfolio;
    }

    /** Shows the analysis frame of a portfolio, and lists the portfolio. */
    public void addFrame(RiskHandle handle, BrabeToFrameIf frame) {
        frames.put(handle, frame);
        frame.addInternalFrameListener(new AnalysisFrameListener(this, frame));
        frame.addComponentListener(new PortfolioFrameListener(this, frame));
        // Only frames that are Components are placed on the desktop; the rest are still mapped and
        // listened to.
        if (frame instanceof Component) {
            desktop.add((Component) frame);
        }
        PortfolioIf portfolio = frame.getAnalysis().getPortfolio();
        if (portfolio != null) {
            // The set keeps each portfolio once, but the list gets a name on every addFrame call.
            portfolios.add(portfolio);
            String name = portfolio.getName();
            // The display name is chosen when the frame is added, so changing the flag later does
            // not rename listed entries.
            if (portfolio instanceof VirtualPortfolio && shouldUseDisplayName()) {
                name = ((VirtualPortfolio) portfolio).getDisplayName();
            }
            portfolioList.addElement(name);
        }
        refresh();
    }

    /** The analysis frame of the portfolio's handle, or null when it has none. */
    public BrabeToFrameIf getFrame(RiskHandle handle) {
        return (BrabeToFrameIf) frames.get(handle);
    }

    /**
     * Opens the account again in the analysis frame of the handle: the frame is shown in front.
     */
    static void openAccount(PortfolioLoader loader, RiskHandle handle, String accountName) {
        BrabeToFrameIf frame = loader.getFrame(handle);
        // Frames that are not internal frames are only refreshed, not brought to the front.
        if (frame instanceof javax.swing.JInternalFrame) {
            javax.swing.JInternalFrame internal = (javax.swing.JInternalFrame) frame;
            internal.setVisible(true);
            internal.toFront();
            try {
                internal.setSelected(true);
            } catch (java.beans.PropertyVetoException e) {
                // the frame keeps its state when a listener refuses the selection
            }
        }
        loader.refresh();
    }

    /** Lays the desktop out again after frames or portfolios changed. */
    public void refresh() {
        desktop.revalidate();
        desktop.repaint();
        panel.revalidate();
        panel.repaint();
    }

    /** Stops the background loads. */
    public void dispose() {
        // A load that is already running finishes, but queued loads are dropped, and the timer
        // cannot take new ones.
        timer.cancel();
    }

    /**
     * The names of the open portfolios; a name can be taken out by its text.
     */
    static class PortfolioList extends DefaultListModel {
        private static final long serialVersionUID = 1L;

        /** Removes the first entry with the name; returns whether there was one. */
        boolean removeByName(String name) {
            for (int i = 0; i < getSize(); i++) {
                Object entry = getElementAt(i);
                // The comparison is null-safe. Only the first match is removed, so a name listed
                // twice needs two calls.
                if (name == null ? entry == null : name.equals(entry)) {
                    remove(i);
                    return true;
                }
            }
            return false;
        }
    }
}
