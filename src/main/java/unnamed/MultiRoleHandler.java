package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.firebase.encoders.EncodingException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.invoke.VarHandle;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLException;

import org.apache.hc.core5.function.Decorator;
import org.apache.hc.core5.http.ClassicHttpRequest;
import org.apache.hc.core5.http.EntityDetails;
import org.apache.hc.core5.http.HttpException;
import org.apache.hc.core5.http.HttpRequest;
import org.apache.hc.core5.http.impl.bootstrap.AsyncServerBootstrap;
import org.apache.hc.core5.http.io.HttpFilterChain;
import org.apache.hc.core5.http.io.support.HttpServerFilterChainElement;
import org.apache.hc.core5.http.nio.AsyncDataConsumer;
import org.apache.hc.core5.http.nio.AsyncFilterChain;
import org.apache.hc.core5.http.nio.AsyncServerExchangeHandler;
import org.apache.hc.core5.http.nio.ssl.TlsSupport;
import org.apache.hc.core5.http.nio.support.AsyncServerFilterChainElement;
import org.apache.hc.core5.http.protocol.HttpContext;
import org.apache.hc.core5.http2.impl.nio.bootstrap.H2ServerBootstrap;
import org.apache.hc.core5.http2.ssl.ConscryptSupport;
import org.apache.hc.core5.net.NamedEndpoint;
import org.apache.hc.core5.reactor.ssl.SSLSessionInitializer;
import org.apache.hc.core5.reactor.ssl.SSLSessionVerifier;
import org.apache.hc.core5.reactor.ssl.TlsDetails;
import org.jsoup.nodes.CDataNode;
import org.jsoup.nodes.Comment;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;
import org.openintents.filemanager.FileManagerActivity;

/* The type field selects which behaviour the switching methods run on the delegate. */
public final class MultiRoleHandler implements AsyncFilterChain, SSLSessionVerifier, ResultCallback2, InstanceFactory, NodeVisitor, SuccessListener, HttpFilterChain, CursorFunction, RefreshListener, SSLSessionInitializer {
    /**
     * Only decorate, execute and runTask read this; every other method casts delegate to one fixed
     * type, so delegate must match the role the caller uses.
     */
    public final int type;
    public Object delegate;
    public MultiRoleHandler(int i) {
        this.type = i;
    }

    /**
     * Delegate must be a FileManagerActivity. The spinner is cleared only after refreshList
     * returns, so it stops once the list has been rebuilt.
     */
    @Override
    public void onRefresh() {
        FileManagerActivity activity = (FileManagerActivity) this.delegate;
        boolean libraryLoaded = FileManagerActivity.libraryLoaded;
        activity.refreshList();
        activity.swipeRefresh.setRefreshing(false);
    }

