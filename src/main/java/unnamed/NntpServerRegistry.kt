package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Semaphore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import sic.nzb.app.Preferences
import sic.nzb.lib.client.NNTPConnectionException
import org.apache.commons.net.nntp.NNTPClient

/**
 * Each constructor gives the four untyped fields a different role, and every method casts them to
 * the type its role needs, so calling a method on an instance built by a different constructor
 * fails with ClassCastException.
 */
class NntpServerRegistry {
    @JvmField
    var inner: Any? = null
    @JvmField
    var semaphores: Any? = null
    @JvmField
    var stringRef: Any? = null
    @JvmField
    var limits: Any? = null

    constructor() {
        this.inner = ArrayBackedMap<Any?, Any?>(0)
        this.semaphores = SparseArray<Any?>()
        this.stringRef = NodeMap<Any?, Any?>()
        this.limits = ArrayBackedMap<Any?, Any?>(0)
    }

    /**
     * Builds the download pool: one semaphore per priority, with as many permits as there are
     * clients of that priority. Without forDownload no clients are created and no semaphores are
     * filled.
     */
    constructor(preferences: SharedPreferences, forDownload: Boolean) {
        this.semaphores = null
        this.stringRef = NntpServerRegistry::class.java.name
        this.inner = ArrayList<NntpDownloader>()

        // count the connections for each priority
        val counts = SparseIntArray()

        var idx = 0
        // The loop variable is the server slot used to fill the preference keys. The priority a
        // client gets is read separately from server_x_Priority.
        for (priority in 1..6) {
            if (preferences.getBoolean(Preferences.fillIndexedKey(priority, "server_x_Enabled"), false)) {
                // The probe client takes idx and the pooled clients take the following indices. A
                // slot with 3 connections starting at 0 uses 0 for the probe and 1, 2, 3 for
                // clients, and the next slot starts at 4. If the probe fails, the next slot starts
                // at 1.
                var nextIdx = idx + 1
                val result = createServer(preferences, priority, idx)

                if (forDownload) {
                    try {
                        // A failed probe throws before the connection count is added, so that slot
                        // adds neither clients nor permits.
                        result.connect(null, true)
                        result.disconnect(null)

                        // Three connections when the slot has no stored count.
                        val connections = preferences.getInt(Preferences.fillIndexedKey(priority, "serverV2_x_Connections"), 3)

                        val priorityString = preferences.getString(Preferences.fillIndexedKey(priority, "server_x_Priority"), "1")
                        // Only NNTPConnectionException is caught, so a non-numeric priority string
                        // escapes the constructor as NumberFormatException.
                        val priorityCount = counts.get(Integer.parseInt(priorityString))
                        // Slots sharing a priority pool their permits. Two priority-1 slots with 3
                        // and 5 connections give priority 1 a total of 8.
                        counts.put(Integer.parseInt(priorityString), priorityCount + connections)

                        for (conn in 0..(connections - 1)) {
                            // the index is used up even if creating the client fails
                            val connIdx = nextIdx
                            nextIdx++
                            (inner as ArrayList<NntpDownloader>).add(createServer(preferences, priority, connIdx))
                        }
                    } catch (e: NNTPConnectionException) {
                        Log.e("lm", "error", e)
                    }
                }
                idx = nextIdx
            }
        }

        semaphores = SparseArray<Semaphore>()

        // Create one semaphore (synchronizer) for each priority
        for (priorityIdx in 0..counts.size() - 1) {
            val priority = counts.keyAt(priorityIdx)
            // Permits equal the number of pooled clients at that priority, so acquire blocks only
            // once all of them are handed out. Fairness serves waiters in arrival order.
            val semaphore = Semaphore(counts.get(priority), true)
            (semaphores as SparseArray<Semaphore>).put(priority, semaphore)
        }

        // Total permits for priority 1, or 0 when no slot has that priority, since
        // SparseIntArray.get defaults to 0.
        limits = counts.get(1)
    }

    /**
     * Script scope. stringRef holds this scope's values, limits holds names that declare and
     * assign leave unchanged, inner is the parent scope, and semaphores is the evaluator.
     */
    constructor(region: NntpServerRegistry, context: Evaluator2) {
        this.stringRef = HashMap<String, ScriptValue?>()
        this.limits = HashMap<String, Any?>()
        this.inner = region
        this.semaphores = context
    }

