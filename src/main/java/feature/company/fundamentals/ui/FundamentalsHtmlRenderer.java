/*
 * Builds the company fundamentals page into an HtmlTableBuilder, mostly from the
 * FundamentalsSnapshot that the manager holds under DataStatus.g. renderAll runs the page sections
 * in a fixed order. Ratios, projections and events are included only when the manager reports
 * their DataStatus. renderRow answers a single label with one value, and the static renderTagRows
 * and renderItem are also used across sections. The injected chart renderer is called only from
 * the first summary row.
 */
package feature.company.fundamentals.ui;

import java.util.ArrayList;
import java.util.List;

import feature.company.CompanyInfo;
import feature.company.FlowGuard;
import feature.company.events.data.EventInfo;
import feature.company.events.data.EventRecord;
import feature.company.events.data.EventsBundle;
import feature.company.events.data.EventsDetail;
import feature.company.fundamentals.data.Precision;
import feature.company.fundamentals.data.common.EmployeeInfo;
import feature.company.fundamentals.data.common.ShareInfo;
import feature.company.fundamentals.data.common.ShareholderInfo;
import feature.company.fundamentals.data.common.Value;
import feature.company.fundamentals.data.common.ValueList;
import feature.company.fundamentals.data.snapshot.FundamentalsSnapshot;
import feature.company.fundamentals.data.snapshot.Holding;
import feature.company.fundamentals.data.snapshot.HoldingList;
import feature.company.fundamentals.data.snapshot.LabelList;
import feature.company.fundamentals.data.snapshot.Link;
import feature.company.fundamentals.data.snapshot.LinkList;
import feature.company.fundamentals.data.snapshot.PhoneFaxEntry;
import feature.company.fundamentals.data.snapshot.PhoneFaxList;
import feature.company.fundamentals.data.snapshot.RecordItem;
import feature.company.fundamentals.data.snapshot.RecordList;
import feature.company.fundamentals.data.snapshot.SummaryBlock;
import feature.company.fundamentals.data.snapshot.SummaryItem;
import feature.company.fundamentals.data.snapshot.SummaryList;
import feature.company.fundamentals.logic.CompanyFundamentalsManager;
import feature.company.fundamentals.logic.Selection;
import feature.company.fundamentals.types.DataStatus;
import feature.company.ratios.RatioCodes;
import feature.company.ratios.RatiosHtml;
import feature.company.ratios.RatiosSet;
import feature.description.Description;
import feature.description.DescriptionItem;
import feature.description.EntryFilter;
import feature.description.HtmlTableRenderer;
import feature.description.ValueEntry;
import feature.entries.EntryGroup;
import jclient.AppContext;
import jclient.TopView;
import jutils.StringUtils;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * Renders the company fundamentals page as HTML.
 */
public class FundamentalsHtmlRenderer implements SectionRenderer {

    /**
     * Called only inside the first summary row, and only when both the selection and the manager's
     * DataStatus.n check allow the chart (see renderEntries).
     */
    private final ChartHtmlRenderer subRenderer;

    /**
     * renderIndustries skips every record whose key equals INDUSTRY_KEY.
     */
    public final static String INDUSTRY_KEY = "MGINDUSTRY";
    public final static String SECTOR_KEY = "MGSECTOR";

    /**
     * renderPhoneFax renders only entries carrying one of these two keys, titled with FLAG_PHONE
     * or FLAG_FAX; entries with any other key are dropped.
     */
    private final static String FAX_KEY = "mainfax";
    private final static String PHONE_KEY = "mainphone";
    /**
     * renderProjections sorts values by these codes: the three annual codes go to dps, the two
     * quarterly codes go to eps, and any other ratio code goes to sales.
     */
    private final static String PROJ_EPS_Q_KEY = "ProjEPSQ";
    private final static String PROJ_SALES_Q_KEY = "ProjSalesQ";
    private final static String PROJ_DPS_KEY = "ProjDPS";
    private final static String PROJ_EPS_KEY = "ProjEPS";
    private final static String PROJ_SALES_KEY = "ProjSales";

    /**
     * renderRow reads a label such as "url_2" as an index into the snapshot's link list; here that
     * is the third link.
     */
    private final static String URL_PREFIX = "url_";

    private final static String FLAG_FAX = "F";
    private final static String FLAG_PHONE = "P";

    /**
     * A projection with this code is shown through toRatingLabel as a rating word instead of a
     * formatted number.
     */
    private static final String CONS_RECOM_KEY = "ConsRecom";

