package org.openintents.filemanager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.fullscreenactivity.FullscreenNfoActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.invoke.VarHandle;
import java.nio.channels.FileChannel;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.openintents.filemanager.util.FileUtils;
import org.xmlpull.v1.XmlPullParserException;

import sic.nzb.app.FragmentTabsPager;
import sic.nzb.app.NzbLeech;
import sic.nzb.app.R;
import sic.nzb.app.unrar.UnrarActivity;
import sic.par.app.ParActivity;

import unnamed.ActionClickListener;
import unnamed.ActionListener;
import unnamed.ArchiveNameCheck;
import unnamed.BookmarkListener;
import unnamed.BookmarkProvider;
import unnamed.ClickHandler;
import unnamed.ClickListener;
import unnamed.DeleteListener;
import unnamed.DirScanner;
import unnamed.DirectoryKeyListener;
import unnamed.DismissListener;
import unnamed.DownloadMessageHandler;
import unnamed.ErrorLog;
import unnamed.Evaluator2;
import unnamed.ExecutionTask;
import unnamed.FileEntry;
import unnamed.FileNameDialogListener;
import unnamed.FileListAdapter;
import unnamed.FileUtils2;
import unnamed.FlingListener;
import unnamed.LaterListener;
import unnamed.LoadTask;
import unnamed.MimeTypeParser;
import unnamed.MimeTypeResolver;
import unnamed.MultiRoleHandler;
import unnamed.NativeLoader;
import unnamed.NavigationLock;
import unnamed.NzbSetup;
import unnamed.PathSegment;
import unnamed.PremiumCheck;
import unnamed.ScrollListener;
import unnamed.SnackbarActionListener;
import unnamed.StorageUtils;
import unnamed.StringHelper;
import unnamed.ToolbarItems;
import unnamed.TouchHandler;

