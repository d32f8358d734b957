/*
 * Routes a view click by the kind fixed at construction. Kind 0 opens a help page from activity,
 * and kinds 5 and 6 hand the row's RssItem to SearchResultAdapter to download it or to toggle its
 * details in the view holder. Kinds 1 and 2 drive FileManagerActivity's path chips. Those two read
 * owner and payload, which the caller sets after construction, while kinds 5 and 6 use first and
 * second from the three-argument constructor. Any other kind does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;

import org.openintents.filemanager.FileManagerActivity;

/** Click listeners picked by kind. Kind 0: the donate screen's troubleshoot link opens the help page. */
public final class ClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch and never changes for this listener's life.
     */
    public final int kind;
    public Activity activity;
    public View view;
    public Object owner;
    public Object payload;
    public Object first;
    public Object second;

    /**
     * For kinds whose fields (activity, owner, payload) the caller assigns after construction.
     */
    public ClickListener(int kind) {
        this.kind = kind;
    }

    // Kind 5: a search row's download icon; kind 6: a tap on the row.
    public ClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-help.example/help")));
                break;
            case 5:
                ((SearchResultAdapter) first).download((RssItem) second, v);
                break;
            case 6:
                SearchResultAdapter.toggleDetails((RssItem) first, (SearchResultViewHolder) second);
                break;
            case 1: {
                // The "..." path chip: the folders it hides, picked from a list.
                FileManagerActivity fileManager = (FileManagerActivity) owner;
                ArrayList hidden = (ArrayList) payload;
                // One label per hidden segment, in list order, so dialog item i names
                // hidden.get(i).
                CharSequence[] labels = new CharSequence[hidden.size()];
                for (int i = 0; i < labels.length; i++) {
                    labels[i] = ((PathSegment) hidden.get(i)).label;
                }
                // The pick handler gets the same hidden list, so an index chosen in the dialog
                // resolves against the list the labels came from.
                ClickHandler pick = new ClickHandler(2);
                pick.owner = fileManager;
                pick.payload = hidden;
                new AlertDialog.Builder(fileManager.requireActivity()).setItems(labels, pick).show();
                break;
            }
            case 2: {
                // A path chip: that folder.
                File folder = ((PathSegment) payload).file;
                ((FileManagerActivity) owner).openDirectoryWithAccessCheck(folder);
                break;
            }
        }
    }
}