    /**
     * Passed to html.f together with a projection's code to produce that projection's label cell.
     */
    private static final String FR_PREFIX = "FR_";

    /**
     * renderRow labels that select the employee, share and shareholder info objects of the
     * snapshot.
     */
    private final static String SHARES_KEY = "shares";
    private final static String SHAREHOLDERS_KEY = "shareholders";
    private final static String EMPLOYEES_KEY = "employees";

    /**
     * Passed with the TopView to the ratio set; renderRatios lays the returned items out in two
     * columns.
     */
    private static final RatiosHtml RATIO_COLUMNS[] = new RatiosHtml[] {
        RatiosHtml.h,
        RatiosHtml.j,
        RatiosHtml.u,
        RatiosHtml.g,
        RatiosHtml.C,
        RatiosHtml.i,
        RatiosHtml.n,
        RatiosHtml.k,
        RatiosHtml.l,
    };

    /**
     * renderTagRows looks these tags up in the manager's description one by one, in this order;
     * only the tags found become rows.
     */
    private final static ActionTag[] TAG_ROWS = {
        ActionTags.Yv,
        ActionTags.Zv,
        ActionTags.FD,
        ActionTags.Sv,
        ActionTags.Lr,
        ActionTags.Do,
        ActionTags.Tv,
    };

    private static AppContext getAppContext() {
        return AppContext.getInstance();
    }

    public FundamentalsHtmlRenderer(ChartHtmlRenderer subRenderer) {
        this.subRenderer = subRenderer;
    }

    /**
     * The snapshot is read once and shared by the sections. Ratios come from manager.h() rather
     * than from the snapshot. The html calls between sections are fixed, so reordering a section
     * also moves its output relative to the surrounding structure.
     */
    @Override
    public void renderAll(HtmlTableBuilder html, CompanyFundamentalsManager manager, Selection selection, TopView topView) {

        // Throws ClassCastException if the manager holds anything other than a
        // FundamentalsSnapshot under DataStatus.g.
        final FundamentalsSnapshot report = (FundamentalsSnapshot) manager.g().a(DataStatus.g);

        renderEntries(html, report, selection, manager);
        html.e(html.o());
        html.b();
        html.d();

        if (manager.b(DataStatus.h)) {
            html.h(html.x());
            renderRatios(html, manager.h(), topView);
            html.k();
            html.m();
        }

        if (manager.b(DataStatus.k)) {
            html.h(html.x());
            renderProjections(html, report);
            html.k();
        }

        html.e();
        html.c();
        html.b();
        html.d();

        // Events need their status to be present, DataStatus.l.f() to be true and the application
        // setting reached through ve().Jc() to be on; if any of the three is false, the section is
        // left out entirely.
        if (manager.b(DataStatus.l) && DataStatus.l.f() && getAppContext().ve().Jc().d()) {
            html.h(html.x());
            renderEvents(html, manager);
            html.k();
            html.m();
        }

        // The remaining sections always run; renderHoldings and renderGrid return without output
        // when they have no data.
        html.h(html.x());
        renderIndustries(html, report);
        html.k();
        html.e();
        html.c();
        html.e(html.o());
        renderHoldings(html, report);
        html.b();
        html.d();

        html.h(html.x());
        renderPerformance(html, report);
        html.k();
        html.m();

        html.h(html.x());
        renderGrid(html, report);
        html.k();
        html.e();
        html.c();
    }