    /**
     * Indexes metadata entries. Each entry's id goes into a char array and its codepoint sequence
     * goes into a trie keyed by that sequence.
     */
    constructor(another: Typeface, arr: MetadataTable) {
        this.limits = another
        this.inner = arr
        this.stringRef = TrieNode(1024)
        val listOffset = arr.fieldOffset(6)
        val listLength: Int
        if (listOffset != 0) {
            val vectorStart = listOffset + arr.position
            // A vector field holds an offset relative to its own slot, and the int at the target
            // is the element count. A field offset of 0 means the field is absent, which counts as
            // length 0.
            val vectorData = (arr.buffer as ByteBuffer).getInt(vectorStart) + vectorStart
            listLength = (arr.buffer as ByteBuffer).getInt(vectorData)
        } else {
            listLength = 0
        }
        this.semaphores = CharArray(listLength * 2)
        val countOffset = arr.fieldOffset(6)
        val count: Int
        if (countOffset != 0) {
            val vectorStart = countOffset + arr.position
            val vectorData = (arr.buffer as ByteBuffer).getInt(vectorStart) + vectorStart
            count = (arr.buffer as ByteBuffer).getInt(vectorData)
        } else {
            count = 0
        }
        // store each entry's id in the char array and its codepoint sequence in the trie
        for (index in 0..(count - 1)) {
            val entry = GlyphEntry()
            entry.glyphState = 0
            entry.repository = this
            entry.index = index
            val item = entry.metadataItem()
            val idOffset = item.fieldOffset(4)
            // An absent id field stores code point 0. An id that is not a valid code point makes
            // toChars throw IllegalArgumentException.
            Character.toChars(if (idOffset != 0) (item.buffer as ByteBuffer).getInt(idOffset + item.position) else 0, this.semaphores as CharArray, index * 2)
            val checkedItem = entry.metadataItem()
            val checkedOffset = checkedItem.fieldOffset(16)
            val codepointsLength: Int
            if (checkedOffset != 0) {
                val vectorStart = checkedOffset + checkedItem.position
                val vectorData = (checkedItem.buffer as ByteBuffer).getInt(vectorStart) + vectorStart
                codepointsLength = (checkedItem.buffer as ByteBuffer).getInt(vectorData)
            } else {
                codepointsLength = 0
            }
            // An empty codepoint list would make the end index passed to put below equal -1.
            Checks.check("invalid metadata codepoint length", codepointsLength > 0)
            val root = this.stringRef as TrieNode
            val storedItem = entry.metadataItem()
            val storedOffset = storedItem.fieldOffset(16)
            val storedLength: Int
            if (storedOffset != 0) {
                val vectorStart = storedOffset + storedItem.position
                val vectorData = (storedItem.buffer as ByteBuffer).getInt(vectorStart) + vectorStart
                storedLength = (storedItem.buffer as ByteBuffer).getInt(vectorData)
            } else {
                storedLength = 0
            }
            // The range passed is 0 to length - 1, for example 0 and 2 for three codepoints.
            root.put(entry, 0, storedLength - 1)
        }
    }

    /**
     * All four fields stay null. The build methods below report or default whichever ones are
     * still unset.
     */
    constructor(ignored: Int)

    /**
     * The child starts with empty maps, uses this scope as its parent and shares the same
     * evaluator.
     */
    fun createChildScope(): NntpServerRegistry {
        return NntpServerRegistry(this, semaphores as Evaluator2)
    }

    fun assignVariable(s: String, dp: ScriptValue?) {
        var self: NntpServerRegistry = this
        // Walks out to the nearest scope that already defines the name. If no scope defines it,
        // the name is created in the current scope.
        while ((self.stringRef as HashMap<String, ScriptValue?>).containsKey(s) == false && self.inner != null && (self.inner as NntpServerRegistry).hasVariable(s) == true) {
            self = self.inner as NntpServerRegistry
        }

        val values = self.stringRef as HashMap<String, ScriptValue?>
        // A name listed in limits is skipped without any error.
        if ((self.limits as HashMap<String, Any?>).containsKey(s) == false) {
            if (dp == null) {
                // A null value removes the name from this scope, so a definition of the same name
                // in an outer scope becomes visible again.
                values.remove(s)
            }
            else {
                values.put(s, dp)
            }
        }
    }

    fun hasVariable(s: String): Boolean {
        var self: NntpServerRegistry? = this
        do {
            if ((self!!.stringRef as HashMap<String, ScriptValue?>).containsKey(s)) {
                return true
            } else {
                self = self.inner as NntpServerRegistry?
            }
        } while (self != null)

        return false
    }

