/*
 * Takes a one-time snapshot of another ColorScheme. Each color is read once in the constructor and
 * wrapped in a new ThemeColor with a short label, and each font is wrapped in a FontUIResource.
 * The getters return those stored objects, so the snapshot does not follow the source after
 * construction. A few extra accessors give role names, such as toggle fill and check colors, for
 * colors already held, and return the same fields as the matching interface getters.
 */
package obtator.veldaren.plaf;

import java.awt.Color;
import java.awt.Font;

import javax.swing.plaf.FontUIResource;

/**
 * Every field is final and assigned exactly once in the constructor.
 */
public class ThemeColors implements ColorScheme
{

    /**
     * Colors are stored in foreground/background pairs per state, plus standalone shades,
     * contrast, signal and lighting colors.
     */
    private final Color foreground;
    private final Color background;

    private final Color selectedForeground;
    private final Color selectedBackground;

    private final Color inactiveForeground;
    private final Color inactiveBackground;

    private final Color disabledForeground;
    private final Color disabledBackground;

    private final Color editForeground;
    private final Color editBackground;

    private final Color editDisabledForeground;
    private final Color editDisabledBackground;

    private final Color lightest;
    private final Color lighter;
    private final Color darker;
    private final Color darkest;

    private final Color veryContrast;
    private final Color contrast;
    private final Color inverseContrast;
    private final Color inverseVeryContrast;
    private final Color outline;
    private final Color focus;
    private final Color error;
    private final Color warning;

    private final Color highlight;
    private final Color shadow;

    /**
     * Fonts are kept as FontUIResource copies built from the source fonts.
     */
    private final Font primaryFont;
    private final Font secondaryFont;
    private final Font tertiaryFont;

    private final boolean isDark;

    /**
     * Reads each getter of the source once; the source itself is not kept.
     */
    public ThemeColors(ColorScheme source)
    {
        foreground = new ThemeColor(source.getForeground(), "fg");
        background = new ThemeColor(source.getBackground(), "bg");
        selectedForeground = new ThemeColor(source.getSelectedForeground(), "sel.fg");
        selectedBackground = new ThemeColor(source.getSelectedBackground(), "sel.bg");
        inactiveForeground = new ThemeColor(source.getInactiveForeground(), "inact.fg");
        inactiveBackground = new ThemeColor(source.getInactiveBackground(), "inact.bg");
        disabledForeground = new ThemeColor(source.getDisabledForeground(), "dis.fg");
        disabledBackground = new ThemeColor(source.getDisabledBackground(), "dis.bg");
        editForeground = new ThemeColor(source.getEditForeground(), "edit.fg");
        editBackground = new ThemeColor(source.getEditBackground(), "edit.bg");
        editDisabledForeground = new ThemeColor(source.getEditDisabledForeground(), "edit.dis.gf");
        editDisabledBackground = new ThemeColor(source.getEditDisabledBackground(), "edit.dis.bg");
        lightest = new ThemeColor(source.getLightest(), "lightest");
        lighter = new ThemeColor(source.getLighter(), "lighter");
        darker = new ThemeColor(source.getDarker(), "darker");
        darkest = new ThemeColor(source.getDarkest(), "darkest");

        veryContrast = new ThemeColor(source.getVeryContrast(), "veryContrast");
        contrast = new ThemeColor(source.getContrast(), "contrast");
        inverseContrast = new ThemeColor(source.getInverseContrast(), "inverseContrast");
        inverseVeryContrast = new ThemeColor(source.getInverseVeryContrast(), "inverseVeryContrast");

        this.outline = new ThemeColor(source.getOutline(), "outline");
        this.focus = new ThemeColor(source.getFocus(), "focus");
        this.error = new ThemeColor(source.getError(), "error");
        this.warning = new ThemeColor(source.getWarning(), "warning");

        this.highlight = new ThemeColor(source.getHighlight(), "highlight");
        this.shadow = new ThemeColor(source.getShadow(), "shadow");

        // FontUIResource marks the fonts as UIResource, so Swing treats them as look-and-feel
        // defaults that a later look-and-feel install may replace, unlike fonts set directly by
        // application code.
        primaryFont = new FontUIResource(source.getPrimaryFont());
        secondaryFont = new FontUIResource(source.getSecondaryFont());
        tertiaryFont = new FontUIResource(source.getTertiaryFont());

        // Copied as a plain flag, so it cannot drift from the snapshot colors.
        this.isDark = source.isDark();

    }