public class FileManagerActivity extends Fragment implements
		SharedPreferences.OnSharedPreferenceChangeListener {


	private static final String TAG = "FileManagerActivity";

	public static boolean libraryLoaded;

	static {
		try {
			int marker = NativeLoader.marker;
			libraryLoaded = true;
		} catch (Throwable e) {
			libraryLoaded = false;
		}

	}

	/**
	 * Choice mode: default - nothing is interactively selected.
	 */
	public static final int CHOICE_MODE_DEFAULT = 1;

	/**
	 * Choice mode: pick a file.
	 */
	public static final int CHOICE_MODE_FILE = 2;

	/**
	 * Choice mode: pick a directory.
	 */
	public static final int CHOICE_MODE_DIRECTORY = 3;

	/**
	 * Choice mode: multiselect.
	 */
	public static final int CHOICE_MODE_MULTI = 4;

	public static final int REQUEST_CODE_VIEW_FILE = 334;

	private static final int REQUEST_CODE_MULTI_SELECT = 3;

	private static final int DIALOG_CREATE_FOLDER_FRAGMENT = 1;
	private static final int DIALOG_DELETE_FOLDER_FRAGMENT = 2;
	private static final int DIALOG_ASK_DELETE = 4;
	private static final int DIALOG_FILTER = 5;
	private static final int DIALOG_DETAILS = 6;
	private static final int DIALOG_BOOKMARKS = 7;
	private static final int DIALOG_ASK_OVERWRITE = 9;
	private static final int DIALOG_CHANGE_EXTENSION = 10;


	private static final int MENU_CREATE_FOLDER = 5;
	private static final int MENU_NOMEDIA = 13;
	private static final int MENU_MEDIA = 14;
	private static final int MENU_SETTINGS = 15;
	private static final int MENU_MULTISELECT = 16;
	private static final int MENU_FILTER = 17;
	private static final int MENU_BOOKMARKS = 19;
	private static final int MENU_NZBFOLDER = 23;
	private static final int MENU_DOWNLOADFOLDER = 24;
	private static final int MENU_SDROOTFOLDER = 27;


	/**
	 * The empty path never equals a real directory, so the first navigateTo always counts as a
	 * change.
	 */
	public File currentDirectory = new File("");
	public File pendingDirectory = null;


	public String sdCardPath = "";



	public String extensionFilter = "";
	public String typeFilter = null;



	public String contextText;
	public File contextFile = new File("");


	public View rootView; 

	public TextView emptyText;
	public ProgressBar scanProgress;
	public View emptyView;

	public int scrollPosition;
	public int pickMode;
	public LinearLayoutManager layoutManager;
	public MimeTypeResolver mimeResolver;


	public boolean scanning = false;
	public boolean scanningDirectory = false;
	public boolean refreshing;
	public final ArrayList allEntries = new ArrayList();

	public RecyclerView recyclerView;
	public FileListAdapter fileAdapter;


	
	public SwipeRefreshLayout swipeRefresh;

	
	public DownloadMessageHandler scanListener;

	public ArrayList directoryList = new ArrayList();
	public ArrayList fileList = new ArrayList();
	public ArrayList otherList = new ArrayList();

	public EditText filenameInput;
	public EditText directoryInput;
	public ChipGroup directoryChips;
	public LinearLayout actionNormalBar;
	public LinearLayout actionMultiselectBar;

	public LinearLayout directoryInputLayout;

	public File previousDirectory;

	public ExecutionTask gestureHelper;

	public final ArrayDeque directoryStack = new ArrayDeque();

	public DirScanner scanTask;


	public boolean writableOnly;

	public Drawable detailsIcon;

	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
	}

	/**
	 * Returns true as soon as one entry is selected. With no selection, including an empty array,
	 * it shows an error toast and returns false. selectableItems must be non-null.
	 */
	public static boolean hasSelection(FileManagerActivity activity) {
		FileEntry [] entries = activity.selectableItems;

		int count = entries.length;

		 
		for (int index = 0; index < count; ++index) {
			FileEntry entry = entries[index];
			if (entry.selected) {
				return true;
			}
		}
		Toast.makeText(activity.getActivity(), R.string.error_selection, Toast.LENGTH_SHORT).show();
		return false;
	}


	/**
	 * Handles a path typed into the directory input. The current directory closes the input. An
	 * unknown path is remembered, so entering the same path a second time closes the input instead
	 * of trying again. An existing path closes the input and navigates.
	 */
	public static void navigateToTypedPath(FileManagerActivity activity) {
		File typed = new File(activity.directoryInput.getText().toString());
		IBinder token = activity.directoryInput.getWindowToken();
		if (typed.equals(activity.currentDirectory)) {
			activity.setDirectoryInputVisible(false);
			activity.hideKeyboard(token);
		} else {
			if (activity.pendingDirectory != null && activity.pendingDirectory.equals(typed)) {
				activity.pendingDirectory = null;
				activity.setDirectoryInputVisible(false);
				activity.hideKeyboard(token);
			} else {
				if (!typed.exists()) {
					activity.pendingDirectory = typed;
				} else {
					activity.setDirectoryInputVisible(false);
					activity.hideKeyboard(token);
				}
				activity.navigateTo(typed);
			}
		}
	}

	/**
	 * Appends list2 to list in order. Each element is cast to FileEntry, so a foreign element
	 * throws after the earlier ones have already been added.
	 */
	public static void addAllEntries(
			List list, List list2) {
		int i = 0;

		int size = list2.size();
		 
		while (i < size) {
			Object obj = list2.get(i);
			list.add((FileEntry) obj);
			 i += 1;
		 }
	}
	 
	@Override
	public final void onCreateOptionsMenu(Menu paramMenu, MenuInflater inflater) {

		if (!(FullscreenNfoActivity.isTelevision(getContext()))) {
			paramMenu.add(0, MENU_NZBFOLDER, 0, "NZB Folder")
			.setIcon(R.drawable.ic_nzb_folder_24dp)
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

			SharedPreferences pre= NzbSetup.getPrefs(getActivity());
			boolean movesSDCard =pre.getBoolean("moveSdCardRoot", false);

			if (movesSDCard)
			paramMenu.add(0, MENU_SDROOTFOLDER
					, 0, "SD_FOLDER")
					.setIcon(R.drawable.ic_sd_storage_white_24dp)
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

			paramMenu.add(0, MENU_DOWNLOADFOLDER, 0, "Download Folder")
			.setIcon(R.drawable.ic_download_folder_24dp)
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

			for (int id : new int[] {MENU_NZBFOLDER, MENU_SDROOTFOLDER, MENU_DOWNLOADFOLDER}) {
				if (paramMenu.findItem(id) != null) {
					ToolbarItems.showTitle((AppCompatActivity) requireActivity(), paramMenu, paramMenu.findItem(id));
				}
			}
		}
	}

	@Override
	public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup group, Bundle paramBundle) {

		// Must exist before navigateTo, because the scanner started there is given this handler.
		scanListener = new DownloadMessageHandler(this);

		rootView = paramLayoutInflater.inflate(R.layout.fm_filelist,
				group, false);
		SharedPreferences pre= NzbSetup.getPrefs(getActivity());
		pre.registerOnSharedPreferenceChangeListener(this);

		emptyText = (TextView)rootView.findViewById( R.id.empty_text );
		scanProgress = (ProgressBar)rootView.findViewById(R.id.scan_progress);

		emptyView = rootView.findViewById(R.id.empty);

		recyclerView = rootView.findViewById(R.id.recycler_view);
		layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		fileAdapter = new FileListAdapter(this);
		recyclerView.setAdapter(fileAdapter);

		swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
		MultiRoleHandler lifecycle = new MultiRoleHandler(8);
		lifecycle.delegate = this;
		// The fence orders the delegate store before the listener is handed to the view. The same
		// pattern follows each listener set up below.
		VarHandle.storeStoreFence();
		swipeRefresh.setOnRefreshListener(lifecycle);


		directoryChips = (ChipGroup)rootView.findViewById(R.id.directory_buttons);
		actionNormalBar = (LinearLayout)rootView.findViewById(R.id.action_normal);
		actionMultiselectBar = (LinearLayout)rootView.findViewById(R.id.action_multiselect);

		filenameInput = (EditText)rootView.findViewById( R.id.filename );
		if ((null != recyclerView) && (null != getContext())) {
			Context context = getContext();
			FlingListener listener = new FlingListener(this);
			ExecutionTask helper = new ExecutionTask();
			helper.detector = new GestureDetector(context, listener, null);
			VarHandle.storeStoreFence();
			gestureHelper = helper;

			TouchHandler touchHandler = new TouchHandler(1);
			touchHandler.owner = this;
			VarHandle.storeStoreFence();
			recyclerView.setOnTouchListener(touchHandler);

		}

		Button button = (Button)rootView.findViewById(R.id.button_pick);
		ActionClickListener pickListener = new ActionClickListener(0);
		pickListener.owner = this;
		VarHandle.storeStoreFence();
		button.setOnClickListener(pickListener);

		directoryInputLayout = null;
		MimeTypeParser mimeTypeParser;

		try {
			Context context = getActivity();
			String packageName = getActivity().getPackageName();
			mimeTypeParser = new MimeTypeParser();
			mimeTypeParser.packageName = packageName;
			PackageManager packageMgr = context.getPackageManager();
			mimeTypeParser.resources = packageMgr
					.getResourcesForApplication(packageName);
		} catch (PackageManager.NameNotFoundException e) {
			mimeTypeParser = null;
		}

		// Mime types are parsed before any navigation because openFile and the scanner both use
		// mimeResolver. A parse failure returns null, so no view is created.
		XmlResourceParser parser = getResources().getXml(R.xml.mimetypes);
		try {
			mimeResolver = mimeTypeParser.parse(parser);
		} catch (XmlPullParserException e) {
			Log.e(TAG,	"PreselectedChannelsActivity: XmlPullParserException", e);
			ErrorLog.logError("PreselectedChannelsActivity: XmlPullParserException");
			return null;
		} catch (IOException e) {
			Log.e(TAG, "PreselectedChannelsActivity: IOException", e);
			ErrorLog.logError("PreselectedChannelsActivity: IOException");
			return null;
		} finally {
			parser.close();
		}
	

		sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();

		pickMode = CHOICE_MODE_DEFAULT;



		Intent intent = getActivity().getIntent();
		String action = intent.getAction();

		Uri data = intent.getData();

		File file = new File("/");
		if (!TextUtils.isEmpty(sdCardPath)) {
			file = new File(sdCardPath);
		}



		pickMode = CHOICE_MODE_DEFAULT;
		writableOnly = false;

		if (null != action) {
			if (action.equals("org.openintents.action.PICK_FILE")) {
				pickMode = CHOICE_MODE_FILE;
				// Both filters are made non-null for file picking. In every other mode typeFilter
				// stays null.
				extensionFilter = intent.getStringExtra("FILE_EXTENSION");
				if (extensionFilter == null) {
					extensionFilter = "";
				}
				typeFilter = intent.getType();
				if (typeFilter == null) {
					typeFilter = "";
				}

			} else if (action.equals("org.openintents.action.PICK_DIRECTORY")) {
				pickMode = CHOICE_MODE_DIRECTORY;
				// When set, the scanner is told to list writable entries only.
				writableOnly = intent.getBooleanExtra("org.openintents.extra.WRITEABLE_ONLY", false);
				filenameInput.setVisibility(View.GONE);
				// The filename field is hidden in this mode, so the pick button takes the full
				// width.
				button.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

			} else if (action.equals("org.openintents.action.MULTI_SELECT")) {
				pickMode = CHOICE_MODE_MULTI;
				directoryChips.setVisibility(View.GONE);
				actionNormalBar.setVisibility(View.GONE);


				Button moveButton = (Button)rootView.findViewById(R.id.button_move);
				ActionClickListener moveListener = new ActionClickListener(1);
				moveListener.owner = this;
				VarHandle.storeStoreFence();
				moveButton.setOnClickListener(moveListener);
				Button copyButton = (Button)rootView.findViewById(R.id.button_copy);
				ActionClickListener copyListener = new ActionClickListener(2);
				copyListener.owner = this;
				VarHandle.storeStoreFence();
				copyButton.setOnClickListener(copyListener);
				Button deleteButton = (Button)rootView.findViewById(R.id.button_delete);
				ActionClickListener deleteListener = new ActionClickListener(3);
				deleteListener.owner = this;
				VarHandle.storeStoreFence();
				deleteButton.setOnClickListener(deleteListener);
				Button compressButton = (Button)rootView.findViewById(R.id.button_compress_zip);
				compressButton.setVisibility(View.GONE);

				checkedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_button_checked);
				uncheckedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_button_unchecked);

				checkIcon = (ImageView)rootView.findViewById(R.id.check_icon_select);
				ActionClickListener checkListener = new ActionClickListener(4);
				checkListener.owner = this;
				VarHandle.storeStoreFence();
				checkIcon.setOnClickListener(checkListener);
			}
		}



		if (pickMode == CHOICE_MODE_DEFAULT) {
			filenameInput.setVisibility(View.GONE);
			button.setVisibility(View.GONE);
		}

		if (pickMode != CHOICE_MODE_MULTI) {
			actionMultiselectBar.setVisibility(View.GONE);
		}

		int set = FileUtils.NONE;
		String dataPath;
		File preset;
		if (data != null && (dataPath = data.getPath()) != null) {
			preset = new File(dataPath);
		} else {
			preset = null;
		}

		if (preset != null) {
			// The intent's location is used only when its parent resolves to an existing
			// directory. A preset that is not a directory also fills the filename field with its
			// name.
			File dir = FileUtils.getParentDir(preset);

			if (dir.isDirectory()) {
				file = dir;
			}

			if (!preset.isDirectory()) {
				filenameInput.setText(preset.getName());
			}
		} else if (pickMode == CHOICE_MODE_FILE
				|| pickMode == CHOICE_MODE_DIRECTORY
				|| (action != null && action.equals("android.intent.action.GET_CONTENT"))) {
			FragmentActivity activity = getActivity();
			int init = PreferenceActivity.INIT_MARKER;
			// Written by openFile after a successful GET_CONTENT pick. It is ignored unless it
			// still exists as a directory.
			final String defaultpath = NzbSetup.getPrefs(activity).getString("defaultpickfilepath", null);
			if (defaultpath != null) {
				File defaultFile = new File(defaultpath);
				if (defaultFile.exists() && defaultFile.isDirectory()) {
					file = defaultFile;
				}
			}
		}

		// Title may be overridden by the intent.
		String title = intent.getStringExtra("org.openintents.extra.TITLE");
		if (title != null) {
			getActivity().setTitle(title);
		}

		// Button text is set by intent.
		String buttonText = intent.getStringExtra("org.openintents.extra.BUTTON_TEXT");
		if (buttonText != null) {
			button.setText(buttonText);
		}


		stepsBack = 0;
		if (null != paramBundle) {
			// The keys must match those written in onSaveInstanceState.
			String currentDirectoryPath = paramBundle.getString("current_directory");
			file = new File(currentDirectoryPath);
			String pathPath = paramBundle.getString("context_file");
			contextFile = new File(pathPath);
			contextText = paramBundle.getString("context_text");
			boolean showTextInput = paramBundle.getBoolean("show_directory_input");
			setDirectoryInputVisible(showTextInput);
			stepsBack = paramBundle.getInt("steps_back");
		}


		// The application context must be NzbLeech.
		String nzbFileDir = ((NzbLeech) (getActivity().getApplicationContext())).cookie;


		SharedPreferences pref= NzbSetup.getPrefs(getActivity());
		boolean movesSDCard =pref.getBoolean("moveSdCardRoot", false);


		if (!nzbFileDir.equals("") && !movesSDCard) {
			file = new File(nzbFileDir);
		} else if (movesSDCard) {
			file = findNzbFolder(file);
		}

		navigateTo(file);

		return rootView;
	}

	@Override
	public final void onDestroyView() {
		// The scan is marked aborted and the reference dropped, so a later refreshList starts a
		// new scanner. Preference changes stop reaching the list that onCreateView registered.
		super.onDestroyView();
		NzbSetup.getPrefs(getActivity()).unregisterOnSharedPreferenceChangeListener(this);

		if (null != scanTask) {
			scanTask.aborted = true;
		}
		scanTask = null;

	}
	
	@Override
	public final void onPrepareOptionsMenu(Menu paramMenu) {


	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem paramMenuItem) {

		SharedPreferences pre = null;
		Intent intent;
		String nzbLeechDir = "";
		File leechDirectory;

		switch (paramMenuItem.getItemId()) {
		case MENU_CREATE_FOLDER:
			// Handle item selection
			getActivity().showDialog(DIALOG_CREATE_FOLDER_FRAGMENT);
			return true;

		case MENU_BOOKMARKS:
			getActivity().showDialog(DIALOG_BOOKMARKS);
			return true;

		// A missing preference leaves the directory unchanged, but the item still counts as
		// handled.
		case MENU_NZBFOLDER: 


			pre = NzbSetup.getPrefs(getActivity());
			nzbLeechDir = pre.getString("nzbDirectory", null);	

			if (nzbLeechDir != null ) {
				leechDirectory = new File(nzbLeechDir);
				navigateTo(leechDirectory);
			}

			return true;

		case MENU_SDROOTFOLDER:	


			// Returns null when there are no storage roots; navigation is then skipped.
			File rootFolder = findNzbFolder(null);

			if (rootFolder != null) {
				navigateTo(rootFolder);}

			return true;

		case MENU_DOWNLOADFOLDER: 

			pre = NzbSetup.getPrefs(getActivity());
			nzbLeechDir = pre.getString("nzbDownloadDirectory", null);	

			if (nzbLeechDir != null) {
				leechDirectory = new File(nzbLeechDir);
				navigateTo(leechDirectory);
			}
			return true;	

		// Opens this screen again in multi-select mode on the current directory. Its result comes
		// back under REQUEST_CODE_MULTI_SELECT.
		case MENU_MULTISELECT: 

				intent = new Intent("org.openintents.action.MULTI_SELECT");
				int set = FileUtils.NONE;
				intent.setData(currentDirectory != null ? Uri
						.fromFile(currentDirectory) : null);
				intent.putExtra("org.openintents.extra.TITLE",
						getString(R.string.multiselect_title));
				startActivityForResult(intent, REQUEST_CODE_MULTI_SELECT);
				return true;

		case MENU_FILTER:
			getActivity().showDialog(DIALOG_FILTER);
			return true;

		case MENU_SETTINGS:
			Intent startPreferencesActivity = new Intent(getActivity(), PreferenceActivity.class);
				startActivity(startPreferencesActivity);
			return true;
			
		// delete() also returns false when there is no .nomedia file, which shows the generic
		// error.
		case MENU_NOMEDIA:
			File nomedia = FileUtils.getChildFile(currentDirectory, ".nomedia");
			if (nomedia.delete()) {
				Toast.makeText(getActivity(), getString(R.string.media_scan_included),
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getActivity(), getString(R.string.error_generic), Toast.LENGTH_LONG).show();
			}
			return true;


		case MENU_MEDIA:
			nomedia = FileUtils.getChildFile(currentDirectory, ".nomedia");
			try {
				// createNewFile returns false when .nomedia already exists.
				if (nomedia.createNewFile()) {
					Toast.makeText(getActivity(), getString(R.string.media_scan_excluded),
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getActivity(), getString(R.string.error_media_scan),
							Toast.LENGTH_LONG).show();
				}
			} catch (IOException ex) {

				Toast.makeText(getActivity(), getString(R.string.error_generic) + ex.getMessage(),
						Toast.LENGTH_LONG).show();
			}
			return true;



		default:
			return false;
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		if (scanTask != null) {
			scanTask.aborted = true;
			scanTask = null;
		}

	}

	@Override
	public final void onResume() {

		super.onResume();


		DirScanner task = scanTask;

		// Clearing refreshing lets the refreshList call below start a new scan.
		this.refreshing = false;
		if (task != null) {
			task.aborted = false;

		}

		recyclerView.requestFocus();
		recyclerView.requestFocusFromTouch();

		recyclerView.clearOnScrollListeners();

		ScrollListener scrollListener = new ScrollListener(1);
		scrollListener.owner = this;
		VarHandle.storeStoreFence();
		recyclerView.addOnScrollListener(scrollListener);

		refreshList();

	}

	@Override
	public final void onSaveInstanceState(Bundle outstate) {
		// Read back in onCreateView. The input's visibility is only true if it was ever created.
		outstate.putString("current_directory", currentDirectory.getAbsolutePath());
		outstate.putString("context_file", contextFile.getAbsolutePath());
		outstate.putString("context_text", contextText);
		boolean directoryInputVisible = this.directoryInputLayout != null &&
				this.directoryInputLayout.getVisibility() == View.VISIBLE;
		outstate.putBoolean("show_directory_input", directoryInputVisible);
		outstate.putInt("steps_back", stepsBack);

	}

	/**
	 * A directory that differs from the current one becomes current and is rescanned, with the old
	 * one kept in previousDirectory. The same directory just closes the typed input. Anything
	 * else, including a nonexistent path, is opened in default and directory modes, fills the
	 * filename field in file mode, and is ignored in multi-select mode.
	 */
	public final void navigateTo(File file) {


		synchronized(NavigationLock.class) {
		}
		if (file.isDirectory()) {
			if (!file.equals(currentDirectory)) {


				previousDirectory = currentDirectory;
				currentDirectory = file;
				refreshList();

			} else {

				setDirectoryInputVisible(false);

			}

		} else {
			if (pickMode == CHOICE_MODE_DEFAULT
					|| pickMode == CHOICE_MODE_DIRECTORY) {
				openFile(file);
			} else if (pickMode == CHOICE_MODE_FILE) {
				filenameInput.setText(file.getName());
			}


		}
	}

	/**
	 * Records the list position before loading so it can be restored. It is 0 when there is no
	 * layout manager yet.
	 */
	public final void startAsyncLoad(File file) {

		scanning = true;

		if (layoutManager != null) {
			scrollPosition = layoutManager.findFirstVisibleItemPosition();
		} else {
			scrollPosition = 0;
		}


		scanningDirectory = file.isDirectory();

		new LoadTask(FileManagerActivity.this ).execute(file);
	}



	/**
	 * Uses the first external storage root, preferring its nzb-leech subfolder when that exists.
	 * Example: root /storage/sd gives /storage/sd/nzb-leech. Without roots the given default is
	 * returned, which may be null.
	 */
	public final File findNzbFolder(File defaultFile) {

		ArrayList arr = StorageUtils.getExternalStorageRoots(getActivity());


		if (arr== null ||arr.get(0) == null ) { 
			return defaultFile;
		}

		File nzbleech = new File(StringHelper.concat(new StringBuilder().append((String)arr.get(0)),File.separator,"nzb-leech"));

		if (nzbleech.exists()) {


			return new File ((String)arr.get(0)+File.separator+"nzb-leech");
		} else {
			return new File ((String)arr.get(0));

		}



	}

	/**
	 * Null until a tree uri has been stored in the "nobackup" preferences.
	 */
	public final Uri getSdCardTreeUri() {
		Context context = getActivity();
		String treeUri = context.getSharedPreferences("nobackup", 0).getString("sdCardTreeUri", null);
		if (treeUri != null) {
			return Uri.parse(treeUri);
		}
		return null;
	}


	public Drawable checkedDrawable;
	public Drawable uncheckedDrawable;
	public ImageView checkIcon;

	public FileEntry [] selectableItems;

	public boolean pendingFlag = false;
	public String overwriteName;
	public String pendingName;
	public String pendingPath;
	public String pendingText = "";

	public int stepsBack;

	/**
	 * Builds the dialog for an id. An unknown id returns null.
	 */
	public final AlertDialog createDialog(int paramInt) {
		AlertDialog mDialog = null;

		switch (paramInt) {
		case DIALOG_CREATE_FOLDER_FRAGMENT: 
			
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			View contentView = inflater.inflate(R.layout.fm_dialog_new_folder, null);

			final EditText nameInput = (EditText) contentView.findViewById(R.id.foldername);
			nameInput.setText("");

			AlertDialog.Builder builder = new AlertDialog.Builder(
					getActivity());
			builder.setTitle(R.string.create_new_folder);
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setView(contentView);
			FileNameDialogListener createListener = new FileNameDialogListener(0);
			createListener.activity = this;
			createListener.nameInput = nameInput;
			VarHandle.storeStoreFence();
			builder.setPositiveButton(android.R.string.ok, createListener);
			builder.setNegativeButton(android.R.string.cancel, null);
			mDialog = builder.create();
			break;

		case DIALOG_FILTER:

			View filterView = LayoutInflater.from(getActivity()).inflate(R.layout.fm_dialog_new_folder, null);
			((TextView) filterView.findViewById(R.id.foldernametext)).setText(R.string.extension);
			EditText extensionInput = (EditText) filterView.findViewById(R.id.foldername);
			extensionInput.setText("");

			AlertDialog.Builder filterBuilder = new AlertDialog.Builder(getActivity());
			filterBuilder.setTitle(R.string.menu_filter);
			filterBuilder.setIcon(android.R.drawable.ic_dialog_alert);
			filterBuilder.setView(filterView);
			FileNameDialogListener filterListener = new FileNameDialogListener(1);
			filterListener.activity = this;
			filterListener.nameInput = extensionInput;
			VarHandle.storeStoreFence();
			filterBuilder.setPositiveButton(android.R.string.ok, filterListener);
			filterBuilder.setNegativeButton(android.R.string.cancel, null);
			mDialog = filterBuilder.create();
			break;

		case DIALOG_CHANGE_EXTENSION: 

			AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
			builder2.setTitle(getString(R.string.change_file_extension));
			ActionListener extensionOkListener = new ActionListener(4);
			extensionOkListener.owner = this;
			VarHandle.storeStoreFence();
			builder2.setPositiveButton(android.R.string.ok, extensionOkListener);
			ActionListener extensionCancelListener = new ActionListener(3);
			extensionCancelListener.owner = this;
			VarHandle.storeStoreFence();
			builder2.setNegativeButton(android.R.string.cancel, extensionCancelListener);
			mDialog = builder2.create();
			break;

		case DIALOG_DELETE_FOLDER_FRAGMENT: 


			String name = contextText;
			AlertDialog.Builder builder3 = new AlertDialog.Builder(
					getActivity());
			builder3.setTitle(getString(R.string.really_delete, name));
			DeleteListener deleteListener = new DeleteListener(0);
			deleteListener.owner = this;
			VarHandle.storeStoreFence();
			builder3.setPositiveButton(android.R.string.ok, 
					deleteListener);
			builder3.setNegativeButton(android.R.string.cancel, 
					new DismissListener(0));
			mDialog = builder3.create();
			break;

		case DIALOG_ASK_OVERWRITE: 

			AlertDialog.Builder builder4 = new AlertDialog.Builder(
					getActivity());
			builder4.setTitle(getString(R.string.warning_overwrite, overwriteName));
			builder4.setIcon(android.R.drawable.ic_dialog_alert);
			ActionListener overwriteOkListener = new ActionListener(2);
			overwriteOkListener.owner = this;
			VarHandle.storeStoreFence();
			builder4.setPositiveButton(android.R.string.ok, 			
					overwriteOkListener);
			ActionListener overwriteCancelListener = new ActionListener(1);
			overwriteCancelListener.owner = this;
			VarHandle.storeStoreFence();
			builder4.setNegativeButton(android.R.string.cancel, overwriteCancelListener);
			mDialog = builder4.create();

			break;

		case DIALOG_DETAILS: 


			LayoutInflater inflater2 = LayoutInflater.from(getActivity());

			View view2 = inflater2.inflate(R.layout.fm_dialog_details, null);

			AlertDialog.Builder builder5 = new AlertDialog.Builder(
					getActivity());
			builder5.setTitle(contextText);
			builder5.setIcon(detailsIcon);
			builder5.setView(view2);

			mDialog = builder5.create();
			break;

		case DIALOG_BOOKMARKS: 

			// A managed cursor is tied to the activity's lifecycle. The same cursor feeds the list
			// labels and the click listener, so a click refers to the row shown.
			Cursor bookmarks = getActivity().managedQuery(BookmarkProvider.uri,
					new String [] {"_id", "name", "path"}
					, null, null, null);

			AlertDialog.Builder builder6 = new AlertDialog.Builder(getActivity());
			builder6.setTitle(R.string.bookmarks);
			BookmarkListener bookmarkListener = new BookmarkListener(0);
			bookmarkListener.owner = this;
			bookmarkListener.cursor = bookmarks;
			VarHandle.storeStoreFence();
			builder6.setCursor(bookmarks, bookmarkListener, "name");
			mDialog = builder6.create();

			break;

		case DIALOG_ASK_DELETE: 

			// Counts selected entries and keeps the last selected name. Exactly one selection
			// names that file. Any other count, including 0, uses the plural message with the
			// number.
			int numSelected = 0;
			String item = null;
			for (FileEntry e: selectableItems) {
				if (e.selected) {
					item = e.name;
					numSelected = 1 + numSelected;
				}
			}
			String message;
			if (numSelected == 1) {
				message = getString(R.string.really_delete, item);
			} else {
				message = getString(R.string.really_delete_multiselect, Integer.valueOf(numSelected));
			}

			AlertDialog.Builder builder7 = (new AlertDialog.Builder(getActivity()));
			builder7.setTitle(message);
			builder7.setIcon(android.R.drawable.ic_dialog_alert);
			ActionListener multiDeleteListener = new ActionListener(0);
			multiDeleteListener.owner = this;
			VarHandle.storeStoreFence();
			builder7.setPositiveButton(android.R.string.ok,
					multiDeleteListener);
			builder7.setNegativeButton(android.R.string.cancel, null);
			mDialog = builder7.create();
			break;
		}

		return mDialog;
	}


	/**
	 * Resets the back history before navigating. Without all-files access a snackbar asks for it.
	 */
	public final void openDirectoryWithAccessCheck(File parentDir) {
		stepsBack = 0;

		this.directoryStack.clear();
		this.navigateTo(parentDir);
		if (!Environment.isExternalStorageManager() && (!Environment.isExternalStorageManager())) {
			Snackbar snackbar = Snackbar.make(rootView, "Nzb Leech needs all files access", 0);
			
			SnackbarActionListener actionListener=new SnackbarActionListener(2);
			actionListener.owner=this;
			VarHandle.storeStoreFence();
			snackbar.setAction(R.string.main_settings_action, actionListener);
			snackbar.show();
		}
	}

	/**
	 * Renames file to file2. Plain File.renameTo is tried first. For a directory, when that fails,
	 * the target does not exist and a tree uri is given, the document provider path is used.
	 * Same-parent renames go through DocumentsContract; anything else becomes copy-then-delete of
	 * the direct children. A toast reports the outcome only while the fragment is attached.
	 */
	public final void renameFile(File file, File file2, Context context, Uri uri) {
		boolean success = false;
		if (file.isDirectory()) {
			int flags = StorageUtils.DEFAULT_FLAGS;
			if (file.renameTo(file2)) {
				success = true;
			} else if (!file2.exists() && uri != null) {
				// Same parent: try a rename through the document provider first
				if (file.getParent().equals(file2.getParent())) {
					Evaluator2 document = StorageUtils.findOrCreateDocumentFile(file, true, context, uri);
					if (document != null) {
						try {
							Uri renamedUri = DocumentsContract.renameDocument(((Context) document.context)
									.getContentResolver(), (Uri) document.uri, file2.getName());
							if (renamedUri != null) {
								document.uri = renamedUri;
								success = true;
							}
						} catch (Exception e) {
						}
					}
				}
				// Runs when the provider rename was not possible or failed. Originals are deleted
				// only after every child has copied, so a failure part way leaves the source
				// complete.
				if (!success) {
					// Otherwise copy every child into the target directory and delete the originals
					boolean targetIsDirectory;
					// The target counts as usable if it already is a directory, if mkdir creates
					// it, or if the provider can find or create it and its query returns at least
					// one row.
					if (file2.exists()) {
						targetIsDirectory = file2.isDirectory();
					} else if (file2.mkdir()) {
						targetIsDirectory = true;
					} else {
						targetIsDirectory = false;
						Evaluator2 document = StorageUtils.findOrCreateDocumentFile(file2, true, context, uri);
						if (document != null) {
							Cursor cursor = null;
							try {
								cursor = ((Context) document.context).getContentResolver().query((Uri) document.uri,
										new String[]{"document_id"}, null, null, null);
								targetIsDirectory = cursor.getCount() > 0;
							} catch (Exception e) {
								Log.w("DocumentFile", "Failed query: " + e);
							} finally {
								StorageUtils.closeQuietly(cursor);
							}
						}
					}
					if (targetIsDirectory) {
						File[] files = file.listFiles();
						if (files == null) {
							success = true;
						} else {
							boolean copied = true;
							for (File child : files) {
								File target = new File(file2, child.getName());
								FileInputStream in = null;
								OutputStream out = null;
								FileChannel inChannel = null;
								FileChannel outChannel = null;
								try {
									in = new FileInputStream(child);
									// Opening in append mode tests writability without truncating
									// existing content. A file created only by this probe is
									// deleted again, so the next step sees the target as it was.
									// FileNotFoundException here leaves writable false, which
									// routes the copy through the document provider.
									boolean existed = target.exists();
									boolean writable = false;
									try {
										FileOutputStream probe = new FileOutputStream(target, true);
										try {
											probe.close();
										} catch (IOException e) {
										}
										writable = target.canWrite();
										if (!existed) {
											target.delete();
										}
									} catch (FileNotFoundException e) {
									}
									if (writable) {
										FileOutputStream fileOut = new FileOutputStream(target);
										out = fileOut;
										inChannel = in.getChannel();
										outChannel = fileOut.getChannel();
										// Direct channel copy of the whole source length when the
										// target is writable as a plain file; one call may move
										// only part of it, so it repeats until all is copied.
										long copiedBytes = 0L;
										while (copiedBytes < inChannel.size()) {
											copiedBytes += inChannel.transferTo(copiedBytes, inChannel.size() - copiedBytes, outChannel);
										}
									} else {
										Evaluator2 document = StorageUtils.findOrCreateDocumentFile(target, false, context, uri);
										if (document == null) {
											copied = false;
										} else {
											out = context.getContentResolver().openOutputStream((Uri) document.uri);
											if (out != null) {
												// Provider copy in 4096-byte chunks until read
												// returns -1. A null stream from the resolver writes
												// nothing and still counts as copied.
												byte[] buffer = new byte[4096];
												int read;
												while ((read = in.read(buffer)) != -1) {
													out.write(buffer, 0, read);
												}
											}
										}
									}
								} catch (Exception e) {
									Log.e("yq", "Error when copying file from " + child.getAbsolutePath() + " to "
											+ target.getAbsolutePath(), e);
									copied = false;
								} finally {
									if (in != null) {
										try {
											in.close();
										} catch (Exception e) {
										}
									}
									if (out != null) {
										try {
											out.close();
										} catch (Exception e) {
										}
									}
									if (inChannel != null) {
										try {
											inChannel.close();
										} catch (Exception e) {
										}
									}
									if (outChannel != null) {
										try {
											outChannel.close();
										} catch (Exception e) {
										}
									}
								}
								// Stops at the first failed child, so later children are neither
								// copied nor deleted.
								if (!copied) {
									break;
								}
							}
							// Deletion also stops at the first failure, and that failure marks the
							// whole rename as failed.
							if (copied) {
								success = true;
								for (File child : files) {
									if (!StorageUtils.deleteFileOrDocument(child, context, uri)) {
										success = false;
										break;
									}
								}
							}
						}
					}
				}
			}
		} else {
			success = file.renameTo(file2);
			// DocumentsContract.renameDocument only changes the display name in place. That is why
			// the provider fallback is limited to targets in the same parent directory.
			if (!success && uri != null && file.getParent().equals(file2.getParent())) {
				Evaluator2 document = StorageUtils.findOrCreateDocumentFile(file, false, context, uri);
				if (document != null) {
					try {
						Uri renamedUri = DocumentsContract.renameDocument(((Context) document.context)
								.getContentResolver(), (Uri) document.uri, file2.getName());
						if (renamedUri != null) {
							document.uri = renamedUri;
							success = true;
						}
					} catch (Exception e) {
					}
				}
			}
		}

		int message;
		if (success) {
			refreshList();
			message = file2.isDirectory() ? R.string.folder_renamed : R.string.file_renamed;
		} else {
			message = file2.isDirectory() ? R.string.error_renaming_folder : R.string.error_renaming_file;
		}

		if ( getActivity()!=null) { 

			Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		}


	}

	/**
	 * Does nothing when the native library failed to load.
	 */
	public final void hideKeyboard(IBinder token) {


		if (libraryLoaded == true) {	 
			int marker = NativeLoader.marker;
			InputMethodManager inputManager = (InputMethodManager)getActivity().
					getSystemService(Context.INPUT_METHOD_SERVICE);		
			inputManager.hideSoftInputFromWindow(token, 0);
		}


	}


	/**
	 * Opens a file according to its suffix, lowercased with Locale.ENGLISH so the match does not
	 * depend on the device language. The order is .nzb, then .nfo/.txt/.log, then archives, then
	 * .par2, then a generic viewer. A missing file only shows a toast.
	 */
	public final void openFile(File file) {


		if (!file.exists()) {
			Toast.makeText(getActivity(), R.string.error_file_does_not_exists, Toast.LENGTH_SHORT).show();
			return;
		}


		if (file.toString().toLowerCase(Locale.ENGLISH).endsWith(".nzb")) {
			FragmentManager fm = getActivity().getSupportFragmentManager();
			String fileName = file.toString();

			FragmentTabsPager.DownloadConfirmFragment dcf = new FragmentTabsPager.DownloadConfirmFragment();
			Bundle bld = new Bundle();
			bld.putString("fileName", fileName);
			bld.putString("analyticsPage", "FileTab");
			dcf.setArguments(bld);
			// show() throws IllegalStateException once the activity state has been saved. The
			// dialog is then dropped and only a warning is logged.
			try {
				dcf.show(fm,"dN");
			}catch (IllegalStateException ex) {


				Log.w("IllegalStateException","couldnt display dialoge");


			}
			return;



		}	

		if ((!file.toString().toLowerCase(Locale.ENGLISH).endsWith(".nfo"))
				&& (!file.toString().toLowerCase(Locale.ENGLISH).endsWith(".txt"))
				&& (!file.toString().toLowerCase(Locale.ENGLISH).endsWith(".log"))
				) {



			if ((file.toString().toLowerCase(Locale.ENGLISH).endsWith(".zip"))
					|| (file.toString().toLowerCase(Locale.ENGLISH).endsWith(".rar"))
					|| (file.toString().toLowerCase(Locale.ENGLISH).endsWith(".7z"))
					||	(ArchiveNameCheck.isArchive(file.toString()))
					) {


				
				// Archives, par2 files and text files open only for premium users, or while the
				// trial has not expired. Otherwise the trial dialog is shown instead.
				if( PremiumCheck.fullVersion == false && (	FileUtils2.isTrialOver( NzbSetup.getPrefs(getContext())) == true) )  {
					
					showTrialDialog ("Sorry, this feature is a trial that expired.  \n\nUpgrade to donate version." );

				} else {


					Intent intent = new Intent(getActivity(), UnrarActivity.class);
					intent.putExtra("archiveFile", file.toString());
					getActivity().startActivity(intent);
					synchronized(NavigationLock.class) {
					}
				}


			} else {

				if (file.toString().toLowerCase(Locale.ENGLISH).endsWith(".par2")) {
					if( PremiumCheck.fullVersion == false && (	FileUtils2.isTrialOver( NzbSetup.getPrefs(getContext())) == true) )  {

						showTrialDialog ("Sorry, this feature is a trial that expired.  \n\nUpgrade to donate version." );

					} else {


						Intent intent = new Intent(getActivity(), ParActivity.class);
						intent.putExtra("par2File", file.toString());
						getActivity().startActivity(intent);
						synchronized(NavigationLock.class) {
						}
					} 


				} else {

					Intent intent = new Intent(Intent.ACTION_VIEW);
					int set = FileUtils.NONE;
					intent.setDataAndType(Uri.fromFile(file),
							mimeResolver.getMimeType(
							file.getName()));
					Intent intent2 = getActivity().getIntent();

					if (intent2 != null && intent2.getAction() != null
							&& intent2.getAction().equals("android.intent.action.GET_CONTENT")) {
						FragmentActivity activity = getActivity();
						String absolutePath = FileUtils.getParentDir(file)
								.getAbsolutePath();
						int init = PreferenceActivity.INIT_MARKER;
						SharedPreferences.Editor editor = NzbSetup.getPrefs(activity).edit();
						editor.putString("defaultpickfilepath", absolutePath);
						editor.commit();
						intent.setData(Uri.parse("content://org.openintents.filemanager" + file));
						getActivity().setResult(-1, intent);
						getActivity().finish();
						return;
					}

					// Text after the last dot. With no dot, lastIndexOf gives -1, so the whole
					// name is used, for example "readme" stays "readme". For "a.tar.gz" the result
					// is "gz".
					int keyStart = file.getName().lastIndexOf(".");
					String extension = file.getName().substring(keyStart + 1);

					String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

					Intent startIntent = new Intent();
					try {
						startIntent.setAction(android.content.Intent.ACTION_VIEW);
						startIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						// The file is shared through a provider authority made from the package
						// name, and the viewer gets read permission on that uri.
						Uri imageUri = FileProvider.getUriForFile(getContext(),
								getContext().getApplicationContext().getPackageName() + ".sic.nzb.app.provider", file);
						startIntent.setDataAndType(imageUri ,mime);

						startActivityForResult(startIntent, REQUEST_CODE_VIEW_FILE);
						return;	


					} catch (ActivityNotFoundException e) {
					}

					// If we got this far, we failed to open it.
					Toast.makeText(getContext(), "No activity found to open this attachment.", Toast.LENGTH_LONG).show();

					try {
						startActivity(startIntent);  

					} catch (android.content.ActivityNotFoundException e) {
						Toast.makeText(getActivity(), R.string.application_not_available, Toast.LENGTH_SHORT).show();

					}
				}
			}
		}else {



				if( PremiumCheck.fullVersion == false && (	FileUtils2.isTrialOver( NzbSetup.getPrefs(getActivity())) == true) )  {

					showTrialDialog ("Sorry, this feature is a trial that expired.  \n\nUpgrade to donate version or continue to use a browser to download NZB files");


				} else {


					Intent intent = new Intent(getActivity(), FullscreenNfoActivity.class);
					intent.putExtra("nfoFile", file.toString());
					getActivity().startActivity(intent);
					synchronized(NavigationLock.class) {

					}
				}
				return;	
			}
	}

	/**
	 * Shows the current path either as text in the directory input, when that is visible, or as
	 * clickable chips. Chips begin with a root "/" chip. Empty segments from the leading slash or
	 * doubled slashes are skipped.
	 */
	public final void updatePathChips(){
		if ((this.directoryInputLayout != null) &&
				(this.directoryInputLayout.getVisibility() == View.VISIBLE)) {
			String path = this.currentDirectory.getAbsolutePath();
			this.directoryInput.setText(path);
			this.directoryInput.setSelection(path.length());
		} else {
			if (null != this.directoryChips) {
				String currentDirectoryPath = this.currentDirectory.getAbsolutePath();
				String[] segments = currentDirectoryPath.split("/");
				this.directoryChips.removeAllViews();
				ArrayList parts = new ArrayList();
				File root = new File("/");
				parts.add(new PathSegment(root, "/"));
				
				String currentPath = "";
				for (int idx = 1; idx < segments.length; idx += 1) {
					String part = segments[idx];
					if ((part != null) && (false == part.isEmpty())) {
						currentPath = currentPath + "/" + segments[idx];
						// Only an exact match with the stored sdCardPath gets the "SDCARD" label;
						// a deeper path gets its own segment names after it.
						if (currentPath.equals(this.sdCardPath)) {
							File sdcard = new File(this.sdCardPath);
							parts.add(new PathSegment(sdcard, "SDCARD"));
						} else{
							String partname = segments[idx];
							File currentfile = new File(currentPath);
							parts.add(new PathSegment(currentfile, partname));
						}
					}
				}
				
				ArrayList hiddenPath;
				// Up to 6 chips are shown as they are. Longer paths keep the first 2 and the last
				// 2, with an ellipsis chip between them. Example: 8 segments show 0, 1, "…", 6, 7.
				// Segments 2 to 5 go to the ellipsis chip's listener.
				if (parts.size() <= 6) {
					hiddenPath = new ArrayList();
				} else {
					ArrayList displayPath = new ArrayList();
					hiddenPath = new ArrayList();
					int headCnt = Math.min(2, parts.size());
					int tailCnt = Math.min(2, Math.max(0, parts.size() - headCnt));
					int from = headCnt;
					int to = Math.max(from, parts.size() - tailCnt);
					displayPath.addAll(parts.subList(0, headCnt));
					hiddenPath.addAll(parts.subList(from, to));
					PathSegment ellipsisSegment = new PathSegment();
					ellipsisSegment.label = "\u2026";
					ellipsisSegment.file = null;
					ellipsisSegment.ellipsis = true;
					VarHandle.storeStoreFence();
					displayPath.add(ellipsisSegment);
					displayPath.addAll(parts.subList(to, parts.size()));
					parts = displayPath;
				}
	
				for (Object part: parts) {
					PathSegment component = (PathSegment) part;
					Chip chip = new Chip(getContext(), null, 0);
					chip.setText(component.label);
					chip.setCheckable(false);
					chip.setClickable(true);
					chip.setSingleLine(true);
					chip.setEllipsize(TextUtils.TruncateAt.END);
	
					if (component.ellipsis) {
						ClickListener listener = new ClickListener(1);
						listener.owner = this;
						listener.payload = hiddenPath;
						VarHandle.storeStoreFence();
						chip.setOnClickListener(listener);
					} else {
						ClickListener listener2 = new ClickListener(2);
						listener2.owner = this;
						listener2.payload = component;
						VarHandle.storeStoreFence();
						chip.setOnClickListener(listener2);
					}
	
					this.directoryChips.addView(chip);
				}
			}
		}
	}


	/**
	 * Starts a background scan of currentDirectory, unless a refresh is already marked or the
	 * previous scanner is still running. Once refreshing is set, further calls do nothing until it
	 * is cleared; onResume clears it. All four entry lists and the adapter are emptied before the
	 * new scan starts, so entries from the previous directory are not shown during it.
	 */
	public final void refreshList() {
		Log.i(getClass().getSimpleName(), "refreshList called. deciding to run.");

		if ((!this.refreshing)) {

			DirScanner scan = scanTask;
			if ((scan == null) || (false == scan.running)) {
				this.refreshing = true;
				// Picking a directory has no use for files, so the scanner is told to skip them.
				boolean skipScanningFiles = (pickMode == CHOICE_MODE_DIRECTORY);
				if (scan != null) {
					scan.aborted = true;
				}
		
				allEntries.clear();
				directoryList.clear();
				fileList.clear();
				otherList.clear();
		
				getActivity().setProgressBarIndeterminateVisibility(true);
				emptyText.setVisibility(View.GONE);
				if (null != emptyView) {
					emptyView.setVisibility(View.VISIBLE);
				}
				scanProgress.setVisibility(View.GONE);
		
				if (null != fileAdapter) {
					fileAdapter.submitList(new ArrayList<>());
				}
		
				DirScanner scanner = new DirScanner("Directory Scanner");
				scanner.running = false;
				// Every scanner field is assigned before start(), and Thread.start makes these
				// writes visible to the scanning thread.
				scanner.directory = currentDirectory;
				scanner.context = getActivity();
				scanner.handler = scanListener;
				scanner.iconResolver = mimeResolver;
				scanner.extensionFilter = extensionFilter;
				scanner.mimeFilter = typeFilter;
				scanner.parentPath = sdCardPath;
				scanner.writableOnly = writableOnly;
				scanner.skipFiles = skipScanningFiles;
				VarHandle.storeStoreFence();
				scanTask = scanner;
				scanner.start();
			}
		}
	}

	public final void showTrialDialog(String message) {
		AlertDialog.Builder builder3 = (new AlertDialog.Builder(getActivity()));
		builder3.setMessage(message);
		ActionListener donateListener = new ActionListener(5);
		donateListener.owner = this;
		VarHandle.storeStoreFence();
		builder3.setPositiveButton(R.string.Donate, donateListener);
		builder3.setNegativeButton(R.string.Later, new LaterListener());
		builder3.create();

		builder3.show();
	}


	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if ("displayhiddenfiles".equals(key)) {
			refreshList();
		}
		if ("sortby".equals(key)) {
			refreshList();
		}
		if ("ascending".equals(key)) {
			refreshList();
		}
	}

	/**
	 * The directory input is wired up the first time it is shown, so hiding it before then creates
	 * nothing. Input and chips are never visible together.
	 */
	public final void setDirectoryInputVisible(boolean visible) {
		if ((visible) && (this.directoryInputLayout == null)) {
			this.directoryInputLayout = (LinearLayout) rootView.findViewById (R.id.directory_input);
			this.directoryInput = (EditText)rootView.findViewById (R.id.directory_text);
			DirectoryKeyListener keyListener = new DirectoryKeyListener(0);
			keyListener.owner = this;
			VarHandle.storeStoreFence();
			this.directoryInput.setOnKeyListener(keyListener);

			Button pickButton = (Button) rootView.findViewById(R.id.button_directory_pick);
			ActionClickListener onClickListener;
			onClickListener = new ActionClickListener(5);
			onClickListener.owner = this;
			VarHandle.storeStoreFence();
			pickButton.setOnClickListener(onClickListener);
		}

		if (this.directoryInputLayout != null) {
			this.directoryInputLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
			this.directoryChips.setVisibility(visible ? View.GONE : View.VISIBLE);
		}
		updatePathChips();

	}

	/**
	 * Requires an attached activity and a non-null contextFile. The name is preselected up to its
	 * last dot. Example: "movie.part1.rar" selects "movie.part1". A dotIndex of 0, as in
	 * ".nomedia", selects the whole name.
	 */
	public final void showRenameDialog() {
		if (null == getActivity()) { 
			return; 
		}
		if (getContext() == null) {
			return;
		}

		if (null == contextFile) {

			return; 

		}

		View contentView = LayoutInflater.from(getActivity())
				.inflate(R.layout.fm_dialog_new_folder, null);

		final EditText nameInput = (EditText) contentView
				.findViewById(R.id.foldername);

		String startName = contextFile.getName();
		nameInput.setText(startName);

		TextView nameText = (TextView) contentView
				.findViewById(R.id.foldernametext);
		nameText.setText(contextFile.isDirectory() ? R.string.folder_name
				: R.string.file_name);

		int dotIndex = startName.lastIndexOf(".");

		nameInput.setSelection(0, dotIndex > 0 ? dotIndex : startName.length());

		AlertDialog.Builder builder = new AlertDialog.Builder(
				getActivity());
		builder.setView(contentView);
		builder.setIcon(detailsIcon);
		ClickHandler renameListener = new ClickHandler(3);
		renameListener.owner = this;
		renameListener.payload = nameInput;
		VarHandle.storeStoreFence();
		builder.setPositiveButton(android.R.string.ok, renameListener);
		builder.setNegativeButton(android.R.string.cancel, null);

		builder.show();
	}

	
	/**
	 * stepsBack never drops below 0. At the root getParent is null, so nothing is pushed and the
	 * directory does not change.
	 */
	public final void navigateUp() {

		if (stepsBack > 0) {
			stepsBack--;
		}

		String parentDir = currentDirectory.getParent();
		if (parentDir != null) {
			directoryStack.push(currentDirectory);
			this.navigateTo(currentDirectory.getParentFile());
		}
	}
	

}