    fun declareVariable(s: String, dp: ScriptValue?) {
        // names held in the second map are left untouched
        if ((this.limits as HashMap<String, Any?>).containsKey(s) == false) {
            val values = this.stringRef as HashMap<String, ScriptValue?>
            if (dp == null) {
                values.remove(s)
            }
            else {
                values.put(s, dp)
            }
        }
    }

    /**
     * Searches this scope first, then each parent in turn.
     */
    fun lookupVariable(s: String): ScriptValue? {
        var self: NntpServerRegistry? = this
        do {
            val values = self!!.stringRef as HashMap<String, ScriptValue?>
            if (values.containsKey(s)) {
                return values.get(s)
            } else {
                self = self.inner as NntpServerRegistry?
            }
        } while (self != null)

        Preconditions2.throwIllegalArgument(Strings.concat(s, " is not defined"))
        return null
    }

    /**
     * Depth-first visit that appends each node to visited only after all its edges, so
     * dependencies come before dependents. If a depends on b, visited becomes [b, a]. relationship
     * holds the nodes on the current path.
     */
    fun visitDependency(path: Any?, visited: ArrayList<Any?>, relationship: HashSet<Any?>) {
        if (visited.contains(path)) {
            return
        }
        if (!relationship.contains(path)) {
            relationship.add(path)
            val edges = (stringRef as KeyedMap<Any?, Any?>).get(path) as ArrayList<Any?>?
            if (edges != null) {
                val size = edges.size
                for (i in 0..size - 1) {
                    visitDependency(edges[i], visited, relationship)
                }
            }
            // Leaving the node removes it from the path, so a second path reaching it later is not
            // reported as a cycle.
            relationship.remove(path)
            visited.add(path)
            return
        }
        // Reached only when path is already on the current path, as in a -> b -> a.
        Graph.fail("This graph contains cyclic dependencies")
    }

    /**
     * Wrappers are matched by identity, so the same mode always gets back the same wrapper object.
     */
    fun getOrCreateWrapper(mode: androidx.appcompat.view.ActionMode?): ActionModeWrapper {
        val wrappers = inner as ArrayList<ActionModeWrapper?>
        val size = wrappers.size

        for (i in 0..size - 1) {
            val cachedWrapper = wrappers[i]
            if (cachedWrapper != null && cachedWrapper.mode === mode) {
                return cachedWrapper
            }
        }

        val activity = this.stringRef as Context
        val actionModeWrapper = ActionModeWrapper()
        actionModeWrapper.context = activity
        actionModeWrapper.mode = mode
        wrappers.add(actionModeWrapper)
        return actionModeWrapper
    }

    fun onCreateActionMode(error0: androidx.appcompat.view.ActionMode?, newTarget: androidx.core.internal.view.SupportMenu?): Boolean {
        val impl = this.semaphores as ActionMode.Callback
        val wrapper = getOrCreateWrapper(error0)
        val menus = this.limits as KeyedMap<Any?, Any?>
        // Menu adapters are cached per target menu, so repeated callbacks reuse one adapter.
        var menu = menus.get(newTarget) as Menu?
        if (menu == null) {
            menu = androidx.appcompat.view.menu.MenuWrapperICS(this.stringRef as Context, newTarget)
            menus.put(newTarget, menu)
        }
        return impl.onCreateActionMode(wrapper, menu)
    }

    fun hasServerPriority(priority: Int): Boolean {
        val servers = inner as ArrayList<NntpDownloader>
        for (i in 0..servers.size - 1) {
            // connectionId holds the priority read from server_x_Priority, not the creation index.
            if (servers[i].connectionId == priority) {
                return true
            }
        }
        return false
    }

