/*
 * Shortens a relative time phrase to a number plus a unit, for example "5 minutes ago" to "5min",
 * and falls back to "Just now".
 */
package com.zaldatix.app.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static String getSubTimeString(String value) {
        String time = "Just now";
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(value);


        try {
            // Takes the text between the first and last spaces as the unit; with fewer than two
            // spaces substring throws and the catch returns "Just now". Example: "2 months ago"
            // gives "months", which lacks "minute", so the result is "2month".
            String s = value.substring(value.indexOf(" ") + 1, value.lastIndexOf(" "));
            if (m.find()) {
                time = m.group(0);
                if (s.startsWith("y")) {
                    time += "yr";
                } else if (s.startsWith("s")) {
                    time += "sec";
                } else if (s.startsWith("m")) {
                    if (s.contains("minute")) {
                        time += "min";
                    } else {
                        time += "month";
                    }
                } else if (s.startsWith("w")) {
                    time += "w";
                } else if (s.startsWith("h")) {
                    time += "hr";
                } else if (s.startsWith("d")) {
                    time += "d";
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }
}
