/*
 * Lists one directory on a background thread and hands the result to a handler. run reads the
 * entries and filters them by hidden state, writability, extension and MIME type. It sorts
 * directories and files by the sortby and ascending preferences, then picks and shrinks an icon
 * for each file. It posts a DirectoryListing in message 500 and progress in message 501. The
 * public fields must be set before start; setting aborted stops the scan without a result message.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Message;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.openintents.filemanager.util.FileUtils;

import sic.nzb.app.R;

/*
 * This runnable runs a directory scan and message back to the handler
 * when it's done.
 */
public final class DirScanner extends Thread {

	static {
		// Looks up Formatter.formatFileSize reflectively; the result is discarded and any
		// exception ignored.
		try {
			Class.forName("android.text.format.Formatter").getMethod("formatFileSize", new Class[] {
					Context.class, Long.TYPE });
		} catch (Exception ignored) {
		}
	}

	/**
	 * Source of drawables, preferences, resources and the package manager; set before start and
	 * nulled when run ends.
	 */
	public FragmentActivity context;

	/** Directory that is listed apart, with the SD card icon. */
	public String parentPath;

	// ------------ SCANNING PARAMETERS

	/** Only show writable directories? */
	public boolean writableOnly;

	/**
	 * When true, no regular file is listed; directories and the parentPath entry still are.
	 */
	public boolean skipFiles;

	/**
	 * Compared case-insensitively with each file's extension from FileUtils.getExtension.
	 */
	public String extensionFilter;

	public String mimeFilter;

	/** The directory we're supposed to scan */
	public File directory;

	/**
	 * Maps file names to MIME types for both filtering and icon choice; its mimeIcons table gives
	 * fallback drawable resources.
	 */
	public MimeTypeResolver iconResolver;

	/** Handler when thread done scanning. */
	public DownloadMessageHandler handler;

	/** Used to measure scan time. */
	public long startTime;

	/** If the thread was aborted before completion. */
	public boolean aborted;

	/** If this thread is still running. */
	public boolean running;

	public DirScanner(String name) {
		super(name);
	}

