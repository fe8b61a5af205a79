/*
 * Describes a feature: a key string that alone defines identity, a title key used for display,
 * menu tags and sub-key ordering, an icon, a text key, a default-selection flag and the required
 * ApplicationMode. Fields are set only in constructors. The text key is resolved through the
 * application's text resolver when the key is localized. open() uses that text either to launch it
 * through ControllerHook (localized) or to show a help map id (not localized), and does nothing
 * when there is no text.
 */
package feature.selector;

import jclient.ApplicationMode;
import jclient.AppContext;
import jclient.ModeRestricted;

import ji18n.Language;

import jhelp.HelpManager;

import trader.common.Icon2;
import trader.common.tag.ActionTag;

import obtator.trader.common.ControllerHook;

public class FeatureKey implements ModeRestricted, AttributeValue, Comparable, Selector {
    private String key;
    private String titleKey;
    private Icon2 icon;
    private String textKey;
    private boolean selectedByDefault;
    private boolean localized;
    private ApplicationMode mode;
    
    public String getKeyName() {
        return this.key;
    }
    
    public String getKey() {
        return this.key;
    }

    public String getName() {
        return this.key;
    }

    /** The action tag under which menus show this feature. */
    public ActionTag getTag() {
        // A new tag object is built on every call.
        return new ActionTag(this.titleKey);
    }

    public String getTitleKey() {
        return this.titleKey;
    }
    
    public Icon2 getIcon() {
        return this.icon;
    }
    
    public String getText() {
        return this.resolveText();
    }
    
    public boolean hasText() {
        // For a localized key this calls the resolver each time; a null resolution counts as no
        // text.
        return this.resolveText() != null;
    }
    
    public boolean isSelectedByDefault() {
        return this.selectedByDefault;
    }
    
    public boolean isLocalized() {
        return this.localized;
    }
    
    public ApplicationMode requiredMode() {
        return this.mode;
    }
    
    /**
     * Leaves key null, and hashCode and equals dereference it.
     */
    private FeatureKey() {
    }
    
    public FeatureKey(final String key, final String titleKey, final Icon2 icon, final String textKey) {
        // The shorter constructors default omitted values to not selected by default, not
        // localized and ApplicationMode.TRADING.
        this(key, titleKey, icon, textKey, false, false, ApplicationMode.TRADING);
    }
    
    public FeatureKey(final String key, final String titleKey, final Icon2 icon, final String textKey, final boolean selectedByDefault, final boolean localized) {
        this(key, titleKey, icon, textKey, selectedByDefault, localized, ApplicationMode.TRADING);
    }
    
    public FeatureKey(final String key, final String titleKey, final Icon2 icon, final String textKey, final ApplicationMode applicationMode) {
        this(key, titleKey, icon, textKey, false, false, applicationMode);
    }
    
    public FeatureKey(final String key, final String titleKey, final Icon2 icon, final String textKey, final boolean selectedByDefault, final boolean localized, final ApplicationMode mode) {
        this.key = key;
        this.titleKey = titleKey;
        this.icon = icon;
        this.textKey = textKey;
        this.selectedByDefault = selectedByDefault;
        this.localized = localized;
        this.mode = mode;
    }
    
    @Override
    public int hashCode() {
        // Matches equals, which compares key names; the key must be non-null.
        return this.key.hashCode();
    }
    
    @Override
    public boolean equals(final Object o) {
        final boolean isLoaded = SelectorFlags.loaded;
        boolean isKey = o instanceof FeatureKey;
        if (!isLoaded) {
            if (isKey) {
                return ((FeatureKey)o).getKeyName().equals(this.getKeyName());
            }
            isKey = false;
        }
        return isKey;
    }
    
    @Override
    public String toString() {
        return Language.translate(this.titleKey);
    }
    
    @Override
    public int compareTo(final Object o) {
        final boolean isLoaded = SelectorFlags.loaded;
        // A non-FeatureKey argument compares as 0 rather than throwing; FeatureKeys order by
        // natural string order of their keys.
        int n = o instanceof FeatureKey ? 1 : 0;
        if (!isLoaded && n != 0) {
            n = (isLoaded ? 1 : 0);
            if (!isLoaded) {
                return this.key.compareTo(((FeatureKey)o).key);
            }
        }
        return n;
    }
    
    private String resolveText() {
        if (!SelectorFlags.loaded && this.localized) {
            // Only localized keys go through the resolver, which needs an AppContext instance;
            // other keys return the text key itself.
            return AppContext.getInstance().getTextResolver().resolve(this.textKey);
        }
        return this.textKey;
    }
    
    public void open() {
        final boolean isLoaded = SelectorFlags.loaded;
        // Trace: with no text it returns at once. A non-localized key opens help and shows the
        // text as a map id. A localized key passes its resolved text to ControllerHook.launch and
        // returns.
        boolean hasText = this.hasText();
        showHelp: {
            if (!isLoaded) {
                if (!hasText) {
                    return;
                }
                if (isLoaded) {
                    break showHelp;
                }
                hasText = this.localized;
            }
            if (!hasText) {
                HelpManager.getInstance().openHelp(true);
                HelpManager.getInstance().showMapId(this.resolveText());
                return;
            }
        }
        ControllerHook.launch(this.resolveText());
        if (!isLoaded) {
            return;
        }
        HelpManager.getInstance().openHelp(true);
        HelpManager.getInstance().showMapId(this.resolveText());
    }
}