    /**
     * Groups rows by the long in column 0 into the delegate map, adding a key/value MetadataEntry
     * from columns 1 and 2. Rows (5,a,x),(5,b,y),(7,c,z) give {5:{a=x, b=y}, 7:{c=z}}. It reads
     * from the cursor's current position onward, leaves the cursor open and always returns null.
     */
    @Override
    public Object apply(Object obj) {
        HashMap hashMap = (HashMap) this.delegate;
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            long j = cursor.getLong(0);
            Set hashSet = (Set) hashMap.get(Long.valueOf(j));
            if (hashSet == null) {
                hashSet = new HashSet();
                hashMap.put(Long.valueOf(j), hashSet);
            }
            String string = cursor.getString(1);
            String string2 = cursor.getString(2);
            MetadataEntry entry = new MetadataEntry();
            entry.key = string;
            entry.value = string2;
            // Orders the key and value writes before the entry becomes reachable through the set.
            VarHandle.storeStoreFence();
            hashSet.add(entry);
        }
        return null;
    }

    /**
     * Delegate must be a NativeComponentProxy. Level 3 is Log.DEBUG.
     */
    @Override
    public void onResult(ConfigResult configResult) {
        NativeComponentProxy proxy = (NativeComponentProxy) this.delegate;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        proxy.componentRef.set((NativeComponentProxy) configResult.get());
    }

    /**
     * Connect failures return 500 and encode or write failures return 400, both with no redirect
     * and 0 millis. Redirects 301, 302 and 307 return the Location URL. A 200 returns the parsed
     * nextRequestMillis, and any other code returns 0.
     */
    public BackendResponse upload(BackendConfigProvider backendConfigProvider) throws IOException {
        CctBackend backend = (CctBackend) this.delegate;
        backend.getClass();
        URL url = (URL) backendConfigProvider.url;
        String tag = "TRuntime.".concat("CctTransportBackend");
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // 30000 ms is a 30 s connect limit. The read limit comes from the backend.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here, so the caller receives the Location and decides what to
        // do.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        // Must match the GZIPOutputStream wrapping below, or the server cannot read the body.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str = (String) backendConfigProvider.apiKey;
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        // Closing the gzip stream writes its trailer before getResponseCode sends the request.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            backend.encoder.encode((BatchedRequest) backendConfigProvider.request, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
        } catch (ConnectException | UnknownHostException e) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new BackendResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new BackendResponse(400, null, 0L);
        }
        // An IOException thrown here is not caught and reaches the caller.
        int responseCode = httpURLConnection.getResponseCode();
        String tag2 = "TRuntime.".concat("CctTransportBackend");
        if (Log.isLoggable(tag2, 4)) {
            Log.i(tag2, String.format("Status Code: %d", Integer.valueOf(responseCode)));
        }
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode == 200) {
                try (InputStream inputStream = httpURLConnection.getInputStream();
                     InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                    return new BackendResponse(responseCode, null, UploadResponse.parse(new BufferedReader(new InputStreamReader(gZIPInputStream))).nextRequestMillis);
                }
            }
            return new BackendResponse(responseCode, null, 0L);
        }
        return new BackendResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
    }

    @Override
    public final void proceed(ClassicHttpRequest request, HttpFilterChain.ResponseTrigger trigger, HttpContext context) throws IOException, HttpException {
        ((HttpServerFilterChainElement) this.delegate).handle(request, trigger, context);
    }

    /**
     * The executor is looked up by the qualified type held in delegate. The other parts come from
     * the scope.
     */
    @Override
    public Object create(ScopeBuilder scopeBuilder) {
        QualifiedType qualifiedType = (QualifiedType) this.delegate;
        Context context = (Context) scopeBuilder.get(Context.class);
        String key = ((AppInfo) scopeBuilder.get(AppInfo.class)).getKey();
        Set listeners = scopeBuilder.getSet(QualifiedType.of(HeartbeatListener.class));
        ConfigResult provider = scopeBuilder.getProvider(AgentInfo.class);
        Executor executor = (Executor) scopeBuilder.getQualified(qualifiedType);
        StorageSupplier storageSupplier = new StorageSupplier(1);
        storageSupplier.context = context;
        storageSupplier.key = key;
        // Makes the supplier's fields visible before it is stored in the controller.
        VarHandle.storeStoreFence();
        HeartbeatController controller = new HeartbeatController();
        controller.storage = storageSupplier;
        controller.consumers = listeners;
        controller.executor = executor;
        controller.userAgentProvider = provider;
        controller.context = context;
        // Makes all controller fields visible before the controller is returned.
        VarHandle.storeStoreFence();
        return controller;
    }

    /**
     * Appends the raw text of data, comment and CDATA nodes to the delegate builder in visit
     * order. Other nodes and the depth are ignored.
     */
    @Override
    public final void head(Node head, int i) {
        StringBuilder sb = (StringBuilder) this.delegate;
        if (head instanceof DataNode) {
            sb.append(((DataNode) head).getWholeData());
        } else if (head instanceof Comment) {
            sb.append(((Comment) head).getData());
        } else {
            if (!(head instanceof CDataNode)) {
                return;
            }
            sb.append(((CDataNode) head).getWholeText());
        }
    }

    @Override
    public final AsyncDataConsumer proceed(HttpRequest httpRequest, EntityDetails entityDetails, HttpContext httpContext, AsyncFilterChain.ResponseTrigger responseTrigger) throws IOException, HttpException {
        return ((AsyncServerFilterChainElement) this.delegate).handle(httpRequest, entityDetails, httpContext, responseTrigger);
    }

    /**
     * Counts down once per completion, so the waiter must await exactly as many completions as the
     * latch count.
     */
    @Override
    public final Object onCompleted(PendingTask task) {
        ((CountDownLatch) this.delegate).countDown();
        return null;
    }

    /**
     * Only response code 0 reaches processPurchases. Any other code is logged and the list is
     * dropped.
     */
    public final void onPurchasesUpdated(PayloadSource billingResult, List list) {
        PremiumCheck premiumCheck = (PremiumCheck) this.delegate;
        int i = billingResult.responseCode;
        if (i != 0) {
            Log.e("ke", "Problem getting purchases: " + billingResult.debugMessage);
            return;
        }
        premiumCheck.processPurchases(list, premiumCheck.purchaseState);
    }

    @Override
    public final void initialize(NamedEndpoint namedEndpoint, SSLEngine sSLEngine) {
        TlsSupport.enforceStrongSecurity((SSLSessionInitializer) this.delegate).initialize(namedEndpoint, sSLEngine);
    }

    @Override
    public final TlsDetails verify(NamedEndpoint namedEndpoint, SSLEngine sSLEngine) throws SSLException {
        return ConscryptSupport.verify((SSLSessionVerifier) this.delegate).verify(namedEndpoint, sSLEngine);
    }
}
