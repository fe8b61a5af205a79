package obtator.veldaren.plaf;

/**
 * The radio button icon of the launcher look (see RadioIcon).
 */
class LauncherRadioButtonIcon extends RadioIcon {
}