    @Override
    public Color getForeground()
    {
        // This getter and every interface getter below return the ThemeColor built in the
        // constructor, not the object the source returned.
        return foreground;
    }

    @Override
    public Color getBackground()
    {
        return background;
    }

    @Override

    public Color getSelectedForeground()
    {
        return selectedForeground;
    }

    @Override
    public Color getSelectedBackground()
    {
        return selectedBackground;
    }

    @Override
    public Color getInactiveForeground()
    {
        return inactiveForeground;
    }

    @Override
    public Color getInactiveBackground()
    {
        return inactiveBackground;
    }

    @Override
    public Color getDisabledForeground()
    {
        return disabledForeground;
    }

    @Override
    public Color getDisabledBackground()
    {
        return disabledBackground;
    }

    @Override
    public Color getEditForeground()
    {
        return editForeground;
    }

    @Override
    public Color getEditBackground()
    {
        return editBackground;
    }

    @Override
    public Color getEditDisabledForeground()
    {
        return editDisabledForeground;
    }

    @Override
    public Color getEditDisabledBackground()
    {
        return editDisabledBackground;
    }

    @Override
    public Color getLightest()
    {
        return lightest;
    }

    @Override
    public Color getLighter()
    {
        return lighter;
    }

    @Override
    public Color getDarker()
    {
        return darker;
    }

    @Override
    public Color getDarkest()
    {
        return darkest;
    }

    @Override
    public Color getVeryContrast()
    {
        return veryContrast;
    }

    @Override
    public Color getContrast()
    {
        return contrast;
    }

    @Override
    public Color getInverseContrast()
    {
        return inverseContrast;
    }

    @Override
    public Color getInverseVeryContrast()
    {
        return inverseVeryContrast;
    }

    @Override
    public Color getOutline()
    {
        return outline;
    }

    @Override
    public Color getFocus()
    {
        return focus;
    }

    @Override
    public Color getError()
    {
        return error;
    }

    @Override
    public Color getWarning()
    {
        return warning;
    }

    @Override
    public Color getHighlight()
    {
        return highlight;
    }

    @Override
    public Color getShadow()
    {
        return shadow;
    }

    @Override
    public Font getPrimaryFont()
    {
        // The font getters return the FontUIResource copies, not the source's Font objects.
        return primaryFont;
    }

    @Override
    public Font getSecondaryFont()
    {
        return secondaryFont;
    }

    @Override
    public Font getTertiaryFont()
    {
        return tertiaryFont;
    }

    @Override
    public boolean isDark()
    {
        return isDark;
    }


    /** Fill of an enabled check box or radio button. */
    public Color activeFill()
    {
        // Same object as getEditBackground.
        return editBackground;
    }

    public Color inactiveFill()
    {
        // Gives the general disabled background, the same object as getDisabledBackground and
        // disabledBackground.
        return disabledBackground;
    }

    public Color checkColor()
    {
        // Check marks use the general foreground, not the edit foreground that textForeground
        // returns.
        return foreground;
    }

    public Color disabledCheckColor()
    {
        // Same object as getDisabledForeground.
        return disabledForeground;
    }

    public Color borderColor()
    {
        // Same object as getOutline.
        return outline;
    }

    public Color textForeground()
    {
        // Same object as getEditForeground.
        return editForeground;
    }

    public Color disabledBackground()
    {
        // Same object as getDisabledBackground, offered under a second name.
        return disabledBackground;
    }

}
