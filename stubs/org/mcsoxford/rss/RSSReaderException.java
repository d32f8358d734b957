// Stand-in for org.mcsoxford.rss.RSSReaderException of the android-rss library (not served by any
// registry): the exception the RSS monitor throws for a feed that answered with an error.
package org.mcsoxford.rss;

public class RSSReaderException extends Exception {
    public RSSReaderException(String message) {
        super(message);
    }
}