    /**
     * Labels are tested in a fixed order and the first match returns, so a label equal to one of
     * the count keys never reaches the url_ or lookup branches.
     */
    @Override
    public void renderRow(HtmlTableBuilder html, CompanyFundamentalsManager manager, Selection selection, String label) {

        final FundamentalsSnapshot report = (FundamentalsSnapshot) manager.g().a(DataStatus.g);

        // Each of the three count labels writes the same Ij tag text followed by a() of the
        // matching info object from report.f().
        if (EMPLOYEES_KEY.equals(label)) {
            html.e(ActionTags.Ij.getText() + ": " + report.f().f().a());
            return;
        }

        if (SHARES_KEY.equals(label)) {
            html.e(ActionTags.Ij.getText() + ": " + report.f().g().a());
            return;
        }

        if (SHAREHOLDERS_KEY.equals(label)) {
            html.e(ActionTags.Ij.getText() + ": " + report.f().h().a());
            return;
        }

        if (ActionTags.Tv.getKey().equals(label)) {
            // The value comes from the selection's description rather than from the snapshot; it
            // is written only when it is a String, and any other type writes nothing.
            final Object liq = ((ValueEntry) selection.a().Cd().b(new FieldValue(ActionTags.Tv))).b();
            if (liq instanceof String) {
                html.e((String) liq);
            }
            return;
        }

        if (label.startsWith(URL_PREFIX)) {
            try {
                // A suffix that is not a number throws NumberFormatException, which is caught and
                // logged, so that label writes nothing.
                int i = Integer.parseInt(label.substring(URL_PREFIX.length()));
                LinkList links = report.i().b();

                // An index outside the link list, for example "url_5" with three links, also
                // writes nothing.
                if (i >= 0 && i < links.a()) {
                    html.e(links.a(i).b());
                }
            } catch (Exception e) {
                StringUtils.logInfoMessage(e.getMessage());
            }
        } else {
            // Any other label is resolved through a ResolveTarget filter built from it; only a
            // ValueEntry result is written, and its value is HTML-escaped first.
            DescriptionItem desc = manager.n().b(createLink(label));
            if (desc instanceof ValueEntry) {
                html.e(StringUtils.escapeHtml(((ValueEntry) desc).b()));
            }
        }
    }

    /**
     * Wraps this renderer and the key in a ResolveTarget used as the EntryFilter for the
     * description lookup in renderRow.
     */
    private EntryFilter createLink(final String key) {
        return new ResolveTarget(this, key);
    }

    /**
     * Renders the description rows of the configured tags and the company identifiers,
     * followed by the grouped entry.
     */
    static void renderTagRows(HtmlTableBuilder html, CompanyFundamentalsManager manager) {

        // The same cell style is used for the section heading and for the filler cells of empty
        // row halves.
        final String th = html.v();

        html.b();
        html.d();
        html.b(th + html.a().d() + " colspan=12", ActionTags.IM.getText());
        html.e();
        html.b();

        final Description desc = manager.t();

        List<DescriptionItem> tagRows = new ArrayList<>();

        for (int i = 0; i < TAG_ROWS.length; i++) {
            final DescriptionItem item = desc.b(new FieldValue(TAG_ROWS[i]));

            if (item != null) {
                tagRows.add(item);
            }
        }

        // Each found tag item becomes the first half of a pair whose second half starts empty.
        List<OrderListener> tagRows2 = new ArrayList<OrderListener>();

        for (DescriptionItem item : tagRows) {
            tagRows2.add(new OrderListener(item, null));
        }

        // Pads the list to at least three pairs, because the company identifier code below writes
        // into indices 0 to 2 without a size check; with fewer pairs, get() would throw
        // IndexOutOfBoundsException.
        for (; tagRows2.size() < 3; ) {
            tagRows2.add(new OrderListener(null, null));
        }

        final CompanyInfo company = manager.d().t();

        // If c(), d() and b() all have content, either only b() goes to row 0 (when the
        // De().w().k() switch is on) or all three go to rows 0 to 2. If only b() has content, it
        // is shown only when the switch is on; with the switch off, no identifier is added.
        if (company != null) {
            if (StringUtils.hasContent(company.c()) && StringUtils.hasContent(company.d()) && StringUtils.hasContent(company.b())) {
                if (getAppContext().De().w().k()) {
                    tagRows2.get(0).b(new ValueEntry(ActionTags.vv, company.b()));
                } else {
                    tagRows2.get(0).b(new ValueEntry(ActionTags.tv, company.c()));
                    tagRows2.get(1).b(new ValueEntry(ActionTags.uv, company.d()));
                    tagRows2.get(2).b(new ValueEntry(ActionTags.vv, company.b()));
                }
            } else if (StringUtils.hasContent(company.b()) && getAppContext().De().w().k()) {
                tagRows2.get(0).b(new ValueEntry(ActionTags.vv, company.b()));
            }
        }

        // Each pair becomes one row. A half that is null or not a ValueEntry is replaced by the
        // fixed filler calls instead of renderItem.
        for (int i = 0; i < tagRows2.size(); i++) {
            html.d();
            {
                final OrderListener pair = tagRows2.get(i);

                {
                    final DescriptionItem first = pair.a();

                    if (first instanceof ValueEntry) {
                        renderItem(html, (ValueEntry) first);
                    } else {
                        html.i(html.v());
                        html.m();
                        html.i(html.v());
                    }
                }

                html.m();

                {
                    final DescriptionItem second = pair.b();

                    if (second instanceof ValueEntry) {
                        renderItem(html, (ValueEntry) second);
                    } else {
                        html.i(html.v());
                        html.m();
                        html.i(html.v());
                        html.m();
                    }
                }
            }
            html.e();
        }

        html.c();
        html.b();
        html.d();

        // Throws ClassCastException if the bE item is not an EntryGroup; the nesting level passed
        // on is the group's own d().
        final DescriptionItem item = desc.b(new FieldValue(ActionTags.bE));

        if (item != null) {
            renderEntry(html, (EntryGroup) item, ((EntryGroup) item).d());
        }

        html.e();
        html.c();

        html.c();
    }

