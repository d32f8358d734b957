/*
 * Adds no members of its own to LoadListenerBase.
 */
package unnamed;

public interface NzbLoadListener extends LoadListenerBase {

}
