/*
 * Converts between millisecond durations and clock-style strings.
 */
package com.zaldatix.app.utils;

import java.util.concurrent.TimeUnit;

public class TimeUtils {
    public static String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int)( milliseconds / (1000*60*60));
        // Example: 3725000 ms gives 1 hour, 125000 ms left, so 2 minutes and 5 seconds, making
        // "1:2:05"; minutes are not zero-padded.
        int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
        int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
        // Add hours if there
        if(hours > 0){
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if(seconds < 10){
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;
        }

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }

    public static long changeMinuteToMillionSecond(String milliSeconds){
        // Reads the first two fields as minutes and seconds, so "2:30" gives 150 s, which is
        // 150000 ms; fewer than two fields, or fields that are not numbers, throw.
        String[] timeValues = milliSeconds.split(":");

        long totalTime = 0;

        totalTime += Integer.parseInt(timeValues[0]) * 60L;
        totalTime += Integer.parseInt(timeValues[1]);
        return TimeUnit.SECONDS.toMillis(totalTime);
    }
}