    /**
     * Formatting is left to HtmlTableRenderer.appendGroupEntry; the result is collected in a
     * builder and written with one call.
     */
    private static void renderEntry(HtmlTableBuilder html, EntryGroup priceChain, int level) {
        final StringBuilder sb = new StringBuilder();
        HtmlTableRenderer.appendGroupEntry(sb, priceChain, level);

        html.e(sb.toString());
    }

    private void renderRatios(HtmlTableBuilder html, RatiosSet ratioSet, TopView topView) {

        DescriptionItem[] pairs = ratioSet.a(RATIO_COLUMNS, topView).f();

        String th = html.v();

        html.b();
        html.d();

        html.b(th + html.a().d() + " colspan=9", ActionTags.Qn.getText());

        html.e();

        // count is the row count, n/2 rounded up. With 7 items, count starts at 3, 2*3 < 7 raises
        // it to 4, the left column shows items 0 to 3 and the right column shows items 4 to 6.
        int count = pairs.length / 2;
        if (2 * count < pairs.length) {
            count++;
        }

        for (int i = 0; i < count; i ++) {
            html.d();

            DescriptionItem item = (i < pairs.length) ? pairs[i] : null;

            if (item instanceof ValueEntry)
                renderItem(html, (ValueEntry) item);

            html.m();

            // On the last row of an odd count, i + count reaches pairs.length, so the right cell
            // gets null and nothing is rendered there.
            item = (i + count < pairs.length) ? pairs[i + count] : null;

            if (item instanceof ValueEntry)
                renderItem(html, (ValueEntry) item);

            html.e();
        }

        // Closing row with a link to the anchor and text of DataStatus.h, labelled with the Jj tag
        // text.
        html.d();
        html.h(html.t());
        html.b("#" + DataStatus.h.i().a(), DataStatus.h.i().b(), ActionTags.Jj.getText());
        html.e();

        html.c();
    }

    private static String getItemLabel(ValueEntry entry) {
        return "";
    }

    /**
     * Nothing is written when the entry's first value has no content. For the help text, the key
     * is the ActionTag's own key when entry.b() is an ActionTag, entry.a().a() when it is a
     * String, and empty otherwise. Help is written only when the description for that key is
     * non-null and non-empty.
     */
    public static void renderItem(HtmlTableBuilder html, final ValueEntry entry) {

        String item = getItemValue(entry, 0);

        if (StringUtils.hasContent(item)) {
            final String title = entry.a().b();
            String key = "";

            Object oo = entry.b();
            if (oo instanceof ActionTag) {
                key = ((ActionTag) oo).getKey();

            } else if (oo instanceof String) {
                key = entry.a().a();
            }

            final String desc = entry.b(key);

            html.c(html.v(), title);
            html.m();
            html.c(html.w() + getItemLabel(entry), "<b>" + item + "</b>");

            if (desc != null) {
                if (desc.length() > 0) {
                    html.a(getItemLabel(entry), "help", desc);
                }
            }
        }
    }

    private static String getItemValue(ValueEntry entry, int split) {
        // The placeholder value "Unknown_yet" is replaced by the uy tag text; every other value is
        // shown through toString.
        if ("Unknown_yet".equals(entry.c()[split])) {
            return ActionTags.uy.getText();
        }

        return entry.c()[split].toString();
    }

