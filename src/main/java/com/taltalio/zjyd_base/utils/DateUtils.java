/*
 * Splits a millisecond time difference into days, hours, minutes and seconds using integer
 * division and remainder. It either formats the result as hours:minutes:seconds or tests whether
 * it holds at least one whole second. Days are computed but never shown, so the hour field is only
 * the remainder within one day.
 */
package com.taltalio.zjyd_base.utils;

public class DateUtils {

    /**
     * 计算两个时间的差
     *
     * @param endTime
     * @param currentTime
     * @return
     */
    public static String getTimeByTimeDiff(long endTime, long currentTime){
        long diff = endTime - currentTime;
        long day = diff / (24 * 60 * 60 * 1000);
        long hour = (diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
        long minute = (diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000));
        long second = (diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) % (60 * 1000) / 1000);
        // No zero padding: 3,723,000 ms gives "1:2:3", and 90,061,000 ms (one day plus 1:01:01)
        // gives "1:1:1".
        String time = hour + ":" + minute + ":" + second;
        return time;
    }


    /**
     * 计算两个时间的差
     *
     * @param diff
     * @return
     */
    public static String getTimeByTimeDiff(long diff){
        long day = diff / (24 * 60 * 60 * 1000);
        long hour = (diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
        long minute = (diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000));
        long second = (diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) % (60 * 1000) / 1000);
        // Any field under 10 gets a leading zero: 3,723,000 ms gives "01:02:03".
        String time = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
        return time;
    }

    /**
     * 时间差中天、时、分、秒任一大于0即有效
     *
     * @param diff
     * @return
     */
    public static boolean isEffectiveByTimeDiff(long diff) {

        long day = diff / (24 * 60 * 60 * 1000);
        long hour = (diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
        long minute = (diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000));
        long second = (diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) % (60 * 1000) / 1000);

        // A diff that is under 1000 ms, zero or negative makes every field zero or negative, so
        // the result is false.
        return day > 0 || hour > 0 || minute > 0 || second > 0;
    }
}
