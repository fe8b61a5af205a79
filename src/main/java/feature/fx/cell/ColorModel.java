package feature.fx.cell;

import feature.fx.FxConfig;

import java.awt.Color;

import jcolumn.Layout;

import mivalia.INative;

/**
 * The colours an FX trading cell uses for each of its states (default, open order, past limit,
 * up and down tick, implied tick, no auto-execution, alarm). A state without a colour of its own
 * uses the base colour; with bright text the text is used as is, else it is darkened. The settings
 * keep a model by its name.
 */
public final class ColorModel implements INative {
    /**
     * Indexes into backgrounds and foregrounds. Both arrays need at least eight entries, one per
     * state.
     */
    private static final int DEFAULT_STATE = 0;
    private static final int OPEN = 1;
    private static final int PAST_LIMIT = 2;
    private static final int UP_TICK = 3;
    private static final int DOWN_TICK = 4;
    private static final int IMPLIED_TICK = 5;
    private static final int NO_AUTO_EX = 6;
    private static final int ALARM = 7;

    /** Light text on a dark background. */
    public static final ColorModel STANDARD = new ColorModel("Standard", Color.BLACK, Color.WHITE, true,
            new Color[] {null, new Color(0, 0, 96), new Color(96, 0, 96), new Color(0, 96, 0), new Color(128, 0, 0), null, Color.DARK_GRAY, Color.ORANGE},
            new Color[] {null, null, null, Color.GREEN, Color.RED, Color.CYAN, null, Color.BLACK});
    /** Dark text on a light background. */
    public static final ColorModel LIGHT = new ColorModel("Light", Color.WHITE, Color.BLACK, false,
            new Color[] {null, new Color(210, 225, 255), new Color(235, 210, 255), new Color(205, 255, 205), new Color(255, 210, 210), null, Color.LIGHT_GRAY, Color.ORANGE},
            new Color[] {null, null, null, new Color(0, 128, 0), new Color(176, 0, 0), Color.BLUE, null, Color.BLACK});
    /**
     * The same object as STANDARD; findByKey returns it for unknown names.
     */
    public static final ColorModel DEFAULT = STANDARD;
    /**
     * findByKey searches only these, so a model left out here can't be found by name.
     */
    public static final ColorModel[] MODELS = {STANDARD, LIGHT};

    private final String name;
    private final Color baseBackground;
    private final Color baseForeground;
    private final boolean brightText;
    private final Color[] backgrounds;
    private final Color[] foregrounds;

    /**
     * The arrays are kept as given, not copied. A null entry means that state uses the base
     * colour.
     */
    private ColorModel(String name, Color baseBackground, Color baseForeground, boolean brightText, Color[] backgrounds,
            Color[] foregrounds) {
        this.name = name;
        this.baseBackground = baseBackground;
        this.baseForeground = baseForeground;
        this.brightText = brightText;
        this.backgrounds = backgrounds;
        this.foregrounds = foregrounds;
    }

    public String getName() {
        return name;
    }

    public Color getBaseBackground() {
        return baseBackground;
    }

    public Color getBaseForeground() {
        return baseForeground;
    }

    public boolean isBrightText() {
        return brightText;
    }

    public Color getDefaultBackground() {
        // May return null: both built-in models leave the default state unset.
        return backgrounds[DEFAULT_STATE];
    }

    public Color getDefaultForeground() {
        return foregrounds[DEFAULT_STATE];
    }

    public Color getOpenBackground() {
        return backgrounds[OPEN];
    }

    public Color getOpenForeground() {
        return foregrounds[OPEN];
    }

    public Color getPastLimitBackground() {
        return backgrounds[PAST_LIMIT];
    }

    public Color getPastLimitForeground() {
        return foregrounds[PAST_LIMIT];
    }

    public Color getUpTickBackground() {
        return backgrounds[UP_TICK];
    }

    public Color getUpTickForeground() {
        return foregrounds[UP_TICK];
    }

    public Color getDownTickBackground() {
        return backgrounds[DOWN_TICK];
    }

    public Color getDownTickForeground() {
        return foregrounds[DOWN_TICK];
    }

    public Color getImpliedTickBackground() {
        return backgrounds[IMPLIED_TICK];
    }

    public Color getImpliedTickForeground() {
        return foregrounds[IMPLIED_TICK];
    }

    public Color getNoAutoExBackground() {
        return backgrounds[NO_AUTO_EX];
    }

    public Color getNoAutoExForeground() {
        return foregrounds[NO_AUTO_EX];
    }

    public Color getAlarmBackground() {
        return backgrounds[ALARM];
    }

    public Color getAlarmForeground() {
        return foregrounds[ALARM];
    }

    /**
     * Gives the layout of the settings' cells this model's colours: base colours and tick
     * colours.
     */
    public void apply(FxConfig config) {
        // Only the base and tick colours go to the layout; the other states are not applied here.
        Layout layout = config.getLayout();
        layout.setBackground(baseBackground);
        layout.setForeground(baseForeground);
        // A null tick colour leaves the layout's current tick colour in place.
        if (foregrounds[UP_TICK] != null) {
            layout.setTickUpColor(foregrounds[UP_TICK]);
        }
        if (foregrounds[DOWN_TICK] != null) {
            layout.setTickDownColor(foregrounds[DOWN_TICK]);
        }
    }

    /**
     * The name is the saved key. A saved name that no longer matches any model falls back to
     * DEFAULT.
     */
    public String toKeyString() {
        return name;
    }

    /** The model with the name; the default model when there is none. */
    public static ColorModel findByKey(String key) {
        for (ColorModel model : MODELS) {
            // Exact, case-sensitive match; a null key matches nothing and gives DEFAULT.
            if (model.name.equals(key)) {
                return model;
            }
        }
        return DEFAULT;
    }

    @Override
    public String toString() {
        return name;
    }
}
