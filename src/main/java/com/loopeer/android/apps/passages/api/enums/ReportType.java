/*
 * Report reasons, each carrying a numeric string code that toString returns. fromValue maps a code
 * back to its constant through a map filled once in the static initializer.
 */
package com.loopeer.android.apps.passages.api.enums;

import java.util.HashMap;

public enum ReportType {
        INAPPROPRIATE("1"),
        SPAM("2"),
        COPIED("3"),
        LEAK_PRIVACY("4");

    private final String mValue;

    ReportType(String value) {
        this.mValue = value;
    }

    @Override
    public String toString() {
        return this.mValue;
    }

    private static final HashMap<String, ReportType> STRING_MAPPING = new HashMap<String, ReportType>();

    static {
        for (ReportType reportType : ReportType.values()) {
            STRING_MAPPING.put(reportType.toString().toUpperCase(), reportType);
        }
    }

    /**
     * Returns null for an unknown code such as "5"; a null argument throws because toUpperCase is
     * called on it.
     */
    public static ReportType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }
}
