/*
 * Binds FileEntry rows to list items and routes taps back to the owning FileManagerActivity. Rows
 * are matched by name and compared by details text, icon reference and selection. currentDirectory
 * must be set before any click, because each tap or long press resolves the entry's name against
 * it. A long press stores the entry on the owner before showing the dialog, so the rename and
 * delete handlers read it from there.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.openintents.filemanager.FileManagerActivity;
import org.openintents.filemanager.util.FileUtils;

import sic.nzb.app.R;

/**
 * The file manager's rows. A click on a folder counts one step for Back (stepsBack++) and goes
 * there; a click on a file opens it; in multi-select mode a click toggles the row. A long press
 * offers rename and delete of that entry.
 */
public final class FileListAdapter extends ListAdapter<FileEntry, FileListAdapter.Holder> {
    public final FileManagerActivity owner;
    public File currentDirectory;
    public MimeTypeResolver mimeResolver;

    /**
     * Icons are compared by reference, so a new Drawable for the same file counts as a content
     * change.
     */
    public static final DiffUtil.ItemCallback<FileEntry> DIFF = new DiffUtil.ItemCallback<FileEntry>() {
        @Override
        public boolean areItemsTheSame(FileEntry a, FileEntry b) {
            return a.name.equals(b.name);
        }

        @Override
        public boolean areContentsTheSame(FileEntry a, FileEntry b) {
            return a.details.equals(b.details) && a.icon == b.icon && a.selected == b.selected;
        }
    };

    public FileListAdapter(FileManagerActivity owner) {
        super(DIFF);
        this.owner = owner;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false, because RecyclerView attaches the view itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fm_file_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FileEntry entry = getItem(position);
        holder.icon.setImageDrawable(entry.icon);
        holder.name.setText(entry.name);
        holder.details.setText(entry.details);
        holder.itemView.setActivated(entry.selected);
    }

    /**
     * A non-static inner class, so it can reach the adapter's getItem, notifyItemChanged and
     * currentDirectory.
     */
    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final ImageView icon;
        public final TextView name;
        public final TextView details;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.fm_icon);
            name = view.findViewById(R.id.fm_name);
            details = view.findViewById(R.id.fm_details);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION means the row is being removed or is not yet bound, so the tap is
            // ignored.
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            FileEntry entry = getItem(position);
            if (entry.selectable) {
                // The entry is changed in place, and it is the same object the diff would compare,
                // so an explicit notifyItemChanged is needed to rebind the row.
                entry.selected = !entry.selected;
                notifyItemChanged(position);
                return;
            }
            File file = FileUtils.getChildFile(currentDirectory, entry.name);
            if (file.isDirectory()) {
                // The step is counted before navigating, so Back can unwind as many folders as
                // were entered.
                owner.stepsBack++;
            }
            owner.navigateTo(file);
        }

        @Override
        public boolean onLongClick(View view) {
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return false;
            }
            FileEntry entry = getItem(position);
            // Stored on the owner first, because the dialog handlers read contextFile, contextText
            // and detailsIcon from there.
            owner.contextFile = FileUtils.getChildFile(currentDirectory, entry.name);
            owner.contextText = entry.name;
            owner.detailsIcon = entry.icon;
            new AlertDialog.Builder(owner.requireActivity())
                    .setTitle(entry.name)
                    .setItems(new CharSequence[] {owner.getString(R.string.fm_rename), owner.getString(R.string.fm_delete)},
                            (dialog, which) -> {
                                // Item 0 is rename; item 1, delete, shows the dialog the owner
                                // builds for id 2.
                                if (which == 0) {
                                    owner.showRenameDialog();
                                } else {
                                    owner.createDialog(2).show();
                                }
                            })
                    .show();
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }
}
