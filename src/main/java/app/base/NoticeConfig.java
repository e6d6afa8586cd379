/*
 * Static, process-wide notice values. BaseActivity keeps its attention banner hidden while
 * attentionText is empty.
 */
package app.base;

public class NoticeConfig {

    public static String attentionText = "";

    public static String downloadLink = "";
}
