// Stand-in for the maker's SDK enums com.bafenyi.zh.bafenyilib.util.Enum (not served by any registry).
package com.bafenyi.zh.bafenyilib.util;

public class Enum {
    /** What the update check found. */
    public enum ShowUpdateType {
        ShowUpdateTypeNone
    }

    /** Which of the maker's web pages to open. */
    public enum UrlType {
        UrlTypePrivacy,
        UrlTypeUserAgreement
    }

    /** Which window a score-or-share prompt showed. */
    public enum ShowActiveWindowType {
        ShowActiveWindowTypeShare
    }
}
