package feature.company.fundamentals.logic;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JPopupMenu;

import belvalio.FundamentalsContent;

import trader.action.ConfigureAction;

/**
 * The configure button of a fundamentals page; it opens the tab's menu.
 */
public class FundamentalsConfigAction extends ConfigureAction {
	private final FundamentalsContent settings;
	private final FundamentalsContext context;

	/**
	 * Private, so create is the only way to make one.
	 */
	private FundamentalsConfigAction(FundamentalsContent settings, FundamentalsContext context) {
		this.settings = settings;
		this.context = context;
	}

	public static ConfigureAction create(FundamentalsContent settings, FundamentalsContext context) {
		return new FundamentalsConfigAction(settings, context);
	}

	public FundamentalsContent getSettings() {
		return settings;
	}

	/** Opens the tab's popup menu below the button that was pressed. */
	public void actionPerformed(ActionEvent e) {
		JPopupMenu menu = context.getTab().getPopupMenu();
		// With no menu, or a source that is not a Component and so has no position, the press does
		// nothing.
		if (menu != null && e.getSource() instanceof Component) {
			Component source = (Component) e.getSource();
			// The y offset of the source's height puts the menu's top left corner at the button's
			// bottom left corner.
			menu.show(source, 0, source.getHeight());
		}
	}
}
