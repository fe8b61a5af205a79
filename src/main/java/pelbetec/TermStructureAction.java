/*
 * Hotkey that launches a TermStructureTask for a selected index. The action is available and
 * enabled only when the term-structure feature is on and the first selected contract is an INDEX.
 * buildQuery turns a contract's exchange name, and its product name when present, into a
 * URL-encoded query string.
 */
package pelbetec;

import feature.selector.FeatureSelector;
import feature.selector.FeatureSelectors;

import java.awt.Component;
import java.net.URLEncoder;

import jclient.ApplicationMode;
import jclient.AppContext;
import jclient.Contract2;

import jfix.SecurityType;

import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionState;

import jutils.StringUtils;

import trader.common.action.ActionInfo;
import trader.common.tag.Tag;
import trader.common.tag.Tags;

/**
 * Shows the term structure of a selected index.
 */
public class TermStructureAction extends HotkeyAction implements SelectionAware {

    public static final ActionInfo TERM_STRUCTURE_ACTION = new ActionInfo(TermStructureAction.class, Tags.TERM_STRUCTURE);
    private static final String ENCODING = "UTF-8";
    public static final Tag TERM_STRUCTURE_TAG = Tags.TERM_STRUCTURE;

    @Override
    public String getName() {
        return TERM_STRUCTURE_TAG.getLabel();
    }

    @Override
    public FeatureSelector getSelector() {
        return FeatureSelectors.autohideTermStructure;
    }

    public TermStructureAction() {
        super(TERM_STRUCTURE_TAG, TERM_STRUCTURE_TAG, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void execute(final AppContext context, final Component source)
        throws FlagBits {
        launch(source, new TermStructureTask(this));
    }

    public boolean isAvailable(SelectionState state) {
        return hasTermStructure(state.getItems());
    }

    public boolean isEnabled(SelectionState state) {
        return hasTermStructure(state.getItems());
    }

    /**
     * The three gates run in order and each only when the previous one passed, so selection[0] is
     * never read from an empty array.
     */
    private boolean hasTermStructure(SelectionItem[] selection) {
        boolean appliesFor = appContext().isTermStructureEnabled();
        if (appliesFor) {
            appliesFor = (selection.length > 0);
        }
        if (appliesFor) {
            appliesFor = selection[0].getContract().getSecType() == SecurityType.INDEX;
        }
        return appliesFor;
    }

    /**
     * Static entry point to the private check for code that holds an action instance.
     */
    static boolean applyTermStructure(TermStructureAction action, SelectionItem[] array) {
        return action.hasTermStructure(array);
    }

    /**
     * Builds "exchname=<encoded exchange>" and appends "&prodname=<encoded product>" only when the
     * product name is non-empty. The values are encoded in UTF-8 form, so an exchange name "A B"
     * becomes "exchname=A+B".
     */
    public static String buildQuery(Contract2 yg) {
        String query = null;
        try {
            query = "exchname=" + URLEncoder.encode(yg.getExchangeName(), ENCODING);
            if (StringUtils.isNotEmpty(yg.getProductName())) {
                query += ("&prodname=" + URLEncoder.encode(yg.getProductName(), ENCODING));
            }
        } catch (Exception ex) {
            StringUtils.logError(ex);
        }
        return query;
    }
}
