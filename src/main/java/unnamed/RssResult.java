/*
 * Adds error fields to Feed; callers test error for null before they rely on the parsed entries.
 */
package unnamed;

/**
 * A fetched feed; error is set (and errorText explains it) when the site could not be read or
 * answered with an error.
 */
public class RssResult extends Feed {
    public Exception error;
    public String errorText;
}
