/*
 * A checked exception type with no members of its own, so callers must declare or catch it.
 */
package sic.nzb.app.search;

public class SearchException extends Exception { }
