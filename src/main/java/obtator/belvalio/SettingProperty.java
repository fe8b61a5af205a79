/*
 * Binds one section and key of a Settings2 to typed getters and setters that pass a default on
 * read. Ints and booleans share one stored default, with booleans held as 1 or 0. Both are written
 * back as decimal text through setString.
 */
package obtator.belvalio;

/**
 * Reads and writes a single setting, identified by section and key,
 * with a default value.
 */
public class SettingProperty {
  private Settings2 settings = null;
  private String section = null;
  private String key = null;
  private String defaultString;
  /**
   * Also holds the boolean default as 1 or 0; the string constructor leaves it at 0.
   */
  private int defaultInt;

  public SettingProperty(Settings2 settings, String section, String key,
      String defaultString) {
    this.defaultString = defaultString;
    this.section = section;
    this.settings = settings;
    this.key = key;
  }

  public SettingProperty(Settings2 settings, String section, String key,
      int defaultInt) {
    this.defaultInt = defaultInt;
    this.section = section;
    this.settings = settings;
    this.key = key;
  }

  public SettingProperty(Settings2 settings, String section, String key,
      boolean defaultBool) {
    defaultInt = defaultBool ? 1 : 0;
    this.section = section;
    this.settings = settings;
    this.key = key;
  }

  public String getStringValue() {
    return settings.getString(section, key, defaultString);
  }

  public int getIntValue() {
    return settings.getInt(section, key, defaultInt);
  }

  public boolean getBooleanValue() {
    // Only a defaultInt of exactly 1 gives a true default, so a property built with int default 5
    // passes false.
    return settings.getBoolean(section, key, defaultInt == 1);
  }

  public void setStringValue(String value) {
    settings.setString(section, key, value);
  }

  public void setIntValue(int value) {
    settings.setString(section, key, String.valueOf(value));
  }

  public void setBooleanValue(boolean value) {
    // true is written as "1" and false as "0", via setIntValue.
    setIntValue(value ? 1 : 0);
  }

  public String getKey() {
    return key;
  }
}
