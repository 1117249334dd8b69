package com.fenretra.heartwish.utils;

/**
 * Compares dotted version names part by part as numbers ("1.10" is newer than "1.9"; a missing
 * part counts as 0, so "1.0" equals "1").
 */
public class VersionUtils {

    /**
     * 1 when v1 is newer than v2, -1 when older, 0 when equal; an empty or null name counts as
     * "0".
     */
    public static int compareVersion(String v1, String v2) {
        String[] a = (v1 == null ? "" : v1).trim().split("\\.");
        String[] b = (v2 == null ? "" : v2).trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int diff = Long.compare(part(a, i), part(b, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static long part(String[] parts, int i) {
        try {
            return i < parts.length ? Long.parseLong(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
