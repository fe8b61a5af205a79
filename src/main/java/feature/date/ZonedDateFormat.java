/*
 * Date format whose text may end in a time-zone name, with each zone passed through
 * DateHolder.normalizeZone on the way in and out. Parsing splits the text at the width of the
 * holder's time pattern into a time part and a zone part. It parses the time with the holder's
 * formats, then switches this format's zone to the named zone or, lacking one, to the holder's
 * default zone. Formatting lets the holder supply the text first and falls back to its display
 * format. It then appends a zone name when the pattern ends in the holder's zone pattern and the
 * holder accepts the result.
 */
package feature.date;

import java.text.FieldPosition;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JTextField;

import jutils.StringUtils;

import obtator.jutils.TimeZoneConstants;

public abstract class ZonedDateFormat extends SimpleDateFormat {
   @Override
   public TimeZone getTimeZone() { return DateHolder.normalizeZone(super.getTimeZone()); }

   @Override
   public void setTimeZone(TimeZone zone) { if (zone!=null) {
         super.setTimeZone(DateHolder.normalizeZone(zone)); }
   }

   public abstract JTextField getTextField();

   public abstract boolean isValueAllowed();

   ZonedDateFormat(DateHolder holder, String pattern) { super(pattern);
      this.owner=holder; }
   final DateHolder owner;

   @Override
   public Object parseObject(String text) throws ParseException { Object parsed=this.owner.tryParse(text);
      // The extra 1 counts the space that joins the date prefix to the time when parsing below.
      int prefixLength=DateHolder.datePrefixOf(this.owner)==null ? 0 : DateHolder.datePrefixOf(this.owner).length()+1;
      // With a five-character time pattern and no prefix, "10:30 UTC" (9 > 6 characters) splits
      // into time "10:30" and zone "UTC", while "10:30" alone stays whole with no zone part.
      String zonePart=text.length()>DateHolder.timePatternOf(this.owner).length()+1-prefixLength ? text.substring(DateHolder.timePatternOf(this.owner).length()+1-prefixLength) : null;
      String timePart=text.length()>DateHolder.timePatternOf(this.owner).length()+1-prefixLength ? text.substring(0, DateHolder.timePatternOf(this.owner).length()-prefixLength) : text;
      Object candidate=parsed;
      // The holder's tryParse takes precedence; the parse format is used only when it returns null
      // and there is time text.
      if (candidate==null) {
         candidate=timePart;
         if (StringUtils.isNotEmpty((String)candidate)) {
            try {
               parsed=DateHolder.datePrefixOf(this.owner)==null ? DateHolder.parseFormatOf(this.owner).parseObject(timePart) : DateHolder.parseFormatOf(this.owner).parseObject(DateHolder.datePrefixOf(this.owner)+' '+timePart); }
            catch (Exception e)
            { // retry with the seconds appended
               timePart+=":00";
               // If this second attempt also fails, its exception propagates out of parseObject.
               parsed=DateHolder.datePrefixOf(this.owner)==null ? DateHolder.parseFormatOf(this.owner).parseObject(timePart) : DateHolder.parseFormatOf(this.owner).parseObject(DateHolder.datePrefixOf(this.owner)+' '+timePart); }
         }
      }
      // This is null when tryParse returned null and the time text was empty.
      Date date=(Date)parsed;
      // A zone named in the text becomes this format's zone and skips the default-zone step.
      if (zonePart!=null) {
         setTimeZone(TimeZoneConstants.forName(zonePart));
         return date; }
      if (!StringUtils.isNotEmpty(timePart)) {
         return date; }
      if (!isValueAllowed()) {
         return date; }
      // Without a zone in the text, an allowed, non-empty value takes the holder's default zone,
      // or the JVM default when the holder has none.
      TimeZone zone=DateHolder.defaultZoneOf(this.owner)==null ? TimeZone.getDefault() : DateHolder.defaultZoneOf(this.owner);
      setTimeZone(zone);
      candidate=timePart+" "+zone.getDisplayName();
      return date; }

   @Override
   public StringBuffer format(Date date, StringBuffer buffer, FieldPosition position) { StringBuffer result=this.owner.customFormat(date, this);
      // The zone is added only when this pattern ends with the holder's zone pattern and the
      // holder shows zones.
      boolean appendZone=toPattern().endsWith(DateHolder.zonePatternOf(this.owner)) ? DateHolder.isZoneShown(this.owner) : false;
      if (result==null) {
         result=DateHolder.displayFormatOf(this.owner).format(date, buffer, position); }
      if (!appendZone) {
         return result; }
      if (!this.owner.acceptsZone(result)) {
         return result; }
      TimeZone zone=getTimeZone();
      String zoneName=TimeZoneConstants.getZoneName(zone, date, 0);
      java.util.TimeZone namedZone=TimeZoneConstants.forName(zoneName);
      result=result.append(' ');
      // The name from argument 0 is used when the zone it resolves to matches this one by
      // isSameZone; otherwise the name from argument 1 is appended.
      if (TimeZoneConstants.isSameZone(zone, namedZone)) {
         return result.append(zoneName); }
      return result.append(TimeZoneConstants.getZoneName(zone, date, 1)); }
}
