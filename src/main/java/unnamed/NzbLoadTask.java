/*
 * Loads one NZB file on a background thread and hands the parsed record to the UI and to a
 * Messenger. doInBackground picks the file at fileIndex and parses it with NzbParser; on success
 * it publishes the record, which onProgressUpdate attaches to the layout and stores on the
 * application. Failures set errorMessage and are sent as a status message with what 3.
 * onPostExecute then reports completion with what 0 and arg1 set to 1 or -1, saving a success in
 * NzbStore. app.mode becomes 4 when the task is built and 5 after a successful load.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.invoke.VarHandle;

import org.xmlpull.v1.XmlPullParserException;

import com.google.android.material.snackbar.Snackbar;

import sic.nzb.app.NzbLeech;
import sic.nzb.app.R;

public final class NzbLoadTask extends AsyncTask {

	public final boolean lenient;
	public final boolean singleFile;
	public final int fileIndex;
	public final LinearLayout linearLayout;
	public final Messenger messenger;
	public final NzbLeech app;
	public String errorMessage;


	public NzbLoadTask(LinearLayout linearLayout, Messenger messenger, int nzbIndex, boolean lenient, boolean singleFile) {
		this.linearLayout = linearLayout;
		this.messenger = messenger;
		this.app = (NzbLeech)linearLayout.getContext().getApplicationContext();
		this.app.mode = 4;

		this.lenient = lenient;
		this.singleFile = singleFile;
		this.fileIndex = nzbIndex;
	}

	/**
	 * Sends the text under the key "myMessage" with what 3; without a messenger it sets app.mode
	 * to 6 instead. A RemoteException is only logged.
	 */
	public final void sendStatus(String text) {
		try {
			Message message = Message.obtain();
			message.what = 3;
			Bundle bundle = new Bundle();
			bundle.putString("myMessage", text);
			message.setData(bundle);

			if (messenger != null) {
				messenger.send(message);
			}
			else {
				app.mode = 6;
			}
		} catch (RemoteException e) {
			Log.w(NzbLoadTask.class.getName(), "Exception sending message", e);
		}
	}

	@Override
	public final Object doInBackground(Object[] params) {
		final File[] files = (File[])params;
		// With no files, a null publish makes onProgressUpdate show errorMessage in a Snackbar.
		if (files == null || files.length == 0) {
			this.errorMessage = app.getString(R.string.load_nzb_not_found);
			publishProgress((RecordIndex[]) null);
			return null;
		}

		RecordIndex[] newRecords = null;
		int nzbIndex = fileIndex;

		// An out-of-range index falls back to the first file, so index 3 with 2 files loads file
		// 0.
		if (nzbIndex < 0 || nzbIndex >= files.length) {
			Log.w(NzbLoadTask.class.getName(), "Index " + nzbIndex + " out of bounds for files array of length " + files.length + ". Defaulting to 0.");
			nzbIndex = 0;
		}

		File nzbFile = files[nzbIndex];
		// Extension filtering applies only to lenient loads that are not single-file.
		boolean filterByExtension = !singleFile && lenient;

		NzbParser parser = new NzbParser();
		// The parser starts from a fresh record and empty segment, group and tag text.
		parser.nzb = new RecordIndex();
		parser.segmentBytes = 0;
		parser.segmentNumber = 0;
		parser.segmentText = "";
		parser.groupText = "";
		parser.currentTag = "";
		parser.filterByExtension = filterByExtension;
		VarHandle.storeStoreFence();
		FileInputStream nzbInputStream = null;
		RecordIndex record;
		try {
			nzbInputStream = new FileInputStream(nzbFile);
			record = parser.parse(nzbInputStream);
			record.label = nzbFile.getName().trim();
			record.lastKey = nzbFile.getAbsolutePath();
			record.sortAndFilter(true);
			record.parseName(nzbFile.getName());
		} catch (IOException | XmlPullParserException e) {
			Log.e("yq", "Could not parse " + nzbFile + " :  " + e.getMessage());
			record = null;
		} finally {
			// The stream is closed even after a failure, and an error while closing is only
			// logged.
			if (nzbInputStream != null) {
				try {
					nzbInputStream.close();
				} catch (IOException e) {
					Log.e("yq", e.getMessage(), e);
				}
			}
		}

		// Null and empty records are reported through sendStatus and are not published, so
		// newRecords stays null and onPostExecute reports failure.
		if (record == null) {
			synchronized (ParcelWriter.class) {}
			this.errorMessage = app.getString(R.string.corrupt_nzb) + ": '" + nzbFile.getName() + "'.  " + app.getString(R.string.corrupt_nzb_suggestion);
			sendStatus(this.errorMessage);
		}

		else if (record.items.isEmpty()) {
			synchronized (ParcelWriter.class) {}
			this.errorMessage = "'" + nzbFile.getName() + "' " + app.getString(R.string.nzb_nothing_to_download);
			sendStatus(this.errorMessage);
		}

		else {newRecords = new RecordIndex[] {record};}
		if (newRecords != null) {
			publishProgress(newRecords);
		}
		return newRecords;
	}

	@Override
	public final void onPostExecute(Object result) {
		// On success, NzbStore is reset and then given the new records under its class lock.
		RecordIndex[] parseResult = (RecordIndex[])result;
		Message message = Message.obtain();
		try {
			message.what = 0;
			if (parseResult != null) {
				message.arg1 = 1;
				NzbStore.reset();
				synchronized (NzbStore.class) {
					NzbStore.pending = parseResult;
					NzbStore.startIndex = NzbStore.startIndex;
				}
				this.app.mode = 5;
			} else {
				message.arg1 = -1;
			}
			if (this.messenger != null) {
				this.messenger.send(message);
			}
		} catch (RemoteException e) {
			Log.w(NzbLoadTask.class.getName(), "Exception sending message", e);
		}
	}

	@Override
	public final void onProgressUpdate(Object[] values) {
		RecordIndex[] parseResult = (RecordIndex[])values;
		// Null values mean failure; the Snackbar is shown only while the layout has a context.
		if (parseResult == null) {
			if (linearLayout != null && linearLayout.getContext() != null) {
				Snackbar.make(linearLayout, this.errorMessage, Snackbar.LENGTH_LONG).show();
			}
			return;
		}

		// Remove the single view shown before an NZB was loaded.
		if (linearLayout.getChildCount() == 1) {
			linearLayout.removeViewAt(0);
		}

		NzbSetup.getPrefs(linearLayout.getContext().getApplicationContext());
		// The records are attached to the layout as views, and the same array is stored as the
		// application's loadedRecords.
		FileUtils2.attachRecords(parseResult, linearLayout);
		//Set global variables.
		((NzbLeech)linearLayout.getContext().getApplicationContext()).loadedRecords = parseResult;
	}
}
