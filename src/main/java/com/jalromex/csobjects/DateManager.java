/*
 * Converts date and time text in fixed day-first masks (dd/MM/yyyy, HH.mm.ss, or both joined by a
 * space) to epoch milliseconds, and formats milliseconds back to text. DateStringToLong is the one
 * parser: each DVDateTimeFormatToJava overload picks a mask from which of its inputs are empty,
 * and falls back to the current time when nothing usable is given.
 */
package com.jalromex.csobjects;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateManager {

    public static String getMaskDataDVFormat() {
        return "dd/MM/yyyy";
    }

    public static String getMaskDateTimeDVFormat() {
        return "dd/MM/yyyy HH.mm.ss";
    }

    public static String getMaskTimeDVFormat() {
        return "HH.mm.ss";
    }

    /**
     * SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of failing;
     * a parse failure returns -1.
     */
    public static long DateStringToLong(String newdate, String mask) {
        DateFormat formatter = new SimpleDateFormat(mask);
        Date date = new Date();
        try {
            date = formatter.parse(newdate);
        } catch (ParseException ex) {
            return -1;
        }
        return date.getTime();
    }

    public static String getMaskData() {
        if (Locale.getDefault().equals(Locale.US))
            return "MM-dd-yyyy";
        else
            return "dd-MM-yyyy";
    }

    public static String getDate(String mask, long cal) {
        SimpleDateFormat formatter;
        formatter = new SimpleDateFormat(mask, Locale.getDefault());

        return formatter.format(Long.valueOf(cal));
    }

    //Ritorna data e ora in formato milliseconde
    public static Long DVDateTimeFormatToJava(String s1, String s2) {
        Long mysec=0L;
        Calendar cal = Calendar.getInstance();
        // With only a time, the mask is HH.mm.ss alone, so "14.30.00" gives 14:30 on 1 January
        // 1970 in the default zone, not today.
        if (s1.isEmpty() && !s2.isEmpty()){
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

    public static Long DVDateTimeFormatToJava(Long tsMillisec, String s2) {
        Long mysec=0L;
        Calendar cal = Calendar.getInstance();
        // A negative timestamp, or zero with an empty s2, falls through to the current time. With
        // both present, the timestamp's day is formatted and joined to s2, so s2 replaces its time
        // of day.
        if (tsMillisec==0L && !s2.isEmpty()){
            mysec=(DateStringToLong(s2,getMaskDateTimeDVFormat()));
        }else if (tsMillisec>0L && s2.isEmpty()){
            mysec=tsMillisec;
        }else if (tsMillisec>0L && !s2.isEmpty()){
            mysec=(DateStringToLong(getDate(getMaskDataDVFormat(), tsMillisec)+" "+s2,getMaskDateTimeDVFormat()));
        }else {
            mysec=cal.getTimeInMillis();
        }

        return mysec;
    }
}
