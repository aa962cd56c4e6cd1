/*
 * Static helpers that format and parse timestamps, test them against "today" or an 18-year cutoff,
 * turn elapsed time into Chinese relative labels, format second counts as clock strings, and pick
 * a random time between two parsed times. Day boundaries come from a fixed +8 hour offset rather
 * than the device time zone, while formatting and Calendar use the default zone and locale.
 */
package app.time;

import android.annotation.SuppressLint;

import app.util2.RandomUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    /**
     * 格式化时间
     */
    public static String formatTime(long time, String pattern) {
        // A new formatter is made on every call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return simpleDateFormat.format(new Date(time));
    }



    /**
     * 是否是今天
     */
    public static boolean isToday(long millis) {
        long oneDay = 24 * 60 * 60 * 1000;
        // now 和 date 是否在同一天
        long now = System.currentTimeMillis();
        // 中国默认时区要 + 8 小时的毫秒数
        long offset = 8 * 60 * 60 * 1000;
        // 今天零点零分零秒的毫秒数
        long today = ((now + offset) / oneDay) * oneDay - offset;
        // Example: now = 90,000,000 ms; adding 28,800,000 gives 118,800,000, which floors to
        // 86,400,000, minus the offset gives today = 57,600,000, a UTC+8 midnight.
        return millis >= today && millis < today + oneDay;
    }

    /**
     * 根据出生日期判断是否满18岁
     */
    public static boolean isOver18(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -18);
        // True when the birth time is at or before now minus 18 years in the default time zone.
        return calendar.getTimeInMillis() >= time;
    }

    /**
     * 补充两位数，例如 00：00
     */
    public static String padTwoDigits(int number) {
        // Only 0 to 9 get a leading zero; -5 stays "-5" and 100 stays "100".
        return (number >= 0 && number < 10) ? "0" + number : String.valueOf(number);
    }

    /**
     * 解析时间毫秒值
     */
    public synchronized static long parseTime(String time, String formatStyle) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatStyle, Locale.getDefault());
            return simpleDateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // -1 signals a parse failure, so callers cannot tell it apart from a real time of -1
            // ms.
            return -1;
        }
    }

    /**
     * 获取当前时间毫秒数
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * 人性化友好时间显示
     */
    @SuppressLint("DefaultLocale")
    public static String getFriendlyTime(long time) {
        long k = 1000;
        long minute = k * 60;
        long hour = minute * 60;

        long now = System.currentTimeMillis();
        long delta = now - time;
        // A future time gives a negative delta and also yields "刚刚".
        if (delta < k) {
            return "刚刚";
        }

        if (delta < minute) {
            long seconds = delta / k;
            return String.format("%d秒前", seconds);
        }

        if (delta < hour) {
            long minutes = delta / minute;
            return String.format("%d分钟前", minutes);
        }

        // 中国默认时区要 + 8 小时的毫秒数
        int offset = 8 * 60 * 60 * 1000;
        // 今天零点零分零秒的毫秒数
        long today = ((now + offset) / (24 * hour)) * (24 * hour) - offset;
        if (time >= today) {
            return String.format(Locale.getDefault(), "今天%tR", time);
        }

        // The window from 24 hours before today's midnight up to that midnight counts as
        // yesterday; older times fall through to "%tF %tR", year-month-day plus hours:minutes.
        if (time >= today - (24 * hour)) {
            return String.format(Locale.getDefault(), "昨天%tR", time);
        }

        return String.format(Locale.ENGLISH, "%tF %tR", time, time);
    }

    /**
     * 格式化时长
     */
    public static String formatDuration(int duration) {
        // duration is in seconds; under an hour totalSeconds holds minutes, e.g. 125 gives
        // "02:05"; from 3600 up it holds hours, e.g. 3725 gives 1 hour, 62 total minutes, 2
        // remaining minutes, 3725 - 3600 - 120 = 5 seconds, so "01:02:05".
        if (duration <= 0) {
            return "00:00";
        }
        int totalSeconds;
        if (duration < 3600) {
            totalSeconds = duration / 60;
            int remainingSeconds = duration % 60;
            return padTwoDigits(totalSeconds) + ":" + padTwoDigits(remainingSeconds);
        } else {
            totalSeconds = duration / 3600;
            // Hours above 99, i.e. 360000 seconds or more, are capped at "99:59:59".
            if (totalSeconds > 99) {
                return "99:59:59";
            }
            int totalMinutes = duration / 60;
            int remainingMinutes = totalMinutes % 60;
            int remainingSeconds = duration - (totalSeconds * 3600) - remainingMinutes * 60;
            return padTwoDigits(totalSeconds) + ":" + padTwoDigits(remainingMinutes) + ":" + padTwoDigits(remainingSeconds);
        }
    }

    /**
     * 根据开始结束时间获取随机时间 Calendar
     */
    public static Calendar parseCalendar(String startTime, String endTime, String format) {
        Calendar calendar = Calendar.getInstance();
        try {
            String start = String.valueOf(DateUtils.parseTime(startTime, format));
            String end = String.valueOf(DateUtils.parseTime(endTime, format));
            // Dropping the last five digits turns milliseconds into units of 100,000 ms so the
            // value fits an int, e.g. "1700000000000" becomes 17000000; appending "00000" later
            // restores milliseconds, so the result lands on such a unit in [start, end).
            int s = Integer.parseInt(start.substring(0, start.length() - 5));
            int e = Integer.parseInt(end.substring(0, end.length() - 5));
            int i = RandomUtils.randomInt(s, e);
            calendar.setTimeInMillis(Long.parseLong(i + "00000"));
        } catch (Exception e) {
            // A failed parse returns -1, whose string is too short for the substring, so the catch
            // falls back to the start time, or to -1 ms if that also fails to parse.
            calendar.setTimeInMillis(DateUtils.parseTime(startTime, format));
        }
        return calendar;
    }


    public static String getTimeAgo(Date date) {
        if (date == null) {
            return null;
        }

        long diff = new Date().getTime() - date.getTime();

        long n = 1000;
        // A year counts as 372 days and a month as 31 days; every test is strictly greater, so
        // exactly one minute still gives "刚刚", and 90 minutes gives "1小时前".
        if (diff > 12 * 31 * 24 * 60 * 60 * n) {
            return diff / (12 * 31 * 24 * 60 * 60 * n) + "年前";
        }
        if (diff > 31 * 24 * 60 * 60 * n) {
            return diff / (31 * 24 * 60 * 60 * n) + "个月前";
        }
        if (diff > 24 * 60 * 60 * n) {
            return diff / (24 * 60 * 60 * n) + "天前";
        }
        if (diff > 60 * 60 * n) {
            return diff / (60 * 60 * n) + "小时前";
        }
        if (diff > 60 * n) {
            return diff / (60 * n) + "分钟前";
        }

        return "刚刚";
    }

}