    private void renderEntries(HtmlTableBuilder html, FundamentalsSnapshot report, Selection selection, CompanyFundamentalsManager manager) {

        // The chart appears only if both selection.f() and the manager's DataStatus.n check are
        // true.
        final boolean chartDisplayed = selection.f() && manager.b(DataStatus.n);

        html.b();

        final String th = html.t();

        SummaryList list = report.g();

        for (int i = 0; i < list.a(); i++) {
            if (i > 0) {
                html.d();
                html.e();
            }

            SummaryItem item = list.a(i);

            // The second summary item is laid out differently: its label and value go in a nested
            // table, and the tag rows from renderTagRows sit beside it. The continue skips the
            // normal label and value rows for this item.
            if (i == 1) {
                html.d();

                html.h(html.x());
                {
                    html.b();
                    html.d();
                    {
                        html.b();
                        html.d();
                        {
                            html.b(th + html.a().d(), item.a());
                        }
                        html.e();
                        html.d();
                        {
                            html.c(th, item.c());
                        }
                        html.e();
                    }
                    html.c();
                }
                html.k();

                html.m();

                html.h(html.x());
                renderTagRows(html, manager);
                html.k();

                html.c();

                html.e();

                continue;
            }

            html.d();
            {
                html.b(th + html.a().d(), item.a());
            }
            html.e();
            html.d();

            // Only the first summary item, and only when the chart is shown, gets a nested layout
            // where its value is followed by the chart renderer's output.
            boolean multipleCols = chartDisplayed && (i == 0);

            if (multipleCols) {
                html.h(html.x());
                html.b();
                html.d();
            }

            {
                if (multipleCols) {
                    html.h(th);
                    html.e(item.c());

                    subRenderer.renderHtml(html, selection);

                    html.e();

                    html.c();
                    html.k();
                } else {
                    html.c(th, item.c());
                }
            }

            html.e();
        }

        html.c();
    }

    private void renderEvents(HtmlTableBuilder html, CompanyFundamentalsManager manager) {
        // Each step of the chain is checked for null; a missing bundle, detail or list, or an
        // empty list, returns before any output, so the section heading never appears alone.
        final EventsBundle nedata = (EventsBundle) manager.g().a(DataStatus.l);
        final EventsDetail ned = nedata == null ? null : nedata.b();
        final List<EventRecord> events = ned == null ? null : ned.n();

        if (events == null || events.isEmpty()) {
            return;
        }

        final String th = html.v();

        html.b();
        html.d();

        html.b(th + html.a().d() + " colspan=6", ActionTags.nv.getText());
        html.e();

        FlowGuard.a(events);

        // i walks the whole list while j counts only the rows written, so entries skipped by
        // FlowGuard.c do not use up the limit of three. If entries 0 and 2 are skipped, entries 1,
        // 3 and 4 are shown.
        for (int i = 0, j = 0; j < 3 && i < events.size(); i ++) {
            final EventRecord entry = events.get(i);

            if (FlowGuard.c(entry)) {
                continue;
            }

            final EventInfo ei = entry.a();

            html.d();
            {
                // The first cell joins ei.d() with the HTML-escaped ei.f(); ei.a() fills the
                // second cell as it is.
                html.c(th, ei.d() + " " + StringUtils.escapeHtml(ei.f()));
            }
            html.m();
            html.c(th, ei.a());

            html.e();

            j ++;
        }

        html.d();
        html.h(html.t());
        html.b("#" + DataStatus.l.i().a(), DataStatus.l.i().b(), ActionTags.Jj.getText());
        html.e();

        html.c();
    }

    /**
     * Records are grouped into runs of equal consecutive keys. The first record of a run gives the
     * bold heading, and the f() values of the records after it are joined with commas. For keys
     * A,A,A,B with values x,y,z,w, this gives "A: y, z", and B, which has no following record,
     * gets no row.
     */
    private void renderIndustries(HtmlTableBuilder html, FundamentalsSnapshot report) {
        String th = html.t();
        boolean cmpRend = false;

        String prev = null;

        RecordList list = report.j().b();

        for (int i = 0; i < list.a(); i ++) {
            final RecordItem item = list.a(i);

            // This skips industry records and the rest of a run whose scan reached the end of the
            // list without a break.
            if (INDUSTRY_KEY.equals(item.a()) || StringUtils.objectsEqual(prev, item.a())) {
                continue;
            }

            prev = item.a();

            StringBuilder sb = new StringBuilder();
            for (int j = i + 1; j < list.a(); j ++) {
                final RecordItem next = list.a(j);

                if (!StringUtils.objectsEqual(prev, next.a())) {
                    // continue the outer scan after this group
                    i = j - 1;
                    break;
                }

                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(next.f());
            }

            if (sb.length() > 0) {

                // The heading row is written once, just before the first group that has content.
                // cmpRend records that the table was opened, so it is closed only in that case.
                if (!cmpRend) {
                    html.b();
                    html.d();
                    html.b(th + html.a().d(), ActionTags.lq.getText());
                    html.e();

                    cmpRend = true;
                }

                html.d();
                html.c(th, "<b>" + item.a() + ":" + "</b>" + html.p() + sb.toString());
                html.e();
            }
        }

        if (cmpRend) {
            html.c();
        }

        // Company info is always written after the industry groups, even when no group was shown.
        renderCompanyInfo(html, report);
    }

