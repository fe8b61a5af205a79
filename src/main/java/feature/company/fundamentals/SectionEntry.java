package feature.company.fundamentals;

/**
 * One row of the section dialog: a section, or a section type's group heading, and whether it is
 * checked, that is shown as active.
 */
class SectionEntry {
  private final FundamentalsSectionDialog dialog;
  private final FundamentalSection section;
  private boolean checked;

  SectionEntry(FundamentalsSectionDialog dialog, FundamentalSection section, boolean checked) {
    this.dialog = dialog;
    this.section = section;
    this.checked = checked;
  }

  FundamentalSection getSection() {
    return section;
  }

  boolean isChecked() {
    return checked;
  }

  void setChecked(boolean checked) {
    this.checked = checked;
  }

  /** A checked section is one the dialog keeps active. */
  boolean isActive() {
    // Same as isChecked, so setChecked also changes whether the dialog treats the section as
    // active.
    return checked;
  }
}
