package feature.company.fundamentals;

/**
 * The heading row of a section type in the section dialog; it stands for no data of its own.
 */
public class SectionType$SectionGroup extends FundamentalSection {
    private final SectionType sectionType;

    SectionType$SectionGroup(SectionType sectionType) {
        super(-1, sectionType.tag().getText(), null, true);
        this.sectionType = sectionType;
    }

    public SectionType getSectionType() {
        return sectionType;
    }

    @Override
    public String getKey() {
        // Overridden because a heading has no type, and the inherited key needs one.
        return "group:" + sectionType.name();
    }
}
