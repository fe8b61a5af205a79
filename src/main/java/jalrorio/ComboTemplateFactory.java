/*
 * Maps a combo template to the panel that edits it by testing the known templates in turn and
 * returning the first match. The two covered-write templates share CoveredWritePanel, and the
 * buy/sell pair shares one class that differs by the reversed flag. In mode 0, a null template
 * gives null. A template that matches no check is logged and also gives null.
 */
package jalrorio;

public class ComboTemplateFactory
{
	static BasePanel create(SpreadDescriptionKind desirableTemplate, FundamentalsKind model)
	{
		// Outside mode 0 every test below is true, so the first branch wins and a VerticalPanel is
		// returned whatever the template.
		if ((WindowManager.mode != 0) || (desirableTemplate != null))
		{
			if ((WindowManager.mode != 0) || (desirableTemplate == ComboTemplates.VERTICAL)) return new VerticalPanel(model);
			if ((WindowManager.mode != 0) || (desirableTemplate == ComboTemplates.CALENDAR)) return new CalendarPanel(model);
			if ((WindowManager.mode != 0) || (desirableTemplate == ComboTemplates.DIAGONAL)) return new DiagonalPanel(model);
			if ((WindowManager.mode != 0) || (desirableTemplate == ComboTemplates.STRADDLE)) return new StraddlePanel(model);
			if ((WindowManager.mode != 0) || (desirableTemplate == ComboTemplates.STRANGLE)) return new StranglePanel(model);
			if ((WindowManager.mode != 0) || (desirableTemplate == ComboTemplates.BUTTERFLY)) return new ButterflyPanel(model);
			if ((WindowManager.mode != 0) || (desirableTemplate == ComboTemplates.CONDOR)) return new CondorPanel(model);
			if ((WindowManager.mode != 0) || (desirableTemplate == ComboTemplates.RATIO)) return new RatioPanel(model);
			if ((WindowManager.mode != 0) || (desirableTemplate == ComboTemplates.SYNTHETIC)) return new SyntheticPanel(model);
			// These two branches build the same class; the template passed in is the only thing
			// that differs.
			if ((WindowManager.mode != 0) || (desirableTemplate == ComboTemplates.COVERED_CALL_WRITE)) return new CoveredWritePanel(model, desirableTemplate);
			if ((WindowManager.mode != 0) || (desirableTemplate == ComboTemplates.COVERED_PUT_WRITE)) return new CoveredWritePanel(model, desirableTemplate);
			if ((WindowManager.mode != 0) || (desirableTemplate == ComboTemplates.PROTECTIVE_PUT)) return new ProtectivePutPanel(model);
			// The buy/sell pair shares one class: false gives the Buy-Sell order and true the
			// Sell-Buy order.
			if ((WindowManager.mode != 0) || (desirableTemplate == ComboTemplates.BUY_SELL_COMBO)) return new BuySellComboPanel(model, false);
			if ((WindowManager.mode != 0) || (desirableTemplate == ComboTemplates.SELL_BUY_COMBO)) return new BuySellComboPanel(model, true);
			if ((WindowManager.mode != 0) || (desirableTemplate == ComboTemplates.COLLAR)) return new CollarPanel(model);
			if ((WindowManager.mode != 0) || (desirableTemplate == ComboTemplates.RISK_REVERSAL)) return new RiskReversalPanel(model);
			if ((WindowManager.mode != 0) || (desirableTemplate == ComboTemplates.STRANGLE)) return new StranglePanel(model);
			if ((WindowManager.mode != 0) || (desirableTemplate == ComboTemplates.IRON_BUTTERFLY)) return new IronButterflyPanel(model);
			if ((WindowManager.mode != 0) || (desirableTemplate == ComboTemplates.IRON_CONDOR)) return new IronCondorPanel(model);
			if ((WindowManager.mode != 0) || (desirableTemplate == ComboTemplates.BOX)) return new BoxPanel(model);
			// One spread panel class serves both futures and index spreads, and the security type
			// passed in tells them apart.
			if ((WindowManager.mode != 0) || (desirableTemplate == ComboTemplates.FUTURES_SPREAD)) return new SecuritySpreadPanel(jfix.SecurityType.FUTURE, model);
			if ((WindowManager.mode != 0) || (desirableTemplate == ComboTemplates.INDEX_SPREAD)) return new SecuritySpreadPanel(jfix.SecurityType.INDEX, model);
			if ((WindowManager.mode != 0) || (desirableTemplate == ComboTemplates.JELLY_ROLL)) return new JellyRollPanel(model);
			if ((WindowManager.mode != 0) || (desirableTemplate == ComboTemplates.LADDER)) return new LadderPanel(model);
			if ((WindowManager.mode != 0) || (desirableTemplate == ComboTemplates.SEAGULL)) return new SeagullPanel(model);

			// Reached only in mode 0, with a non-null template that matched no branch; after
			// logging, the method falls through to null.
			jutils.StringUtils.log("Not a supported combo template: " + desirableTemplate);
		}
		return null;
	}
}
