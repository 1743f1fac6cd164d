/*
 * Converts between date-time text, epoch seconds or milliseconds and Date values, and tests parsed
 * timestamps against the system clock. Every method is static and builds its own SimpleDateFormat
 * or Calendar on each call, so no formatter state is shared between calls and the methods can be
 * called in any order. The methods that take second counts as strings scale them to milliseconds
 * before formatting. The relative checks parse "yyyy-MM-dd HH:mm:ss" text and compare it with the
 * current time in the default time zone, returning false for blank or unparseable input.
 */
package com.brarifen.user.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * These pattern constants are for callers passing a pattern to formatCurrentTime or
     * formatMillis; the methods below write their own pattern literals inline.
     */
    public static final String COMPACT_DATETIME_PATTERN = "yyyyMMddHHmmss";
    public static final String COMPACT_DATE_PATTERN = "yyyyMMdd";
    public static final String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String TIME_PATTERN = "HH:mm:ss";
    public static final String MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String YEAR_PATTERN = "yyyy";
    public static final String MONTH_PATTERN = "MM";

    public DateUtils() {
    }

    /**
     * The lenient "yyyy-M-d" input pattern accepts one- or two-digit months and days, and the
     * output pattern pads them, so a month of 3 becomes "03". Unparseable text throws
     * ParseException to the caller.
     */
    public static String normalizeDate(String date) throws ParseException {
        SimpleDateFormat inputSdf=new SimpleDateFormat("yyyy-M-d");
        Date date1= inputSdf.parse(date);
        // Create SimpleDateFormat for the desired output format
        SimpleDateFormat outputSdf = new SimpleDateFormat("yyyy-MM-dd");

// Format the date using the desired output format
        String formattedDate = outputSdf.format(date1);
        return formattedDate;
    }

    public static String formatCurrentTime(String pattern) {
        return formatMillis(System.currentTimeMillis(), pattern);
    }

    // Formats a duration in seconds as HH:mm:ss
    public static String formatDuration(long seconds) {
        // The long is narrowed to int before any arithmetic. For example, 3725 seconds gives
        // minutePart 62 and secondPart 5, then hourPart 1 and minutePart 2, so the result is
        // "01:02:05".
        int secondPart = Long.valueOf(seconds).intValue();
        int hourPart = 0;
        int minutePart;
        if (secondPart >= 60) {
            minutePart = secondPart / 60;
            secondPart %= 60;
        } else {
            minutePart = 0;
        }

        // Hours are not wrapped at 24, so a duration of 100 hours or more gives a three-digit hour
        // field.
        if (minutePart >= 60) {
            hourPart = minutePart / 60;
            minutePart %= 60;
        }

        return padTwoDigits(hourPart) + ":" + padTwoDigits(minutePart) + ":" + padTwoDigits(secondPart);
    }

    private static String padTwoDigits(int value) {
        return value < 10 ? "0" + value : "" + value;
    }

    // Formats a timestamp given in seconds
    public static String formatTimestamp(String seconds, String pattern) {
        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }

        // Appending "000" to the text multiplies the seconds by 1000 without arithmetic, so
        // "1700000000" becomes 1700000000000 ms. Null, empty or the literal text "null" yields an
        // empty string. Non-numeric text makes Long.valueOf throw NumberFormatException.
        return seconds != null && !seconds.isEmpty() && !seconds.equals("null") ? (new SimpleDateFormat(pattern)).format(new Date(Long.valueOf(seconds + "000").longValue())) : "";
    }

    // Formats a timestamp given in seconds
    public static String formatTimestampDate(String seconds, String pattern) {
        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd";
        }

        // This works the same way as formatTimestamp, but its default pattern gives a date with no
        // time.
        return seconds != null && !seconds.isEmpty() && !seconds.equals("null") ? (new SimpleDateFormat(pattern)).format(new Date(Long.valueOf(seconds + "000").longValue())) : "";
    }

    public static String formatMillis(long millis, String pattern) {
        // Locale.CHINA only changes locale-sensitive pattern letters such as month or weekday
        // names. The time zone is still the JVM default.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return format.format(calendar.getTime());
    }

    public static String currentUnixTime() {
        long now = System.currentTimeMillis();
        // Integer division drops the millisecond part, so 1700000000999 ms becomes "1700000000".
        return String.valueOf(now / 1000L);
    }

    public static boolean isToday(String dateTime) {
        Calendar now = Calendar.getInstance();
        Date nowDate = new Date(System.currentTimeMillis());
        now.setTime(nowDate);
        Calendar target = Calendar.getInstance();
        if (dateTime != null && !dateTime.trim().equals("")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date parsed = null;

            try {
                parsed = format.parse(dateTime);
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }

            target.setTime(parsed);
            // Days are only compared when the years match.
            return target.get(Calendar.YEAR) != now.get(Calendar.YEAR) ? false : target.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR) == 0;
        } else {
            return false;
        }
    }

    public static boolean isTomorrow(String dateTime) {
        Calendar now = Calendar.getInstance();
        Date nowDate = new Date(System.currentTimeMillis());
        now.setTime(nowDate);
        Calendar target = Calendar.getInstance();
        if (dateTime != null && !dateTime.trim().equals("")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date parsed = null;

            try {
                parsed = format.parse(dateTime);
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }

            target.setTime(parsed);
            // This is true only when the input is in the current year and its day-of-year is
            // exactly one greater than today's.
            return target.get(Calendar.YEAR) != now.get(Calendar.YEAR) ? false : target.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR) == 1;
        } else {
            return false;
        }
    }

    public static String formatHourMinute(String seconds) {
        if (seconds == null) {
            return " ";
        } else {
            java.util.Date date = new java.util.Date();

            try {
                // If parsing fails, the exception is swallowed and the Date keeps the current time
                // from its construction, so the current clock time is returned. A null input
                // instead returns a single space.
                date.setTime(Long.parseLong(seconds) * 1000L);
            } catch (NumberFormatException e) {
                ;
            }

            return (new SimpleDateFormat("HH:mm")).format(date);
        }
    }

    public static String formatClockTime(String seconds) {
        if (seconds == null) {
            return " ";
        } else {
            java.util.Date date = new java.util.Date();

            try {
                // This behaves like formatHourMinute: bad input falls back to the current time,
                // and null returns a single space.
                date.setTime(Long.parseLong(seconds) * 1000L);
            } catch (NumberFormatException e) {
                ;
            }

            return (new SimpleDateFormat("HH:mm")).format(date);
        }
    }

    public static long parseToUnixTime(String dateTime) {
        if (dateTime != null && !dateTime.trim().equals("")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            try {
                // This returns epoch seconds, truncated. It returns 0 for null, blank or
                // unparseable text, so a failure looks the same as the epoch itself.
                return format.parse(dateTime).getTime() / 1000L;
            } catch (ParseException e) {
                e.printStackTrace();
                return 0L;
            }
        } else {
            return 0L;
        }
    }

    public static boolean isYesterday(String dateTime) {
        Calendar now = Calendar.getInstance();
        Date nowDate = new Date(System.currentTimeMillis());
        now.setTime(nowDate);
        Calendar target = Calendar.getInstance();
        if (dateTime != null && !dateTime.trim().equals("")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date parsed = null;

            try {
                parsed = format.parse(dateTime);
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }

            target.setTime(parsed);
            // This is true only when the input is in the current year and its day-of-year is
            // exactly one less than today's.
            return target.get(Calendar.YEAR) != now.get(Calendar.YEAR) ? false : target.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR) == -1;
        } else {
            return false;
        }
    }

    public static boolean isSameYear(String dateTime) {
        Calendar now = Calendar.getInstance();
        Date nowDate = new Date(System.currentTimeMillis());
        now.setTime(nowDate);
        Calendar target = Calendar.getInstance();
        if (dateTime != null && !dateTime.trim().equals("")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date parsed = null;

            try {
                parsed = format.parse(dateTime);
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }

            target.setTime(parsed);
            // Only the calendar year is compared; month, day and time are ignored.
            return target.get(Calendar.YEAR) == now.get(Calendar.YEAR);
        } else {
            return false;
        }
    }

    public static String formatMonthDayTime(String seconds) {
        if (seconds == null) {
            return " ";
        } else {
            java.util.Date date = new java.util.Date();

            try {
                // As in the other second-count formatters, non-numeric input falls back to the
                // current time instead of failing.
                date.setTime(Long.parseLong(seconds) * 1000L);
            } catch (NumberFormatException e) {
                ;
            }

            return (new SimpleDateFormat("MM-dd HH:mm")).format(date);
        }
    }

    public static String formatDateMinute(String seconds) {
        if (seconds == null) {
            return " ";
        } else {
            java.util.Date date = new java.util.Date();

            try {
                // A "yyyy-MM-dd HH:mm" rendering of epoch seconds. Null returns a single space,
                // and bad numbers fall back to now.
                date.setTime(Long.parseLong(seconds) * 1000L);
            } catch (NumberFormatException e) {
                ;
            }

            return (new SimpleDateFormat("yyyy-MM-dd HH:mm")).format(date);
        }
    }

    public static String getWeekdayName(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekdays = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

        Calendar cal = Calendar.getInstance();
        try {
            // If the text cannot be parsed, the trace is printed and the Calendar keeps the
            // current date, so the current weekday is returned.
            cal.setTime(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
        // the seven-entry array from 0 at Sunday.
        int dayIndex = cal.get(Calendar.DAY_OF_WEEK) - 1;
        String weekDay = weekdays[dayIndex];


        return weekDay;
    }
    public static boolean isWithinLastWeek(String dateTime) {
        Calendar calendar = Calendar.getInstance();
        Date weekAgo = new Date(System.currentTimeMillis());
        calendar.setTime(weekAgo);
        // The cutoff is exactly seven days before the current instant, not the start of a calendar
        // day.
        calendar.add(Calendar.DATE,-7);
        weekAgo = calendar.getTime();
        if (dateTime != null && !dateTime.trim().equals("")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date parsed = null;

            try {
                parsed = format.parse(dateTime);
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }

           // The comparison is strict and has no upper bound, so any parsed time after the cutoff
           // returns true, including future times.
           return weekAgo.getTime() < parsed.getTime();
        } else {
            return false;
        }
    }

    public static String formatNowDateTime() {
        // The output matches DATETIME_PATTERN and uses the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = new Date(System.currentTimeMillis());

        String year = format.format(date);
        return year;
    }

    public static int compareDate(String DATE1, String DATE2) {

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Only the date part is parsed, and any text after the pattern is ignored by
            // DateFormat.parse.
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            // The method returns 1 when the first date is later, -1 when it is earlier and 0 when
            // they are equal.
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            // Any exception, whether a parse failure or a null argument, ends at the final return
            // 0, so an error cannot be told apart from equal dates.
            exception.printStackTrace();
        }
        return 0;
    }
    public static Boolean isOverOneHourApart(Date date1, Date date2) throws ParseException {
              // Each instant is truncated to whole seconds before subtracting. The difference is
              // signed, so this is only true when date2 is more than 3600 seconds after date1.
              // Exactly one hour, or date2 being earlier, returns false.
              long differenceInSeconds = (date2.getTime() / 1000L) - (date1.getTime() / 1000L);

              return differenceInSeconds > 3600;
    }


}
