/*
 * Formats and parses dates with SimpleDateFormat and picks masks by locale: month-first for
 * Locale.US and day-first otherwise. It also converts between epoch milliseconds and a floating
 * day count from 30 December 1899, whose fraction is the part of a day. Parsing goes through
 * DateStringToLong, which returns -1 on failure. The DVDateTimeFormatToJava overloads build a
 * string that matches a mask from date and time parts and hand it to that parser. Every format and
 * parse uses the default locale and time zone current at the call.
 */
package com.jalromex.csobjects;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtils {

    public static final String DATE_FORMAT_NOW = "MM/dd/yyyy HH:mm:ss";
    public static final String TIME_FORMAT = "HH:mm";
    public static final String DATE_FORMAT = "MM/dd/yyyy";

    public static String now() {
        Calendar cal = Calendar.getInstance();
        // Formats with the DATE_FORMAT_NOW pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
        return sdf.format(cal.getTime());

    }

    public static long now_long() {
        return new Date().getTime();
    }

    public static long nowLess1sec_long() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, -1);
        return calendar.getTimeInMillis();
    }

    /**
     * Formats the current time with the mask and parses it back, so everything finer than the mask
     * is dropped; with "dd/MM/yyyy" the result is today's local midnight.
     */
    public static long now_long(String separator) {
        Date myDate = new Date();
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(separator);
        return DateStringToLong(sdf.format(cal.getTime()),separator);
    }

    public static String getNowDate(String separator) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(separator);
        return sdf.format(cal.getTime());
    }

    public static String getNowTime(String separator) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(separator);
        return sdf.format(cal.getTime());
    }

    public static String now(String mask) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(mask);
        return sdf.format(cal.getTime());

    }

    /**
     * Returns -1 when parsing fails; a lenient parse rolls out-of-range fields over instead of
     * failing.
     */
    public static long DateStringToLong(String newdate, String mask) {
        DateFormat formatter = new SimpleDateFormat(mask);
        Date date = new Date();
        try {
            date = (Date) formatter.parse(newdate);
        } catch (ParseException ex) {
            return -1;
        }
        return date.getTime();
    }

    public static long getDayDifference(long dateobject01, long dateobject02) {
        Calendar time = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        time.setTime(new Date(dateobject01));
        now.setTime(new Date(dateobject02));
        // Adding the zone and daylight offsets moves both instants to local wall-clock time, so
        // the result counts local days. The long division truncates toward zero, so 23:00 to 01:00
        // the next day is 0 days, and 49 hours is 2.
        Long t = time.getTimeInMillis() + time.get(Calendar.ZONE_OFFSET) + time.get(Calendar.DST_OFFSET);
        Long n = now.getTimeInMillis() + now.get(Calendar.ZONE_OFFSET) + now.get(Calendar.DST_OFFSET);
        Long dayDiff = ((n - t) / (1000 * 60 * 60 * 24));
        return dayDiff;
    }

    public static String getHours(long dateobject) {
        Date date = new Date();
        date.setTime(dateobject);

        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(date);

        // Not zero-padded: 9:05 gives "9" here and "5" from getMinutes.
        String hours = "" + calendar.get(Calendar.HOUR_OF_DAY);
        return hours;
    }

    public static String getMinutes(long dateobject) {
        Date date = new Date();
        date.setTime(dateobject);

        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(date);

        String minutes = "" + calendar.get(Calendar.MINUTE);
        return minutes;
    }

    public static String LongToDateString(long time, String mask) {
        // Zero and negative times, which include every instant before 1970, give an empty string.
        if (time <= 0L) {
            return "";
        }
        DateFormat formatter = new SimpleDateFormat(mask);
        Date date = new Date();
        date.setTime(time);
        return formatter.format(date);
    }

    public static String getMaskData() {
        if (Locale.getDefault().equals(Locale.US))
            return "MM/dd/yyyy";
        else
            return "dd/MM/yyyy";
    }

    //Ritorna il formato dell'ora per l'applicazione
    public static String getMaskTimeFormat() {
        if (Locale.getDefault().equals(Locale.US))
            return "##:##";
        else
            return "##:##";
    }

    //Ritorna il formato della data per l'applicazione
    public static String getMaskDataFormat() {
        if (Locale.getDefault().equals(Locale.US))
            return "##/##/####";
        else
            return "##/##/####";
    }

    public static String getMaskTime() {
        if (Locale.getDefault().equals(Locale.US))
            return "HH:mm";
        else
            return "HH:mm";
    }

    public static String getMaskTimeSec() {
        if (Locale.getDefault().equals(Locale.US))
            return "HH:mm:ss";
        else
            return "HH:mm:ss";
    }

    public static String getMaskDateTime() {
        if (Locale.getDefault().equals(Locale.US))
            return "MM/dd/yyyy HH:mm";
        else
            return "dd/MM/yyyy HH:mm";
    }

    public static String getMaskDataDB() {
        return "ddMMyyyy";
    }

    public static String getMaskDataDVFormat() {
        return "dd/MM/yyyy";
    }

    public static String getMaskDateTimeDVFormat() {
        return "dd/MM/yyyy HH.mm.ss";
    }

    public static String getMaskTimeDVFormat() {
        return "HH.mm.ss";
    }

    //Restituisce la data in formato millisecondi per java
    public static long DelphiDateTimetoJavaDateTime(float delphidate) {
        Calendar cal = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds; month 11 is December because Calendar months
        // start at 0.
        cal.clear();
        cal.set(1899, 11, 30, 0, 0);
        // floor keeps the fraction positive for negative input. For example, 2.5 gives 1 January
        // 1900 12:00 (2 days, then 0.5 × 1440 = 720 minutes). -0.25 gives 29 December 1899 18:00
        // (floor -1, then 0.75 × 1440 = 1080 minutes).
        cal.add(Calendar.DATE, (int) Math.floor(delphidate));
        cal.add(Calendar.MINUTE, (int) ((delphidate - (int) Math.floor(delphidate)) * 1440));
        return cal.getTimeInMillis();
    }

    public static double JavaDateTimetoDelphiDateTime(long javadate) {

        long tsminus = new GregorianCalendar(1899, 11, 30).getTimeInMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(javadate);
        //converte ore e minuti in minuti trascorsi dall'inizio del giorno,
        //usati, divisi per 1440, come parte dopo la virgola.
        int mytimemills = (calendar.get(Calendar.HOUR_OF_DAY) * 60) + (calendar.get(Calendar.MINUTE));

        // Only hour and minute are cleared, so seconds and milliseconds still leave a sub-minute
        // fraction in the day count, which the rounding at the return drops; the input's seconds
        // never reach the result.
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        float delphidate = (float) (calendar.getTime().getTime() - tsminus) / (1000 * 60 * 60 * 24);

        // The minute count is written as a fraction of a day. For example, 14:30 is 870 minutes,
        // and the fraction is 870/1440; midnight gives 0.
        // Rounding rather than truncating the day count absorbs a daylight-saving hour that leaves
        // it just above or below a whole number.
        return Math.round(delphidate)+(((double)mytimemills)/(1440));
    }

    //Ritorna data e ora in formato milliseconde
    public static Long DVDateTimeFormatToJava(long tsMillisec, String s2) {
        // The first argument is read as a day count from 30 December 1899, not as milliseconds,
        // because it passes through DelphiDateTimetoJavaDateTime. A non-empty s2 in HH.mm.ss
        // replaces the time of day by joining it to the formatted date and reparsing.
        // LongToDateString gives an empty date for results not after 1970; the join then fails to
        // parse and -1 is returned.
        Long mysec=DelphiDateTimetoJavaDateTime(tsMillisec);

        if (!s2.isEmpty()){
            mysec= DateStringToLong(LongToDateString(mysec, getMaskDataDVFormat())+" "+s2,getMaskDateTimeDVFormat());
        }

        return mysec;
    }

    //Ritorna data e ora in formato milliseconde
    public static Long DVDateTimeFormatToJava(String s1, String s2) {
        Long mysec=0L;
        Calendar cal = Calendar.getInstance();
        if (s1.isEmpty() && !s2.isEmpty()){
            // A time alone lands on 1 January 1970 in the default zone; both parts empty give the
            // current time.
            mysec=(DateStringToLong(s2,getMaskTimeDVFormat()));
        }else if (!s1.isEmpty() && s2.isEmpty()){
            mysec=(DateStringToLong(s1, getMaskDataDVFormat()));
        }else if (!s1.isEmpty() && !s2.isEmpty()){
            mysec=(DateStringToLong(s1+" "+s2,getMaskDateTimeDVFormat()));
        }else {
            mysec=(cal.getTimeInMillis());
        }

        return mysec;
    }

    //Ritorna la data corrente nel formato indicato
    public static String getDate(String dateMask) {
        Calendar mycal =  Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(dateMask,
                Locale.getDefault());
        return sdf.format(mycal.getTime());
    }
}