    /**
     * Returns an unused NNTPClient with given priority, waiting for a permit of that priority.
     * Falls back to the next priority if none of the clients with given priority is free.
     *
     * @param priority
     *          the priority of the Client, typically between 1..6
     * @return
     *          the NNTPClient or null if no free Client with lower equal priority is available
     */
    fun acquireServer(priority: Int, excludeHosts: ArrayList<String>): NntpDownloader? {

        // Precondition: a semaphore must exist for this priority, meaning at least one client was
        // counted for it. SparseArray.get returns null otherwise.
        try {
            // Acquire a permit from the semaphore
            // Blocks until a permit is available
            (semaphores as SparseArray<Semaphore>).get(priority).acquire()

            val servers = inner as ArrayList<NntpDownloader>
            var conn: NntpDownloader

            for (i in 0..servers.size - 1) {
                conn = servers[i]

                // The check and the claim of isActive happen under the client's monitor, so two
                // permit holders cannot take the same client.
                synchronized(conn) {
                    if ((!conn.isActive
                            && conn.connectionId == priority
                            && !excludeHosts.contains(conn.host + conn.port))) {
                        // Client is in use now
                        conn.isActive = true
                        // The permit stays taken while the client is handed out, and releaseServer
                        // gives it back.
                        return conn
                    }
                }
            }
        } catch (e: InterruptedException) {
            Log.e(stringRef as String, "hanging", e)
            Thread.currentThread().interrupt()
            // No permit was taken, so none is released
            return null
        }

        // Release the semaphore since it was not possible to acquire a nntp client of the requested priority
        (semaphores as SparseArray<Semaphore>).get(priority).release()

        // Fallback moves only to priority + 1. With clients at priorities 1 and 3, a request for 1
        // never reaches 3.
        if (hasServerPriority(priority + 1)) {
            // There are lower priority nntp clients, try search for free
            // client with lower priority
            return acquireServer(priority + 1, excludeHosts)
        } else {
            // Return null since there are no services available with equal or lower priority
            return null
        }
    }

    /**
     * Makes the NNTPClient available again to be used for other tasks.
     *
     * @param client the client to release
     */
    fun releaseServer(client: NntpDownloader) {
        // Call this once for each client returned by acquireServer, so permits and busy clients
        // stay equal in number.
        client.isActive = false
        (semaphores as SparseArray<Semaphore>).get(client.connectionId).release()
    }

    /**
     * isActive is ignored here. The result says whether a non-excluded client exists at this or a
     * consecutive lower priority, not whether one is free right now.
     */
    fun hasAvailableServer(priority: Int, excludeHosts: ArrayList<String>): Boolean {
        val servers = inner as ArrayList<NntpDownloader>
        var conn: NntpDownloader

        // iterate over all clients
        for (j in 0..servers.size - 1) {

            conn = servers[j]
            synchronized(conn) {
                if ((conn.connectionId == priority
                        && !excludeHosts.contains(conn.host + conn.port))) {
                    return true
                }
            }
        }

        if (hasServerPriority(priority + 1)) {
            // There are lower priority nntp clients, try search for
            // a client with lower priority and recursively try again
            return hasAvailableServer(priority + 1, excludeHosts)
        } else {
            return false
        }
    }

    fun buildDeviceInfo(): DeviceInfo? {
        // Every absent property is collected before failing. A missing version and jailbroken flag
        // give "Missing required properties: version jailbroken".
        var missing: String = ""

        if ((this.limits as Int?) == null) {
            missing += " platform"
        }
        if ((this.stringRef as String?) == null) {
            missing += " version"
        }
        if ((this.inner as String?) == null) {
            missing += " buildVersion"
        }
        if ((this.semaphores as Boolean?) == null) {
            missing += " jailbroken"
        }
        if (missing.isEmpty()) {
            val platform = this.limits as Int
            val version = this.stringRef as String?
            val buildVersion = this.inner as String?
            val jailbroken = this.semaphores as Boolean
            val deviceInfo = DeviceInfo()
            deviceInfo.platform = platform
            deviceInfo.version = version
            deviceInfo.buildVersion = buildVersion
            deviceInfo.isJailbroken = jailbroken

            return deviceInfo
        }
        else {
            Preconditions2.throwIllegalState("Missing required properties:".plus(missing))
        }
        return null
    }

    fun onActionItemClicked2(z: androidx.appcompat.view.ActionMode?, item: MenuItem?): Boolean {
        return (semaphores as ActionMode.Callback).onActionItemClicked(getOrCreateWrapper(z), androidx.appcompat.view.menu.MenuItemWrapperICS(stringRef as Context, item as androidx.core.internal.view.SupportMenuItem?))
    }