    /**
     * The employee, shareholder and share blocks each appear only when their info object is
     * non-null. Shares come last, so the early return on null skips nothing else.
     */
    private void renderCompanyInfo(HtmlTableBuilder html, FundamentalsSnapshot report) {

        html.b();
        html.d();
        html.e();
        html.c();

        final EmployeeInfo employees = report.f().f();
        if (employees != null) {
            html.b();
            html.d();
            html.j();
            {
                html.b();
                html.d();
                {
                    html.c(html.v(), ActionTags.Nm.getText() + formatOwner(html, employees.b()));
                }
                html.e("info", "employees");
                html.e();
                html.c();
            }
            html.k();
            html.e();
            html.c();
        }

        final ShareholderInfo shholders = report.f().h();
        if (shholders != null) {
            html.b();
            html.d();

            html.j();
            {
                html.b();
                html.d();
                html.c(html.v(), ActionTags.Om.getText() + formatOwner(html, shholders.b()));
                html.e("info", "shareholders");
                html.e();
                html.c();
            }
            html.k();
            html.e();
            html.c();
        }

        final ShareInfo shares = report.f().g();
        if (shares == null) {
            return;
        }

        html.b();
        html.d();

        html.j();
        {
            html.b();
            html.d();
            // The share line shows c() after the Sm label and b() after the Tm label, each
            // formatted through formatOwner.
            html.c(html.v(), ActionTags.Pm.getText() + " " + ActionTags.Sm.getText() + formatOwner(html, shares.c()) + ", " + ActionTags.Tm.getText() + formatOwner(html, shares.b()));
            html.e("info", "shares");
            html.e();
            html.c();
        }
        html.k();
        html.e();

        html.c();
    }

    private void renderProjections(HtmlTableBuilder html, FundamentalsSnapshot report) {

        // Only values whose c().b() passes RatioCodes.isRatioCode are kept; the rest are ignored
        // before sorting.
        ValueList vraw = report.m().g();
        ValueList sales = new ValueList();
        ValueList eps = new ValueList();
        ValueList dps = new ValueList();

        for (int i = 0; i < vraw.a(); i ++) {
            final Value value = vraw.a(i);

            if (RatioCodes.isRatioCode(value.c().b())) {
                final String ct = value.a();

                if (PROJ_SALES_KEY.equals(ct) || PROJ_EPS_KEY.equals(ct) || PROJ_DPS_KEY.equals(ct)) {
                    dps.a(value);
                } else if (PROJ_SALES_Q_KEY.equals(ct) || PROJ_EPS_Q_KEY.equals(ct)) {
                    eps.a(value);
                } else {
                    sales.a(value);
                }
            }
        }

        // With nothing to show, the method returns before writing the heading.
        if (sales.a() == 0 && eps.a() == 0 && dps.a() == 0) {
            return;
        }

        // Annual values are appended after the quarterly ones, so the right column lists quarterly
        // projections first. With 2 sales, 1 eps and 3 dps, eps grows to 4 and rows becomes 4.
        for (int i = 0; i < dps.a(); i ++) {
            eps.a(dps.a(i));
        }

        String th = html.v();

        String ext = " colspan=12";

        html.b();
        html.d();
        html.b(th + html.a().d() + ext, ActionTags.Cm.getText());
        html.e();

        int rows = Math.max(sales.a(), Math.max(eps.a(), dps.a()));

        for (int i = 0; i < rows; i++) {
            html.d();
            {
                Value left = (i < sales.a()) ? sales.a(i) : null;
                {
                    renderProjectionCell(html, th, left);
                }
                html.m();
                Value right = (i < eps.a()) ? eps.a(i) : null;
                {
                    renderProjectionCell(html, th, right);
                }
            }
            html.e();
        }

        // Closing row with a link to the anchor of DataStatus.k; the html.o() output is written
        // after the table.
        html.d();
        html.h(html.t());
        html.b("#" + DataStatus.k.i().a(), DataStatus.k.i().b(), ActionTags.Jj.getText());
        html.e();

        html.c();
        html.e(html.o());
    }

