/*
 * Configures the anchor toolbar in two ways. The default layout shows the bar with text and no
 * icons, in 9-point Verdana or, for special languages, a localized font at size 10. It is applied
 * on font upgrades and, in financial-data mode, for new users on load. onSave rebuilds the
 * toolbar's item list from scratch out of the client's current newswire sources, application mode,
 * session and workspace layout.
 */
package belvalio;

import feature.analystaction.ShowAnalystActionToolAction;
import feature.rss.newswire.SourceCapability;

import java.awt.Font;

import jclient.ApplicationMode;
import jclient.AppContext;
import jclient.page.WorkspaceHelper;

import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarContext;
import jtoolbar.Toolbar;

import obtator.i18n.LocaleUtil;

public class AnchorToolbarSettings extends ToolbarSetting {

  private static final Font DEFAULT_ANCHOR_TOOLBAR_FONT = new Font("Verdana", Font.PLAIN, 9);

  @Override
  public void upgradeFonts(AppContext context) {
    applyDefaultLayout();
  }

  private void applyDefaultLayout() {
    setShow(true);
    setShowIcons(false);
    setShowText(true);
    setFontName(getFontName2());
    setFontSize(getFontSize2());
  }

  private static int getFontSize2() {
    // Special languages get size 10; every other locale gets 9, the size of
    // DEFAULT_ANCHOR_TOOLBAR_FONT.
    return LocaleUtil.isSpecialLanguage() ? 10 : DEFAULT_ANCHOR_TOOLBAR_FONT.getSize();
  }

  private static String getFontName2() {
    return LocaleUtil.isSpecialLanguage() ? ToolbarContext.LOCALIZED_FONT_NAME : DEFAULT_ANCHOR_TOOLBAR_FONT.getFontName();
  }

  @Override
  public void onSave() {
    Toolbar toolbar = getItems();
    // The list is rebuilt from empty on every save, so items added earlier never accumulate.
    toolbar.clear();

    toolbar.add(JtsToolbar.PRIMARY_ITEM);

    boolean showPortalLinks = JtsToolbar.OPTIONAL_ITEM.isHidden();
    if (!showPortalLinks) {
      toolbar.add(JtsToolbar.OPTIONAL_ITEM);
    }

    toolbar.add(JtsToolbar.SECONDARY_ITEM);

    // The flag is reused as a scratch value for each check; here it is true when no newswire
    // source has the RESEARCH capability.
    showPortalLinks = getClient().getNewswire().getSourceRegistry().findByCapability(SourceCapability.RESEARCH).isEmpty();
    if (showPortalLinks) {
      // With no research source, the research item is added only while the analyst action tool is
      // not showing; with one, it is always added.
      if (!ShowAnalystActionToolAction.isShowing()) {
        toolbar.add(JtsToolbar.RESEARCH_ITEM);
      }
      showPortalLinks = getClient().getApplicationMode().allowsTradingAction();
    } else {
      toolbar.add(JtsToolbar.RESEARCH_ITEM);
      showPortalLinks = getClient().getApplicationMode().allowsTradingAction();
    }
    // The early returns keep the items added so far unless trading actions are allowed and the
    // session is limited.
    if (!showPortalLinks) {
      return;
    }
    showPortalLinks = getClient().getSession().isLimited();
    if (!showPortalLinks) {
      return;
    }
    showPortalLinks = WorkspaceHelper.isCompactMode();
    if (showPortalLinks) {
      // compact mode drops the items added above again
      toolbar.remove(JtsToolbar.OPTIONAL_ITEM);
      toolbar.remove(JtsToolbar.SECONDARY_ITEM);
      toolbar.remove(JtsToolbar.RESEARCH_ITEM);
    }
  }

  @Override
  public void onLoad() {
    // The default layout is applied on load only for a new user in FINANCIAL_DATA mode; otherwise
    // the loaded layout stays as it is.
    if (getClient().getApplicationMode() == ApplicationMode.FINANCIAL_DATA
    && getClient().getUserProfile().isNewUser())
      applyDefaultLayout();
  }
}
