/*
 * Groups download file entries into buckets of related par files and orders the item list for
 * processing. sortAndFilter drives the work: it dedupes, sorts segments, drops sample files and
 * puts preferred-suffix items first. Along the way it feeds par files and keyed items through
 * addItem, then appends the bucket entries from collectEntries and resets buckets and cache.
 * Buckets live in a HashMap, so when several buckets match, hash iteration order decides which
 * wins.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class RecordIndex {
    /**
     * Each item's suffix, dot included, is looked up here with indexOf in sortAndFilter; a match
     * puts the item in the preferred group.
     */
    public static final List preferredSuffixes = Collections.unmodifiableList(Arrays.asList("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
    /**
     * Set true only when sortAndFilter's par-file check finds no item that isn't a par file, which
     * includes an empty list.
     */
    public boolean sorted;
    public String extractedName;
    public String label = "";
    /**
     * Maps a base name or key to its Bucket; replaced by an empty map at the end of each full
     * sortAndFilter run.
     */
    public HashMap buckets = new java.util.HashMap();
    /**
     * Cache for collectEntries; an empty list counts as not cached.
     */
    public ArrayList cachedList = new ArrayList();
    public String lastKey = null;
    public List items = new java.util.ArrayList();

    /**
     * Files a par file or keyed item into a matching bucket, or else opens a new bucket under the
     * item's own base name or key. Items of any other type are ignored.
     */
    public final void addItem(NzbFile item) {
        String selectedKey = null;
        if (item instanceof ParFile) {
            ParFile parFile = (ParFile) item;
            // Bucket lookup tries three steps in order. First the exact base name, then a
            // NumberFormatter.parse result of a listed name that is already a key, then any bucket
            // whose par file or entries share a file name.
            if (!buckets.containsKey(parFile.baseName)) {
                java.util.ArrayList names = parFile.fileNames;
                String key = null;
                // Takes the first listed name whose parsed value is non-null and already a bucket
                // key.
                for (java.lang.Object nameObj : names) {
                    String name = (java.lang.String) nameObj;
                    String parsed = NumberFormatter.parse(name);
                    if (parsed != null && buckets.get(parsed) != null) {
                        key = parsed;
                        break;
                    }
                }
                if (key != null) {
                    java.lang.Object candidate = null;
                    for (java.lang.Object o : names) {
                        java.lang.String fileName = (java.lang.String) o;
                        String parsed = NumberFormatter.parse(fileName);
                        if (parsed != null && buckets.get(parsed) != null) {
                            candidate = parsed;
                            break;
                        }
                    }
                    key = (String) candidate;
                }
                if (key != null) {
                    selectedKey = key;
                } else {
                    java.util.Set keys = buckets.keySet();
                    String matchedKey = null;
                    for (java.lang.Object o : keys) {
                        java.lang.String bucketKey = (java.lang.String) o;
                        Bucket bucket = (Bucket) buckets.get(bucketKey);
                        ParFile bucketParFile = bucket.parFile;
                        // A bucket matches when it shares any file name with this par file
                        if ((bucketParFile != null &&
                                        parFile.fileNames.stream().anyMatch((java.util.function.Predicate)(new java.util.function.Predicate() {
                                            public final boolean test(Object fileName) {
                                                return bucket.parFile.fileNames.stream().anyMatch((java.util.function.Predicate)(new java.util.function.Predicate() {
                                                    public final boolean test(Object otherName) {
                                                        return otherName.equals(fileName);
                                                    }
                                                }));
                                            }
                                        }))) ||
                                bucket.entries.stream().anyMatch((java.util.function.Predicate)(new java.util.function.Predicate() {
                                    public final boolean test(Object entry) {
                                        ParFile other = (ParFile) entry;
                                        return parFile.fileNames.stream().anyMatch((java.util.function.Predicate)(new java.util.function.Predicate() {
                                            public final boolean test(Object fileName) {
                                                return other.fileNames.stream().anyMatch((java.util.function.Predicate)(new java.util.function.Predicate() {
                                                    public final boolean test(Object otherName) {
                                                        return otherName.equals(fileName);
                                                    }
                                                }));
                                            }
                                        }));
                                    }
                                }))
                        ) {
                            matchedKey = bucketKey;
                            break;
                        } // end if
                    } // end for
                    selectedKey = matchedKey;
                }
            } else {
                selectedKey = parFile.baseName;
            }
            // A chosen key is always present in buckets here, since each path takes it from the
            // map's existing keys.
            if (selectedKey != null) {
                ((Bucket) buckets.get(selectedKey)).add(item);
            } else {
                // The new bucket is keyed by baseName, so a later par file with the same base name
                // joins it directly.
                Bucket newBucket = new Bucket();
                newBucket.add(item);
                buckets.put(parFile.baseName, newBucket);
            }
        } // end ParFile
        else if (item instanceof KeyedItem) {
            KeyedItem keyedItem = (KeyedItem) item;
            // Keyed items match by exact key first, then by findMatchingKey, which looks for this
            // item's file name among bucket file names.
            if (buckets.containsKey(keyedItem.key)) {
                selectedKey = keyedItem.key;
            } else {
                String matchKey = findMatchingKey(buckets, keyedItem);
                if (matchKey != null) {
                    selectedKey = findMatchingKey(buckets, keyedItem);
                } else {
                    selectedKey = null;
                }
            }
            if (selectedKey != null) {
                ((Bucket) buckets.get(selectedKey)).add(item);
            } else {
                Bucket newBucket = new Bucket();
                newBucket.add(item);
                buckets.put(keyedItem.key, newBucket);
            }
        } // end KeyedItem
    }

    /**
     * Concatenates every bucket's entries in HashMap iteration order and caches the result; later
     * calls return that same list until sortAndFilter replaces it.
     */
    public final List collectEntries() {
        if (!cachedList.isEmpty()) {
            return cachedList;
        }
        ArrayList list = new java.util.ArrayList();
        java.util.Set keys = buckets.keySet();
        for (java.lang.Object o : keys) {
            java.lang.String key = (java.lang.String) o;
            Bucket bucket = (Bucket) buckets.get(key);
            if (!bucket.entries.isEmpty()) {
                list.addAll(bucket.entries);
            }
        }
        cachedList = list;
        return cachedList;
    }

    /**
     * Rebuilds items from the current list. On an early return the buckets and cache keep their
     * contents and the entries from this run are not appended.
     */
    public final synchronized void sortAndFilter(boolean includeParFiles) {
        ArrayList references = new ArrayList();
        ArrayList preferredItems = new ArrayList();
        dedupe();
        for (int i = 0; i < items.size(); i++) {
            NzbFile item = (NzbFile) items.get(i);
            // Each item's segments are sorted with OrderComparator(8) before filtering, even for
            // items dropped below.
            java.util.Collections.sort(item.segments, new OrderComparator(8));
            String suffix = "dummy";
            // A file name containing sample, in any letter case, drops the item from the rebuilt
            // list entirely.
            boolean skip = item.fileName != null &&
                    item.fileName.toLowerCase(java.util.Locale.ENGLISH).contains("sample");
            if (!skip) {
                // The suffix keeps its dot, so movie.part01.rar gives .rar; a name without a dot
                // keeps the placeholder dummy.
                if (item.fileName != null && item.fileName.lastIndexOf('.') > -1) {
                    suffix = item.fileName.substring(item.fileName.lastIndexOf('.'));
                }
                // Preferred items are never passed to addItem, even when they are par files.
                if (item.fileName != null && preferredSuffixes.indexOf(suffix) > -1) {
                    preferredItems.add(item);
                } else if (!(item instanceof ParFile)) {
                    references.add(item);
                    if (item instanceof KeyedItem) {
                        addItem(item);
                    }
                } else {
                    // Every par file reaching this branch is bucketed, but only primary ones also
                    // stay in the ordered list.
                    if (((ParFile) item).isPrimary) {
                        references.add(item);
                    }
                    addItem(item);
                }
            }
        }
        java.util.Comparator comparator = new OrderComparator(7);
        java.util.Collections.sort(references, comparator);
        java.util.Set bucketKeys = buckets.keySet();
        for (java.lang.Object o : bucketKeys) {
            java.lang.String key = (java.lang.String) o;
            Bucket bucket = (Bucket) buckets.get(key);
            java.util.Collections.sort(bucket.entries, new OrderComparator(9));
        }
        // The result is the sorted preferred items followed by the sorted references; with no
        // preferred items it is the references alone.
        if (preferredItems.size() > 0) {
            java.util.Collections.sort(preferredItems, comparator);
            preferredItems.addAll(references);
            items = preferredItems;
        } else {
            items = references;
        }
        List entries = collectEntries();
        // With includeParFiles true and at least one entry, this check is skipped and entries are
        // always appended.
        if (!includeParFiles || entries.size() <= 0) {
            // Stop unless every remaining item is a par file
            java.util.Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                if (!(iterator.next() instanceof ParFile)) {
                    return;
                }
            }
            sorted = true;
        }
        // Entries go after the ordered items; buckets and cache are then replaced so the next run
        // starts empty.
        items.addAll(entries);
        buckets = new java.util.HashMap();
        cachedList = new java.util.ArrayList();
    }

    /**
     * Removes duplicates in two passes, first by subject and then by non-null file name. For each
     * key it keeps the item with strictly higher priority, so on a tie the earlier item stays.
     * When a pass finds a duplicate, items becomes that pass's map values in HashMap iteration
     * order.
     */
    public final void dedupe() {
        java.util.HashMap map = new java.util.HashMap();
        boolean duplicatesFound = false;
        for (int i = 0; i < items.size(); i++) {
            NzbFile item = (NzbFile) items.get(i);
            String key = item.subject;
            if (!map.containsKey(key)) {
                map.put(key, item);
            } else {
                if (((NzbFile) map.get(key)).priority < item.priority) {
                    map.put(key, item);
                }
                if (!duplicatesFound) duplicatesFound = true;
            }
        }
        if (duplicatesFound) {
            items = new java.util.ArrayList(map.values());
        }
        map = new java.util.HashMap();
        boolean duplicatesFound2 = false;
        for (int i = 0; i < items.size(); i++) {
            NzbFile item = (NzbFile) items.get(i);
            String key = item.fileName;
            // Items with a null file name are not put in the map, so they are dropped whenever
            // this second pass finds a duplicate.
            if (key != null) {
                if (!map.containsKey(key)) {
                    map.put(key, item);
                } else {
                    if (((NzbFile) map.get(key)).priority < item.priority) {
                        map.put(item.fileName, item);
                    }
                    if (!duplicatesFound2) duplicatesFound2 = true;
                }
            }
        }
        if (duplicatesFound2) {
            items = new java.util.ArrayList(map.values());
        }
    }

    /**
     * Takes the first text between double braces, matched non-greedily; for abc {{Show}} x {{y}}
     * it sets extractedName to Show. Without a match the field keeps its previous value.
     */
    public final void parseName(String input) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\\{\\{(.*?)\\}\\}").matcher(input);
        if (matcher.find()) {
            extractedName = matcher.group(0).substring(2, matcher.group(0).length() - 2);
        }
    }

    /**
     * Each item is preceded by a newline and a tab, so an empty list gives an empty string.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < items.size(); i++) {
            sb.append("\n\t");
            sb.append(items.get(i));
        }
        return sb.toString();
    }

    /**
     * Returns the first key, in HashMap iteration order, whose bucket par file or any entry lists
     * a name equal to the item's file name, or null if none does. Bucket entries are cast to
     * ParFile.
     */
    public static String findMatchingKey(HashMap map, KeyedItem keyedItem) {
        java.util.Set keys = map.keySet();
        java.util.Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            Bucket bucket = (Bucket) map.get(key);
            ParFile parFile = bucket.parFile;
            if (parFile != null && parFile.fileNames.stream().anyMatch((java.util.function.Predicate)(new java.util.function.Predicate() {
                public boolean test(Object value) {
                    return value.equals(keyedItem.fileName);
                }
            }))) {
                return (String) key;
            }
            ArrayList list = bucket.entries;
            java.util.Iterator it = list.iterator();
            while (it.hasNext()) {
                Object item = it.next();
                if (((ParFile) item).fileNames.stream().anyMatch((java.util.function.Predicate)(new java.util.function.Predicate() {
                    public boolean test(Object value) {
                        return value.equals(keyedItem.fileName);
                    }
                }))) {
                    return (String) key;
                }
            }
        }
        return null;
    }
}