    fun buildProcessInfo(): ProcessInfo? {
        // Same collection of missing names as buildDeviceInfo.
        var missing: String = ""

        if ((this.stringRef as String?) == null) {
            missing += " processName"
        }
        if ((this.limits as Int?) == null) {
            missing += " pid"
        }
        if ((this.inner as Int?) == null) {
            missing += " importance"
        }
        if ((this.semaphores as Boolean?) == null) {
            missing += " defaultProcess"
        }
        if (missing.isEmpty()) {
            val processName = this.stringRef as String?
            val pid = this.limits as Int
            val importance = this.inner as Int
            val defaultProcess = this.semaphores as Boolean
            val processInfo = ProcessInfo()
            processInfo.processName = processName
            processInfo.pid = pid
            processInfo.importance = importance
            processInfo.isDefaultProcess = defaultProcess
            return processInfo
        }
        else {
            Preconditions2.throwIllegalState("Missing required properties:".plus(missing))
        }
        return null
    }

    fun buildScope(): ScopeSettings {
        val enclosing = this.inner as ScopeSet<*>?
        val declaring = this.stringRef as String?
        val inlined = this.semaphores as String?
        val isFinal = this.limits as SignInConfig?

        val settings = ScopeSettings()
        // unmodifiableSet is a read-only view, so later changes to enclosing show up in scopes.
        // allScopes below is a copy taken now.
        val set: Set<*> = if (enclosing == null) Collections.EMPTY_SET else Collections.unmodifiableSet(enclosing)
        settings.scopes = set
        val map: Map<*, *> = Collections.EMPTY_MAP
        settings.primaryName = declaring
        settings.secondaryName = inlined
        // A null limits value falls back to SignInConfig.DEFAULT.
        settings.options = isFinal ?: SignInConfig.DEFAULT
        val allScopes = HashSet<Any?>(set)
        val iterator = map.values.iterator()
        if (iterator.hasNext()) {
            throw Strings.unexpectedEntry(iterator)
        }
        settings.allScopes = Collections.unmodifiableSet(allScopes)
        return settings
    }

    companion object {
        @JvmStatic
        fun createServer(pref: SharedPreferences, i: Int, connId: Int): NntpDownloader {
            val sslEnabled = pref.getBoolean(Preferences.fillIndexedKey(i, "server_x_SSLEnabled"), false)
            val priority = Integer.parseInt(pref.getString(Preferences.fillIndexedKey(i, "server_x_Priority"), "1"))
            val username = pref.getString(Preferences.fillIndexedKey(i, "server_x_Username"), "")
            val password = pref.getString(Preferences.fillIndexedKey(i, "server_x_Password"), "")
            val host = pref.getString(Preferences.fillIndexedKey(i, "server_x_Address"), null)
            val port = Integer.parseInt(pref.getString(Preferences.fillIndexedKey(i, "server_x_Port"), "119")!!.trim())
            val authRequired = pref.getBoolean(Preferences.fillIndexedKey(i, "server_x_Authentication"), false)

            val downloader = NntpDownloader()

            downloader.isActive = false
            downloader.logTag = "NntpC"
            val config = NNTPClient()
            config.defaultTimeout = 60 * 1000
            Charset.defaultCharset()
            downloader.client = config
            downloader.useSsl = false
            downloader.sslSocketFactory = null
            downloader.encoding = ""
            downloader.lastActivityTime = 0L
            val tag = Strings.buildTag("NntpC", connId, host)
            downloader.logTag = tag
            // connId appears only in the log tag, while connectionId holds the priority.
            downloader.connectionId = priority
            downloader.username = username
            downloader.password = password
            downloader.host = host
            downloader.port = port
            downloader.authRequired = authRequired
            // This replaces the 60 000 ms set above, so the client keeps a 30 s timeout.
            config.defaultTimeout = 30 * 1000
            downloader.useSsl = sslEnabled
            downloader.preferences = pref
            if (sslEnabled) {
                // serverName collects SSL setup errors, each appended after a leading space.
                downloader.serverName = ""
                val trustAllCerts = arrayOf<TrustManager>(StrictSslTrustManager().also { it.settings = downloader })
                var sslFactory: SSLSocketFactory?
                try {
                    val sc = SSLContext.getInstance("TLS")
                    // The trust manager is given this downloader as its settings.
                    sc.init(null, trustAllCerts, SecureRandom())
                    sslFactory = sc.socketFactory
                } catch (e: NoSuchAlgorithmException) {
                    Log.e(tag, "" + e.message)
                    downloader.serverName += " " + e.message
                    sslFactory = null
                } catch (e: KeyManagementException) {
                    Log.e(tag, "" + e.message)
                    downloader.serverName += " " + e.message
                    sslFactory = null
                }

                downloader.sslSocketFactory = sslFactory
                return downloader
            }
            return downloader
        }
    }
}
