/*
 * Runs a search screen: the user picks a site and a category, the typed text becomes a request
 * URL, and a background fetch task is started. onCreateView wires the views and listeners,
 * restores the last site and query from the "APISites" preferences, and calls applySite to fill
 * both dropdowns. A search goes from onSearch to performSearch, which maps the category label
 * through categoryMap, saves the inputs, builds the URL by site type and starts a task.
 * showResults fills the RecyclerView and hides the progress bar. The other methods read prefs and
 * the view fields, so onCreateView must run before any of them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.fullscreenactivity.FullscreenNfoActivity;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.concurrent.Executors;

import sic.nzb.app.R;

public class SearchFragment extends Fragment {
    /**
     * Maps each category label shown in categorySpinner to the code sent as the cat parameter; it
     * is filled in onCreateView from the first fourteen entries of the category array. A label
     * with no entry gives null in onSearch, which drops the parameter.
     */
    public final HashMap categoryMap = new HashMap();
    public AutoCompleteTextView siteSpinner;
    public AutoCompleteTextView categorySpinner;
    public LinearProgressIndicator progressBar;
    public SharedPreferences prefs;
    public Button configureButton;
    /**
     * Indexes getSiteNames and SiteSettings; it is -1 until onCreateView loads the saved value,
     * which defaults to 0.
     */
    public int siteIndex = -1;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Returns nine display names, one per site slot 0 to 8, each read from its own preference key
     * with a built-in default, so a renamed site shows its stored name. The array position is the
     * site index used by applySite and SiteSettings.
     */
    public static String [] getSiteNames(SharedPreferences prefs) {
        return new String [] {
                prefs.getString( "siteName00v2", "binsearch.info"),
                prefs.getString( "siteName01",   "https://abnzb.com"),
                prefs.getString( "siteName02",   "binsearch/nzbindex"),
                prefs.getString( "siteName03_v2","NZBIndex.com"),
                prefs.getString( "siteName04",   "DOGnzb"),
                prefs.getString( "siteName05",   "https://nzbgeek.info"),
                prefs.getString( "siteName06",   "omgwtfnzbs.me"),
                prefs.getString( "siteName07",   "custom site 1"),
                prefs.getString( "siteName08",   "custom site 2")
        };
    }

    /**
     * Sets the controls by site type. Type N enables the configure button and the category choice.
     * Any other type locks the category to the first entry of the category array and enables
     * configure unless the type is C, so a type C site ends with both controls disabled.
     */
    public final void updateButtonState( Button configBtn, int siteIdx ){
        SiteSettings siteSettings = new SiteSettings( siteIdx, prefs );
        if( siteSettings.getType().equals("N") ) {
            configBtn.setEnabled( true );
            categorySpinner.setEnabled( true );
        } else {
            categorySpinner.setEnabled( false );
            categorySpinner.setListSelection( 0 );
            String [] nzbCats = getResources().getStringArray( R.array.searchCategoryNzbMatrix );
            categorySpinner.setText( nzbCats[0], false );
            configBtn.setEnabled( !siteSettings.getType().equals("C") );
        }
    }
    /**
     * Hides the soft keyboard only when the activity has a focused view attached to a window;
     * otherwise it does nothing.
     */
    public final void hideKeyboard() {
        if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService( Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }
    /**
     * Shows the search results in the list and hides the progress bar.
     **/
    public final void showResults(ArrayList results) {
        // A null list, or a fragment no longer attached to an activity, leaves the list as it was,
        // but the progress bar is still hidden below.
        if( results != null && getActivity() != null ) {
            RecyclerView resultList = getActivity().findViewById(R.id.searchList);
            // A new adapter on each call replaces any earlier results rather than adding to them.
            SearchResultAdapter adapter = new SearchResultAdapter();
            adapter.context = getActivity();
            adapter.items = results;
            resultList.setAdapter(adapter);
            resultList.setLayoutManager( new LinearLayoutManager(getActivity()) );
            resultList.scheduleLayoutAnimation();
        }
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * query must not be null. Each whitespace character becomes a space, then the ends are trimmed:
     * "a\t\tb\n" gives "a  b", and inner runs are kept. Site and text are saved before the empty
     * check, so an empty search is still remembered.
     */
    public final void performSearch( String query, int site, String cat ) {
        final String anyWhitespace = "\\s";
        String encodedQuery;
        String formattedURL;
        query = query.replaceAll( anyWhitespace, " " ).trim();
        SharedPreferences.Editor ed = prefs.edit();
        ed.putInt("lastSiteSearch", site );
        ed.putString("lastSearchString", query);
        ed.apply();
        SiteSettings siteSettings = new SiteSettings( site, prefs );
        // An empty query is sent only to type R sites; for every other type an empty search ends
        // at the snackbar.
        if( query.length() > 0 || "R".equals( siteSettings.getType() ) ) {

            try {
                // Form-encodes the query, so "a  b" becomes "a++b" and non-ASCII characters become
                // %-escaped UTF-8 bytes.
                encodedQuery = URLEncoder.encode(query, StandardCharsets.UTF_8.name());
            } catch (UnsupportedEncodingException uee) {
                // On failure the error is reported and the search stops before the progress bar is
                // shown.
                Graph.report( uee );
                return;
            }
            // Analytics here...
            Context context = getContext();
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
            // The event carries the site URL as item_id and the fixed name "query", never the
            // search text; a null URL leaves item_id out.
            String id = siteSettings.getUrl();
            // Building and logging the bundle run under the ParcelWriter class lock, so they
            // cannot interleave with other blocks that hold the same lock.
            synchronized( ParcelWriter.class ) {
                Bundle bundle = new Bundle();
                bundle.putString( "item_name","query" );
                if( id != null ) {
                    bundle.putString( "item_id", id );
                }
                analytics.logEvent( "select_content", bundle );
            }
            // The bar is shown before the URL is built; each format-error path below hides it
            // again through showResults.
            progressBar.setVisibility(View.VISIBLE);
            Context appContext = getActivity().getApplicationContext();
            // The site is stored in a static field of TorrentResultParser; every URL step below
            // reads it back from there, and any other reader of that field sees this site.
            TorrentResultParser.searchSite = siteSettings;
            // The site URL is joined into the format string, so any % in the stored URL is read as
            // a format specifier. One that does not parse throws IllegalFormatException, and the
            // user sees the bad-address message as a single result.
            if( siteSettings.getType().equals("N") ) {
                if( cat != null ) {
                    try {
                        // Category code "0" means no cat parameter. For example, with site URL U,
                        // query "a b" and cat "5030", the request is
                        // U?t=search&q=a+b&cat=5030&apikey= followed by the key.
                        if( "0".equals( cat ) ) {
                            formattedURL = String.format(
                                    TorrentResultParser.searchSite.getUrl() +
                                            "?t=search&q=%s&apikey=%s",
                                    encodedQuery,
                                    TorrentResultParser.searchSite.getApiKey() );
                        } else {
                            formattedURL = String.format(
                                    TorrentResultParser.searchSite.getUrl() +
                                            "?t=search&q=%s&cat=%s&apikey=%s",
                                    encodedQuery,
                                    cat,
                                    TorrentResultParser.searchSite.getApiKey() );
                        }
                    } catch(IllegalFormatException e) {
                        showResults(
                            TorrentResultParser.createSingleResult(
                                appContext.getString( R.string.badApiSiteAddress )
                            )
                        );
                        return;
                    }
                } else {
                    // A null cat, from a label missing in categoryMap, builds the same URL as code
                    // "0".
                    try {
                        formattedURL = String.format(
                                TorrentResultParser.searchSite.getUrl() +
                                        "?t=search&q=%s&apikey=%s",
                                encodedQuery,
                                TorrentResultParser.searchSite.getApiKey() );
                    } catch(IllegalFormatException e) {
                        showResults(
                            TorrentResultParser.createSingleResult(
                                appContext.getString( R.string.badApiSiteAddress )
                            )
                        );
                        return;
                    }
                }
            } else {
                // Non-N sites put the encoded query in place of %s in their URL and use no API
                // key. A URL without %s is requested as stored, so the typed text does not change
                // it.
                if( TorrentResultParser.searchSite.getUrl().contains( "%s" ) ) {
                    try {
                        // Only one argument is passed, so a URL with two %s throws, and the search
                        // ends in the bad-address message.
                        formattedURL = String.format(TorrentResultParser.searchSite.getUrl(), encodedQuery);
                    } catch (IllegalFormatException e) {
                        showResults(
                            TorrentResultParser.createSingleResult(
                                appContext.getString(R.string.badApiSiteAddress)
                            )
                        );
                        return;
                    }
                } else {
                    formattedURL = TorrentResultParser.searchSite.getUrl();
                }
            }
            // Sites of any type except C go to NzbFetchTask with 1 as the third argument. Type C
            // URLs are routed by prefix: the first prefix uses NzbFetchTask with 0, the combined
            // prefix starts a SearchTask on a new single-thread executor with two URLs built from
            // the encoded query, and any other type C URL starts no task.
            if( !TorrentResultParser.searchSite.getType().equals("C") ) {
                new NzbFetchTask(formattedURL, this, 1).execute(formattedURL);
            } else {
                if(formattedURL.startsWith("https://binsearch.info")) {
                    new NzbFetchTask(formattedURL, this, 0).execute(formattedURL);
                } else if(formattedURL.startsWith("https://binsearchnzbindex")) {
                    String binsearchURL = "https://binsearch.info/search?q=" + encodedQuery;
                    String nzbindexURL = "https://nzbindex.com/rss?q=" + encodedQuery + "&minage=&maxage=&minsize=&maxsize=&sort=agedesc&max=25&poster=&groups=";
                    new SearchTask(Executors.newSingleThreadExecutor(), binsearchURL, nzbindexURL, this).execute(binsearchURL);
                }
            }
        } else {
            // Snackbar.make looks up from the progress bar view for a parent to show the message
            // in.
            Snackbar.make(progressBar, R.string.noSearchString, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds both dropdowns: the site list from getSiteNames with idx selected and shown, and
     * the category list reset to its first entry. It then updates the buttons for that site. idx
     * must be 0 to 8 because it indexes the nine site names, and siteSpinner, categorySpinner,
     * configureButton and prefs must already be set.
     */
    public final void applySite(int idx) {
        String [] siteNames = getSiteNames(prefs);
        SiteAdapter siteAdapter = new SiteAdapter( getActivity(), ParcelWriter.toList(siteNames) );
        siteSpinner.setAdapter(siteAdapter);
        siteSpinner.setListSelection(idx);
        // Passing false fills the box without filtering its dropdown list.
        siteSpinner.setText(getSiteNames(prefs)[idx], false);
        String [] nzbCats = getResources().getStringArray( R.array.searchCategoryNzbMatrix );
        SiteAdapter categoryAdapter = new SiteAdapter( getActivity(), ParcelWriter.toList(nzbCats) );
        categorySpinner.setAdapter(categoryAdapter);
        categorySpinner.setListSelection(0);
        categorySpinner.setText( nzbCats[0], false );
        updateButtonState( configureButton, idx );
    }

    /**
     * Looks up the code for the label the category box shows. For non-N sites, updateButtonState
     * has set that box to the first label, which maps to "0".
     */
    public final void onSearch(String query) {
        String currentCat = categorySpinner.getText().toString();
        String catString = (String)categoryMap.get(currentCat);
        performSearch(query, siteIndex, catString);
    }

    public SearchFragment() {}
    /**
        Description: The main UI creation.
        @param inflater - inflates the layout.
        @param container - parent view group
        @param savedInstanceState - the saved state
        @return a View object that defines the layout.
     */
    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // SiteSettings and getSiteNames read site data from this same
        // preferences object.
        prefs = getActivity().getSharedPreferences( "APISites", Context.MODE_PRIVATE );

        // The array needs at least fourteen entries or this throws. Labels after the fourteenth
        // get no code, so they search with no cat parameter.
        String [] nzbCats = getResources().getStringArray( R.array.searchCategoryNzbMatrix );
        categoryMap.put( nzbCats[ 0],  "0" );
        categoryMap.put( nzbCats[ 1],  "3000" );
        categoryMap.put( nzbCats[ 2],  "3010" );
        categoryMap.put( nzbCats[ 3],  "3040" );
        categoryMap.put( nzbCats[ 4],  "5000" );
        categoryMap.put( nzbCats[ 5],  "5030" );
        categoryMap.put( nzbCats[ 6],  "5040" );
        categoryMap.put( nzbCats[ 7],  "5060" );
        categoryMap.put( nzbCats[ 8],  "2000" );
        categoryMap.put( nzbCats[ 9],  "2030" );
        categoryMap.put( nzbCats[10],  "2040" );
        categoryMap.put( nzbCats[11], "7020" );
        categoryMap.put( nzbCats[12], "3030" );
        categoryMap.put( nzbCats[13], "7030" );

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View fgView = inflater.inflate(R.layout.nzbm_search, container, false);

        configureButton = fgView.findViewById( R.id.newzNabConfigureBtn );
        fgView.findViewById( R.id.searchCategoryTextInputLayout );

        // Each listener reaches this fragment through a field set right after it is constructed.
        ServerListLinkClickListener configureListener = new ServerListLinkClickListener(6);
        configureListener.owner = this;
        configureButton.setOnClickListener(configureListener);
        siteSpinner     = fgView.findViewById(R.id.newzNabSiteSpinner);
        categorySpinner = fgView.findViewById(R.id.searchCatagorySpinner);
        progressBar     = fgView.findViewById(R.id.searchProgressBar);
        swipeRefresh = fgView.findViewById(R.id.swipe_refresh);
        SqlStatementTask refreshListener = new SqlStatementTask(8);
        refreshListener.owner = this;
        refreshListener.rootView = fgView;
        swipeRefresh.setOnRefreshListener(refreshListener);
        // siteIndex is read, and applySite called, only after every view that applySite touches
        // has been found; moving these lines above the findViewById calls would leave those fields
        // null.
        siteIndex = prefs.getInt("lastSiteSearch", 0);
        applySite(siteIndex);
        SiteItemClickListener siteListener = new SiteItemClickListener();
        siteListener.owner = this;
        siteSpinner.setOnItemClickListener(siteListener);
        View searchButton = fgView.findViewById(R.id.searchButton);
        EditText searchBox = fgView.findViewById(R.id.searchString);
        // Restores the text saved by performSearch, including an empty search.
        searchBox.setText(prefs.getString("lastSearchString", ""));

        SearchClickListener searchListener = new SearchClickListener(0);
        searchListener.fragment = this;
        searchListener.searchBox = searchBox;
        searchButton.setOnClickListener(searchListener);
        TextInputLayout searchTextInputLayout = fgView.findViewById( R.id.outlinedTextField);

        SearchClickListener endIconListener = new SearchClickListener(1);
        endIconListener.fragment = this;
        endIconListener.searchBox = searchBox;
        searchTextInputLayout.setEndIconOnClickListener(endIconListener);
        // Set up search suggestions unless the device turns them off...
        if (!FullscreenNfoActivity.isTelevision(getContext())) {
            // The cast requires the layout's search box to be an AutoCompleteTextView, or it
            // throws. On a television, only the search button and the end icon start a search.
            AutoCompleteTextView autoSearchBox = (AutoCompleteTextView) searchBox;
            autoSearchBox.setAdapter( new SuggestionAdapter(getActivity(), R.layout.nzbm_autosuggest_item) );
            SuggestionItemClickListener suggestionListener = new SuggestionItemClickListener();
            suggestionListener.owner = this;
            suggestionListener.searchBox = autoSearchBox;
            autoSearchBox.setOnItemClickListener(suggestionListener);
            EditorActionListener editorListener = new EditorActionListener();
            editorListener.owner = this;
            editorListener.searchBox = autoSearchBox;
            autoSearchBox.setOnEditorActionListener(editorListener);
            SearchKeyListener keyListener = new SearchKeyListener();
            keyListener.owner = this;
            keyListener.searchBox = autoSearchBox;
            autoSearchBox.setOnKeyListener(keyListener);
        }
        return fgView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