	@Override
	public final void run() {
		String mimeType = mimeFilter;
		boolean hasNoMedia = false;
		String ext = extensionFilter;
		running = true;

		File dir = directory;
		Log.v("OIFM_DirScanner", "Scanning directory " + dir);

		// listFiles gives null for an unreadable directory; that case is treated as empty and
		// still yields an empty listing.
		File[] files = dir.listFiles();
		// An abort at this point sends no message at all.
		if (aborted) {
			Log.v("OIFM_DirScanner", "Scan aborted");
			context = null;
			iconResolver = null;
			handler = null;
			running = false;
			return;
		}

		int filesCount = 0;
		if (files == null) {
			Log.v("OIFM_DirScanner", "Returned null - inaccessible directory?");
		} else {
			filesCount = files.length;
		}

		String currName;
		startTime = SystemClock.uptimeMillis();

		Log.v("OIFM_DirScanner", "Counting files... (total count=" + filesCount + ")");

		// Use initial sizes to avoid waste
		ArrayList<FileEntry> dirs = new ArrayList<>(filesCount);
		ArrayList<File> dirFiles = new ArrayList<>(filesCount);
		ArrayList<FileEntry> entries = new ArrayList<>(filesCount);
		ArrayList<File> entryFiles = new ArrayList<>(filesCount);
		ArrayList<FileEntry> parentEntries = new ArrayList<>(3);

		Drawable sdcardIcon = ContextCompat.getDrawable(context,
				R.drawable.ic_launcher_sdcard);
		Drawable dirIcon = ContextCompat.getDrawable(context, R.drawable.ic_folder_white_24dp);
		Drawable unknownIcon = ContextCompat.getDrawable(context, R.drawable.icon_file_unknown);

		int filesDone = 0;

		// Hidden entries are shown unless this preference is turned off.
		boolean showHiddenFiles = NzbSetup.getPrefs(this.context)
				.getBoolean("displayhiddenfiles", true);

		if (files != null) {
			for (File file : files) {
				if (aborted) {
					Log.v("OIFM_DirScanner", "Scan aborted while checking files");
					context = null;
					iconResolver = null;
					handler = null;
					running = false;
					return;
				}

				// update progress?
				filesDone++;
				// Checked every 50 entries and sent only once a second has passed. For example,
				// with 2000 entries and 1.2 s elapsed at entry 150, message 501 carries 150 and
				// 2000. The count includes entries that are skipped later.
				if (filesDone % 50 == 0) {
					if (SystemClock.uptimeMillis() - startTime >= 1000) {
						Message msg = handler.obtainMessage(501);
						msg.arg1 = filesDone;
						msg.arg2 = filesCount;
						msg.sendToTarget();
					}
				}

				// Should we skip this file?
				if (!showHiddenFiles && file.isHidden()) {
					continue;
				}

				if (file.isDirectory()) {
					// The parentPath directory goes to its own list with the SD card icon and
					// bypasses the writable filter and sorting.
					if (file.getAbsolutePath().equals(parentPath)) {
						currName = file.getName();
						FileEntry entry = new FileEntry(currName, "", sdcardIcon);
						parentEntries.add(entry);
					} else {
						if (writableOnly && !file.canWrite()) {
							continue;
						}
						dirFiles.add(file);
					}
				} else {

					currName = file.getName();

					if (!hasNoMedia && currName.equalsIgnoreCase(".nomedia")) {
						hasNoMedia = true;
					}

					String mimeTypeToCheck = iconResolver.getMimeType(currName);

					boolean extMatches = FileUtils.getExtension(currName)
							.equalsIgnoreCase(ext) || ext == "";
					boolean typeMatches = mimeType != null
							&& (mimeTypeToCheck.contentEquals(mimeType)
									|| mimeType.contentEquals("*/*") || ext == null);

					if (skipFiles == false && (extMatches || typeMatches)) {
						entryFiles.add(file);
					}
				}
			}
		}

		Log.v("OIFM_DirScanner", "Sorting results...");

		// Do the sorting
		int sortBy = Integer.parseInt(NzbSetup.getPrefs(
				this.context).getString("sortby", "1"));
		boolean ascending = NzbSetup.getPrefs(this.context).getBoolean(
				"ascending", true);
		Comparator comparator = null;
		switch (sortBy) {
			default:
				break;
			case 1:
				comparator = new FileComparator(1 , ascending);
				break;
			case 2:
				comparator = new FileComparator(1, ascending);
				break;
			case 3:
				comparator = new FileComparator(0, ascending);
				break;
		}
		// For any other sortby value the comparator stays null, so Collections.sort uses File's
		// natural path order.
		Collections.sort(dirFiles, comparator);

		comparator = null;
		switch (sortBy) {
			default:
				break;
			case 1:
				comparator = new FileComparator(1, ascending);
				break;
			case 2:
				comparator = new FileComparator(2, ascending);
				break;
			case 3:
				comparator = new FileComparator(0, ascending);
				break;
		}
		Collections.sort(entryFiles, comparator);

		Log.v("OIFM_DirScanner", "Sorting complete");

		for (File item : dirFiles) {
			currName = item.getName();
			FileEntry entry = new FileEntry(currName, "", dirIcon);
			dirs.add(entry);
		}

		// Compile and resize files
		Log.v("OIFM_DirScanner", "Resizing icons...");

		Drawable icon = null;
		for (File file : entryFiles) {
			icon = null;

			String fileType = iconResolver.getMimeType(file.getName());

			if (fileType.equals(".nzb")) {
				icon = ContextCompat.getDrawable(context, R.mipmap.icon);
			} else if (fileType.equals(".par2")) {
				icon = ContextCompat.getDrawable(context, R.drawable.icon_par2);
			} else if (fileType.equals(".nfo")) {
				icon = ContextCompat.getDrawable(context, R.drawable.icon_nfo);
			} else if (fileType.matches("\\.0*1$")) {
				icon = ContextCompat.getDrawable(context, R.drawable.icon_archive);

			} else if (fileType.equals(".7z")) {
				icon = ContextCompat.getDrawable(context, R.drawable.icon_archive);
			} else {
				// Only the first volume of a RAR set (or a single RAR) gets the archive icon
				boolean firstRarVolume = false;
				if (fileType.equals("application/rar")) {
					firstRarVolume = true;
					String name = file.getName();
					if (name == null) {
						firstRarVolume = false;
					} else if (name.toLowerCase(Locale.ENGLISH).contains("sample")) {
						firstRarVolume = false;
					} else {
						// A piece shorter than the name means the part suffix was present.
						// "movie.part01.rar" matches both patterns and counts as a first volume.
						// "movie.part02.rar" matches only the general pattern, so it does not.
						// "movie.rar" matches neither but ends in .rar, so it counts.
						String[] firstPartSplit = name.toLowerCase(Locale.ENGLISH).split(
								".part[0]*1\\.rar$");
						String[] anyPartSplit = name.toLowerCase(Locale.ENGLISH).split(
								".part\\d+\\.rar$");

						boolean firstPart = firstPartSplit[0].length() < name.length();
						boolean anyPart = anyPartSplit[0].length() < name.length();

						if (firstPart == false && anyPart == true) {
							firstRarVolume = false;
						} else if (firstPart == false && anyPart == false
								&& name.toLowerCase(Locale.ENGLISH).endsWith(".rar") == false) {
							firstRarVolume = false;
						}
					}
				}

				if (firstRarVolume) {
					icon = ContextCompat.getDrawable(context,
							R.drawable.icon_archive);
				} else if (fileType.equals("application/rar")) {
					icon = ContextCompat.getDrawable(context, R.drawable.icon_file_unknown);
				} else if (fileType.equals(".tmp")) {
					icon = ContextCompat.getDrawable(context, R.drawable.tmp_file);
				} else if (fileType.startsWith("audio")) {
					icon = ContextCompat.getDrawable(context, R.drawable.icon_music);
				} else if (fileType.startsWith("video")) {
					icon = ContextCompat.getDrawable(context, R.drawable.icon_video_file);
				} else if (fileType.startsWith("application/epub")) {
					icon = ContextCompat.getDrawable(context, R.drawable.icon_book);
				} else {
					PackageManager packageManager = context.getPackageManager();
					PackageInfo packageInfo = null;
					// If it's an APK, get the icon
					if (fileType.equals("application/vnd.android.package-archive")) {
						String path = file.getPath();
						packageInfo = packageManager.getPackageArchiveInfo(path,
								PackageManager.GET_ACTIVITIES);
						if (packageInfo != null) {
							ApplicationInfo appInfo = packageInfo.applicationInfo;
							// Pointing both source paths at the archive lets loadIcon read the
							// icon from the uninstalled APK.
							appInfo.sourceDir = path;
							appInfo.publicSourceDir = path;
							icon = appInfo.loadIcon(packageManager);
						}
					}

					// Reached for every other type and for an APK whose archive could not be
					// parsed.
					if (packageInfo == null) {
						// Try to get icon from resolver
						int mimeIconRes = 0;
						Integer mappedRes = iconResolver.mimeIcons
								.get(fileType);
						if (mappedRes != null)
							mimeIconRes = mappedRes.intValue();
						// A missing mapping or zero means no resource; an id that cannot be found
						// is caught and treated as none.
						if (mimeIconRes > 0) {
							try {
								icon = ContextCompat.getDrawable(context, mimeIconRes);
							} catch (Resources.NotFoundException e) {
								icon = null;
							}
						}

						// Try to find a suitable app that can open the file
						if (icon == null) {
							Uri uri = Uri.fromFile(file);

							final Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(uri, fileType);

							final List<ResolveInfo> activities = packageManager
									.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
							if ((activities != null) && (activities.size() > 0)) {
								// The last activity that can view the file supplies the icon.
								icon = activities.get(activities.size() - 1).loadIcon(packageManager);
							}
						}
					}
				}
			}

			if (icon == null) {
				icon = unknownIcon;
			} else {
				// The unknown-file icon's size is the target size for every file icon.
				int intrinsicWidth = unknownIcon.getIntrinsicWidth();
				int intrinsicHeight = unknownIcon.getIntrinsicHeight();

				int originalWidth = icon.getIntrinsicWidth();
				int originalHeight = icon.getIntrinsicHeight();

				// Only icons larger than the target are shrunk; smaller ones keep their own size.
				if (!((originalWidth > 0 && originalHeight > 0 && intrinsicWidth < originalWidth)
					|| intrinsicHeight < originalHeight)) {
					// nothing to do here
				} else {
					Drawable resizedIcon = null;
					// An icon that is not a bitmap (adaptive, vector, layer) is drawn into a fresh
					// bitmap at the target size.
					if (!(icon instanceof BitmapDrawable))
					{
						Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth,
								intrinsicHeight, Bitmap.Config.ARGB_8888);
						Canvas canvas = new Canvas(bitmap);
						icon.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
						icon.draw(canvas);
						Resources resources =
							context.getResources();
						resizedIcon = new BitmapDrawable(resources, bitmap);
						resizedIcon.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
					} else {
						Resources resources = context.getResources();
						// Only a BitmapDrawable reaches this branch.
						Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();

						int bitmapWidth = bitmap.getWidth();
						int bitmapHeight = bitmap.getHeight();

						if (bitmapWidth > 0 && bitmapHeight > 0
								&& intrinsicWidth < bitmapWidth
								|| intrinsicHeight < bitmapHeight) {
							// One factor is used on both axes to keep the aspect ratio. It is the
							// width factor, except that a tall bitmap uses the height factor
							// unless the scaled width would still exceed the target. For example,
							// a 48x48 target and a 96x192 bitmap give factors 0.5 and 0.25. Since
							// 96*0.25=24 fits, 0.25 is used and the result is 24x48.
							float scaleWidth = ((float) intrinsicWidth) / bitmapWidth;
							float scaleHeight = ((float) intrinsicHeight) / bitmapHeight;

							if (bitmapWidth < bitmapHeight) {
								if (!(intrinsicWidth < (bitmapWidth * scaleHeight))) {
									scaleWidth = scaleHeight;
								}
							}

							// create a matrix for the manipulation
							Matrix matrix = new Matrix();
							// resize the bit map
							matrix.postScale(scaleWidth, scaleWidth);
							// recreate the new Bitmap
							Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
									bitmapWidth, bitmapHeight, matrix, true);
							Canvas canvas = new Canvas(resizedBitmap);
							canvas.drawBitmap(resizedBitmap, 0, 0, null);
							bitmap = resizedBitmap;
						}
						resizedIcon = new BitmapDrawable(resources, bitmap);
					}
					icon = resizedIcon;
				}
			}
			String sizeString = "";
			String timeString = "";
			// Size and timestamp are filled only when fewer than 99 entries were listed in total,
			// counting directories and hidden entries; otherwise both stay empty.
			if (filesCount < 99) {
				sizeString = Formatter.formatFileSize(context, file.length());
				timeString = getTimestampString(context, file.lastModified(),
						"  ");
			}
			String details = Strings.concat(sizeString, timeString);
			FileEntry entry = new FileEntry(file.getName(), details, icon);
			entries.add(entry);
		}

		Log.v("OIFM_DirScanner", "Resizing icons done");

		// An abort after the loop still clears the references below but sends no listing.
		if (!aborted) {
			// All done, post back a message to the main handler

			Log.v("OIFM_DirScanner", "Sending data back to main thread");

			DirectoryListing listing = new DirectoryListing();
			listing.directories = dirs;
			listing.files = entries;
			listing.others = parentEntries;
			Message msg = handler.obtainMessage(500);
			msg.obj = listing;
			msg.sendToTarget();
		}
		// Each of the three exits clears these, so the thread keeps no activity, resolver or
		// handler after run.
		context = null;
		iconResolver = null;
		handler = null;
		running = false;
		return;
	}

	private static String getTimestampString(final Context context,
			final long lastModified, final String stringToAppend) {
		// Uses the context's date and time formats and puts stringToAppend first; called with two
		// spaces it yields "  " + date + " " + time.
		Date date = new Date(lastModified);

		java.text.DateFormat dateFormat = DateFormat
				.getDateFormat(context);
		java.text.DateFormat timeFormat = DateFormat
				.getTimeFormat(context);

		String timeStamp = dateFormat.format(date) + " "
				+ timeFormat.format(date);
		return stringToAppend + timeStamp;
	}

}