    /**
     * A null value, or one whose code fails isRatioCode, gets the filler calls only. Otherwise the
     * label comes from html.f with FR_PREFIX, and the value is either a rating word (for
     * CONS_RECOM_KEY) or c().b() formatted through Precision.NEG_ONE_B.
     */
    private void renderProjectionCell(HtmlTableBuilder html, String th, Value value) {

        if (value == null) {
            html.i(th);
            html.m();
            html.i(th);
            return;
        }

        String item = value.c().b();

        if (RatioCodes.isRatioCode(item)) {
            item = html.f(FR_PREFIX, value.a());
        } else {
            html.i(th);
            html.m();
            html.i(th);
            return;
        }

        html.c(th, item);
        html.m();

        item = CONS_RECOM_KEY.equals(value.a()) ? toRatingLabel(value.c().b()) : Precision.NEG_ONE_B.format(value.c().b());

        html.c(html.w(), "<b>" + item + "</b>");
    }

    /**
     * Ranges are half-open on the left: (0,1.5] gives VE, (1.5,2.5] gives WE, (2.5,3.5] gives XE,
     * (3.5,4.5] gives YE and (4.5,5] gives ZE. For example, 2.0 gives WE. Values at or below 0,
     * above 5, or not parseable keep UE, and a parse failure is also logged.
     */
    private String toRatingLabel(String rating) {
        ActionTag flag = ActionTags.UE;

        try {
            double rate = Double.parseDouble(rating);

            if (rate > 0 && rate <= 1.5) {
                flag = ActionTags.VE;
            } else if (rate > 1.5 && rate <= 2.5) {
                flag = ActionTags.WE;
            } else if (rate > 2.5 && rate <= 3.5) {
                flag = ActionTags.XE;
            } else if (rate > 3.5 && rate <= 4.5) {
                flag = ActionTags.YE;
            } else if (rate > 4.5 && rate <= 5.0) {
                flag = ActionTags.ZE;
            }
        } catch (Exception e) {
            StringUtils.logFailure(e);
        }

        String desc = flag.getText();
        // The tag text is cut before its first "(" and trimmed; when "(" is absent or at index 0,
        // the whole text is kept.
        int len = desc.indexOf("(");
        if (len > 0) {
            desc = desc.substring(0, len).trim();
        }

        return desc;
    }

    private void renderHoldings(HtmlTableBuilder html, FundamentalsSnapshot report) {

        HoldingList holdings = report.k();

        // An empty holding list writes nothing, including the heading.
        if (holdings.a() == 0) {
            return;
        }

        html.b();

        String th = html.v();
        String td = html.w();

        html.d();
        {
            html.b(th + html.a().d() + " colspan=7", ActionTags.Vm.getText());
        }
        html.e();

        // The column heading row has four cells, Gm, Um, Wm and Xm, matching the four cells
        // written for each holding below.
        html.b(th, ActionTags.gM.getText());
        html.l();
        html.b(td, ActionTags.Um.getText());
        html.l();
        html.b(td, ActionTags.Wm.getText());
        html.l();
        html.b(th, ActionTags.Xm.getText());
        html.e();

        for (int i = 0; i < holdings.a(); i ++) {
            Holding item = holdings.a(i);

            html.d();

            // The first cell joins e() and c() of the holding with a comma; the last two cells
            // come from the holding's g() object.
            html.c(th, item.e() + ", " + item.c());
            html.m();
            html.c(td, item.f());
            html.m();
            html.c(td, item.g().a());
            html.m();
            html.c(th, item.g().h());
            html.e();
        }

        html.c();
        html.e(html.o());
    }

    private void renderPerformance(HtmlTableBuilder html, FundamentalsSnapshot report) {

        SummaryBlock block = report.h();

        block.g();

        html.b();
        String th = html.t();

        html.d();
        {
            html.b(th + html.a().d(), ActionTags.Ym.getText());
        }
        html.e();

        // The row for f() and g() is written only if at least one has content; joinNonEmpty
        // combines them.
        if (StringUtils.hasContent(block.f()) || StringUtils.hasContent(block.g())) {
            html.d();
            {
                html.c(html.v(), StringUtils.joinNonEmpty(new String[]{ block.f(), block.g() }));
            }
            html.e();
        }

        renderSummary(html, th, block);

        PhoneFaxList fpList = block.h();

        for (int i = 0; i < fpList.a(); i ++) {
            renderPhoneFax(html, fpList.a(i));
        }

        // The text from report.i().c() closes the block, and only when it has content.
        String str = report.i().c().b();

        if (StringUtils.hasContent(str)) {
            html.d();
            {
                html.c(th, report.i().c().b());
            }
            html.e();
        }

        html.c();
    }

