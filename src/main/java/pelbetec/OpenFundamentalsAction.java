package pelbetec;

import java.awt.Component;

import feature.company.fundamentals.types.DataStatus;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Instrument2;

import pelbetec.selection.SelectedItem;

import trader.common.tag.ActionTag;

/**
 * Opens the company fundamentals of the selected contract at one of the fundamentals views.
 */
public class OpenFundamentalsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    private final DataStatus view;

    public OpenFundamentalsAction(DataStatus view, ActionTag tag) {
        // The tag serves as both key and label.
        super(tag, tag, ApplicationMode.FINANCIAL_DATA);
        this.view = view;
    }

    /** The fundamentals view the action opens. */
    public DataStatus getView() {
        return view;
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        SelectedItem[] items = getSelection(source);
        // Only the first item counts; with no selection, a null instrument goes to the launcher.
        Instrument2 instrument = items.length > 0 ? items[0].getInstrument() : null;
        // The whole selection is passed along with the instrument and the view.
        context.getServices().getFundamentalsLauncher().load(instrument, view, null, findSelection(source));
    }
}
