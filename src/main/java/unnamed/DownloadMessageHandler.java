/*
 * Routes Android messages to one of several UI owners, chosen by kind. Kind 1 gets finished
 * directory scans and their progress. Kind 2 triggers a session refresh. Kind 4 gets download
 * status updates, and kind 0 gets dialog button clicks and dismissals. Kind 5 and all other kinds
 * append or update a status line in the PAR or unrar screen. Each owner sits in the single target
 * field, which every branch casts to its own type.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.openintents.filemanager.FileManagerActivity;

import sic.nzb.app.FragmentTabsPager;
import sic.nzb.app.unrar.UnrarActivity;
import sic.par.app.ParActivity;

// One handler class serving several owners; kind selects the behaviour.
public final class DownloadMessageHandler extends Handler {
   /**
    * Set by the constructor: 1 FileManagerActivity, 2 SessionController, 4 NzbTabFragment. Kind 0 needs target to be a WeakReference to a DialogInterface, and 5 needs a
    * ParActivity. Any other value is handled as UnrarActivity.
    */
   public final int kind;
   /**
    * Its type depends on kind; a cast to the wrong type throws ClassCastException when a message
    * is handled.
    */
   public Object target;
   /**
    * Only this constructor takes a Looper, so session messages are handled on the given thread.
    * The others use the Handler no-arg constructor.
    */
   public DownloadMessageHandler(SessionController sessionController, Looper looper) {
      super(looper);
      this.kind = 2;
      this.target = sessionController;
   }

   public DownloadMessageHandler(NzbTabFragment nzbTabFragment) {
      this.kind = 4;
      this.target = nzbTabFragment;
   }

   public DownloadMessageHandler(FileManagerActivity fileManagerActivity) {
      this.kind = 1;
      this.target = fileManagerActivity;
   }

   /**
    * The caller must assign target before the first message arrives, because every kind casts it
    * at once.
    */
   public DownloadMessageHandler(int kind) {
      this.kind = kind;
   }

   public final void handleMessage(Message message) {
      switch(this.kind) {
      case 0:
         // -3, -2 and -1 are the dialog button ids
         int buttonWhat = message.what;
         // Any other what besides 1 is ignored. For 1, obj must be the dialog to dismiss.
         if (buttonWhat != -3 && buttonWhat != -2 && buttonWhat != -1) {
            if (message.what == 1) {
               ((DialogInterface)message.obj).dismiss();
            }
         } else {
            ((DialogInterface.OnClickListener)message.obj).onClick((DialogInterface)((WeakReference)this.target).get(), message.what);
         }
         break;
      case 1:
         // Message 500 carries a finished DirectoryListing, and 501 carries scan progress. Every
         // other what is only logged.
         FileManagerActivity fileManager = (FileManagerActivity)this.target;
         Log.v("FileManagerActivity", "Received message " + message.what);
         switch(message.what) {
         case 500:
            DirectoryListing listing = (DirectoryListing)message.obj;
            ArrayList entries = fileManager.allEntries;
            Log.d("FileManagerActivity", "showDirectoryContents running");
            // A null scanTask means no scan is pending, so the listing is dropped.
            if (fileManager.scanTask == null) {
               Log.e("FileManagerActivity", " tab Not visible, exiting");
               break;
            }

            // A listing of a directory left while it was scanned is dropped: the current one is scanned.
            if (!fileManager.scanTask.directory.equals(fileManager.currentDirectory)) {
               fileManager.scanTask = null;
               fileManager.refreshing = false;
               fileManager.refreshList();
               break;
            }

            // Clearing scanTask first means a second 500 message for the same scan is dropped by
            // the check above.
            fileManager.scanTask = null;
            fileManager.otherList = listing.others;
            fileManager.directoryList = listing.directories;
            fileManager.fileList = listing.files;
            int otherCount = fileManager.otherList.size();
            int directoryCount = fileManager.directoryList.size();
            int fileCount = fileManager.fileList.size();
            // The combined list is ordered others, then directories, then files, and the same
            // order is snapshotted into selectableItems.
            entries.ensureCapacity(otherCount + directoryCount + fileCount);
            FileManagerActivity.addAllEntries(entries, fileManager.otherList);
            FileManagerActivity.addAllEntries(entries, fileManager.directoryList);
            FileManagerActivity.addAllEntries(entries, fileManager.fileList);
            fileManager.selectableItems = (FileEntry[])entries.toArray(new FileEntry[0]);
            FileListAdapter listAdapter = fileManager.fileAdapter;
            if (listAdapter != null) {
               listAdapter.currentDirectory = fileManager.currentDirectory;
               listAdapter.mimeResolver = fileManager.mimeResolver;
               // The adapter gets its own copy, so later changes to allEntries do not alter the
               // submitted list.
               ArrayList entriesCopy = new ArrayList(entries);
               listAdapter.submitList(entriesCopy);
            }

            if (fileManager.emptyView != null) {
               int emptyVisibility;
               // 0 is View.VISIBLE and 8 is View.GONE, so the empty view shows only when there are
               // no entries.
               if (entries.isEmpty()) {
                  emptyVisibility = 0;
               } else {
                  emptyVisibility = 8;
               }

               fileManager.emptyView.setVisibility(emptyVisibility);
            }

            if (fileManager.scanning) {
               LinearLayoutManager layoutManager = fileManager.layoutManager;
               if (layoutManager != null) {
                  int scrollPosition = fileManager.scrollPosition;
                  layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
               }
            }

            // After moving up a level, this scrolls to the first entry whose name matches the
            // directory just left. For example, leaving /a/b shows /a with "b" in view.
            if (fileManager.previousDirectory != null) {
               String previousName = fileManager.previousDirectory.getName();
               FileListAdapter currentAdapter = fileManager.fileAdapter;
               if (currentAdapter != null) {
                  int itemCount = currentAdapter.getItemCount();

                  for(int position = 0; position < itemCount; ++position) {
                     FileListAdapter positionAdapter = fileManager.fileAdapter;
                     FileEntry entry;
                     if (position < 0) {
                        positionAdapter.getClass();
                        entry = null;
                     } else if (position < positionAdapter.getItemCount()) {
                        entry = (FileEntry)positionAdapter.getCurrentList().get(position);
                     } else {
                        entry = null;
                     }

                     if (entry != null && entry.name.equals(previousName)) {
                        RecyclerView recyclerView = fileManager.recyclerView;
                        if (recyclerView != null) {
                           recyclerView.scrollToPosition(position);
                        }
                        break;
                     }
                  }
               }
            }

            fileManager.updatePathChips();
            fileManager.getActivity().setProgressBarIndeterminateVisibility(false);
            fileManager.scanProgress.setVisibility(8);
            fileManager.emptyText.setVisibility(0);
            boolean selectable;
            // Entries are selectable only in pick mode 4. Every entry is set either way, so
            // entries from an earlier mode lose a stale flag.
            if (fileManager.pickMode == 4) {
               selectable = true;
            } else {
               selectable = false;
            }

            FileEntry[] items = fileManager.selectableItems;
            int itemsLength = items.length;

            for(int index = 0; index < itemsLength; ++index) {
               items[index].selectable = selectable;
            }

            RecyclerView.Adapter observedAdapter = fileManager.fileAdapter;
            if (observedAdapter != null) {
               observedAdapter.notifyDataSetChanged();
            }

            Log.d(fileManager.getClass().getSimpleName(), "showDirectoryContents ended");
            // refreshing is cleared last, after the UI has been updated. Control then falls into
            // default and breaks out.
            fileManager.refreshing = false;
         default:
            break;
         case 501:
            // arg1 is the current count and arg2 the maximum. Setting the maximum first keeps the
            // progress within range.
            int progress = message.arg1;
            int max = message.arg2;
            fileManager.scanProgress.setMax(max);
            fileManager.scanProgress.setProgress(progress);
            fileManager.scanProgress.setVisibility(0);
         }
         break;
      case 2:
         if (message.what == 1) {
            ((SessionController)this.target).refresh();
         }
         break;
      case 4:
         // Status codes group by payload. 2, 7, 8, 11, 12 and 13 carry text under the "myMessage"
         // data key, while 4, 5, 6, 9 and 10 carry only arg1.
         NzbTabFragment tabFragment = (NzbTabFragment)this.target;

         try {
            switch(message.what) {
            case 0:
               if (message.arg1 == 1) {
                  // Only arg1 == 1 starts the service, passing false.
                  tabFragment.startDownloadService(false);
               }
               break;
            case 2:
            case 7:
            case 8:
            case 11:
            case 12:
            case 13:
               tabFragment.updateFileStatus(message.getData().getString("myMessage"), message.what, message.arg1);
               break;
            // The activity is cast to FragmentTabsPager, so this fragment must be hosted by one.
            case 3:
               ((FragmentTabsPager)tabFragment.requireActivity()).showMessageDialog(message.getData().getString("myMessage"));
               break;
            case 4:
            case 5:
            case 6:
            case 9:
            case 10:
               tabFragment.updateFileStatus(null, message.what, message.arg1);
               break;
            case 14:
               tabFragment.showNoServersDialog();
               break;
            default:
               Log.e("UIHandler", "Unsupported message received, cannot proceed");
            }

            return;
         } catch (IllegalStateException e) {
            Log.e("UIHandler", "Caught IllegalStateException ", e);
            return;
         }
      case 5:
         ParActivity parActivity = (ParActivity)this.target;
         switch(message.what) {
         // This updates statusText in place, so it relies on statusText already being set, as a
         // what 0 message does.
         case 1:
            String parStatus = (String)message.obj;
            parActivity.statusText.setText(parStatus);
            break;
         // Each what 0 message adds a new TextView to the layout and makes it the current status
         // view. It then posts a task to the scroll view, which runs after layout.
         case 0:
            String parFirstStatus = (String)message.obj;
            parActivity.getClass();
            TextView parStatusView = new TextView(parActivity);
            parActivity.statusText = parStatusView;
            parStatusView.setText(parFirstStatus);
            parActivity.layout.addView(parActivity.statusText);
            ActivityRunnable parScroll = new ActivityRunnable(14);
            parScroll.target = parActivity;
            parActivity.scrollView.post(parScroll);
         }
         break;
      // Any kind not listed above, including 3, lands here and must have an UnrarActivity as its
      // target.
      default:
         UnrarActivity unrarActivity = (UnrarActivity)this.target;
         switch(message.what) {
         // This mirrors the PAR case: what 0 adds a new message view and posts task 23 to the
         // scroll view, and what 1 rewrites the latest view.
         case 0:
            String unrarFirstMessage = (String)message.obj;
            unrarActivity.getClass();
            TextView unrarMessageView = new TextView(unrarActivity);
            unrarActivity.messageView = unrarMessageView;
            unrarMessageView.setText(unrarFirstMessage);
            unrarActivity.layout.addView(unrarActivity.messageView);
            UiTask unrarScroll = new UiTask(23);
            unrarScroll.target = unrarActivity;
            unrarActivity.scrollView.post(unrarScroll);
            break;
         case 1:
            String unrarMessage = (String)message.obj;
            unrarActivity.messageView.setText(unrarMessage);
         }
      }

   }
}