    /**
     * Label texts that are all whitespace are skipped and the rest are joined with commas, so
     * labels "A", " " and "B" give "A, B". The block's b(), c(), e().b() and d() are then always
     * appended, each after ", ", even when they are empty.
     */
    private void renderSummary(HtmlTableBuilder html, String th, SummaryBlock block) {

        final LabelList labels = block.a();

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < labels.a(); i ++) {
            if (!StringUtils.isAllWhitespace(labels.a(i).b())) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(labels.a(i).b());
            }
        }

        html.d();
        {
            html.c(th, sb.toString() + ", " + block.b() + ", " + block.c() + ", " + block.e().b() + ", " + block.d());
        }
        html.e();
    }

    /**
     * Entries other than the main phone and fax are ignored. The number is written only when d()
     * has content, in the form "+b (c) d" after the bold one-letter title.
     */
    private void renderPhoneFax(HtmlTableBuilder html, PhoneFaxEntry fpEntry) {

        String title = null;

        if (PHONE_KEY.equals(fpEntry.a())) {
            title = FLAG_PHONE;
        } else if (FAX_KEY.equals(fpEntry.a())) {
            title = FLAG_FAX;
        }

        if (title == null) {
            return;
        }

        String str = fpEntry.d();

        if (StringUtils.hasContent(str)) {
            html.d();
            {
                html.c(html.v(), "<b>" + title + "</b>" + ": " + "+" + fpEntry.b() + " (" + fpEntry.c() + ") " + fpEntry.d());
            }
            html.e();
        }
    }

    private void renderGrid(HtmlTableBuilder html, FundamentalsSnapshot report) {

        // Only links whose b() has content are placed in the grid; the count used for the grid
        // size is taken after this filter.
        final LinkList list = report.i().b();
        final LinkList links = new LinkList();

        for (int i = 0; i < list.a(); i ++) {
            final Link entry = list.a(i);
            if (StringUtils.hasContent(entry.b())) {
                links.a(entry);
            }
        }

        if (links.a() == 0) {
            return;
        }

        html.b();
        html.d();

        // Rounds up, so the grid has a cell for every link: with 10 links rows is 3 and the
        // grid holds 12.
        int rows = (links.a() + 3) / 4, cols = 4;

        // The Zm title cell is written once, before the first of the per-row header cells.
        for (int i = 0; i < rows; i ++) {
            if (i == 0) {
                html.b(html.v() + html.a().d(), ActionTags.Zm.getText());
            }
            html.j(html.v() + html.a().d());
        }

        html.e();

        // The grid is indexed [4][rows] and filled along the second index first. With 10 links and
        // 3 rows, grid[0] holds links 0 to 2, grid[1] holds 3 to 5, grid[2] holds 6 to 8, and
        // grid[3] holds link 9 followed by two nulls.
        final Link[][] grid = new Link[cols][rows];

        for (int i = 0, k = 0; i < grid.length; i ++) {
            for (int j = 0; j < grid[i].length; j ++) {
                if (k < links.a()) {
                    grid[i][j] = links.a(k ++);
                }
            }
        }

        String th = html.v();

        // The outer loop runs four times, once per first index, and writes that slot's links
        // together; null slots are skipped without output.
        for (int i = 0; i < grid.length; i ++) {
            html.d();
            {
                for (int j = 0; j < grid[i].length; j ++) {
                    final Link entry = grid[i][j];
                    if (entry == null) {
                        continue;
                    }

                    html.j();
                    {
                        html.b("cellspacing=1px");
                        html.d();
                        {
                            html.h(th);

                            html.b(entry.b(), "", entry.a());
                            html.e(html.p());
                            html.c(entry.b(), "", "url");
                            html.k();
                        }
                        html.e();
                        html.c();
                    }
                    html.k();
                    html.m();
                }
            }
            html.e();
        }

        html.c();
    }

    /**
     * Produces ":&nbsp;" followed by html.o(valueOf) wrapped in bold tags; the company info lines
     * append this to their labels.
     */
    private String formatOwner(HtmlTableBuilder html, String valueOf) {
        final StringBuilder sb = new StringBuilder();

        sb
            .append(":").append("&nbsp;")
            .append("<b>").append(html.o(valueOf)).append("</b>")
        ;

        return sb.toString();
    }

}
