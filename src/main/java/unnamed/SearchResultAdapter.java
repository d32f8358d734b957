/*
 * Binds a list of search results to a RecyclerView, one row per RssItem. onCreateViewHolder
 * inflates a row and stores its child views on a SearchResultViewHolder. onBindViewHolder fills
 * those views and picks a branch from the item's URLs: BinSearch, NZBIndex, Geek-Seek or any other
 * source. It reads the pipe-separated description through extractPoster, extractStatus and inline
 * splits. A row stays collapsed until a tap reaches toggleDetails, and the icon leads to download,
 * which fetches the NZB on a worker thread and returns to the main thread to show a dialog or a
 * Snackbar. Both public fields must be set before the RecyclerView binds, because binding reads
 * items and context.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import sic.nzb.app.FragmentTabsPager;
import sic.nzb.app.R;

/**
 * Adapter for displaying search results
 */
public final class SearchResultAdapter extends RecyclerView.Adapter {
    /**
     * Raw-typed backing list. onBindViewHolder casts each element to RssItem, so an element of any
     * other type throws ClassCastException when its row binds. getItemCount reads its size, so it
     * must be assigned before the RecyclerView first asks for a count. No notify calls are made
     * anywhere in this class, so whoever replaces or edits the list must make them.
     */
    public List items;
    /**
     * Activity used for three things: resolving the status chip colours, reading the nzbDirectory
     * preference in download, and supplying the support FragmentManager that shows the download
     * confirmation dialog.
     */
    public FragmentActivity context;


    /**
     * Builds one row and looks up each child view the binder needs once, storing it on the holder.
     * After this, onBindViewHolder searches the view tree only for the poster label. viewType is
     * ignored, so every row uses the same layout and holder class.
     */
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so that RecyclerView attaches the row itself, while the parent is
        // still used to resolve the row's layout params.
        final View itemView = inflater.inflate(R.layout.nzbm_result, parent, false);
        final SearchResultViewHolder holder = new SearchResultViewHolder(itemView);

        // Initially collapsed
        holder.setExpanded(false);

        // Make sure we store the itemView for reference
        holder.setItemView(itemView);

        // Initialize views
        itemView.findViewById(R.id.detailedTitle);
        // findViewById returns null for an id the layout lacks, and onBindViewHolder calls methods
        // on these views without null checks. Every id looked up below must therefore exist in
        // nzbm_result.
        holder.setSearchRowLabelInfo(itemView.findViewById(R.id.searchRowLabelInfo));  // Size and age summary
        holder.setSearchRowIcon(itemView.findViewById(R.id.searchRowIcon));
        holder.setDetailsContainer(itemView.findViewById(R.id.detailsContainer));
        holder.setSearchRowText(itemView.findViewById(R.id.detailedTitle));

        // From here on the views are the detail fields and the status and metadata widgets, which
        // each source branch in onBindViewHolder either fills or hides.
        holder.setUsenetDate(itemView.findViewById(R.id.usenetDate));
        holder.setDetailedSize(itemView.findViewById(R.id.detailedSize));
        holder.setDetailedCategory(itemView.findViewById(R.id.detailedCategory));
        holder.setNzbMatrixUrl(itemView.findViewById(R.id.nzbMatrixUrl));
        holder.setCategoryChip(itemView.findViewById(R.id.categoryChip));
        holder.setCompletionStatus(itemView.findViewById(R.id.completionStatus));
        holder.setBinsearchMetadata(itemView.findViewById(R.id.binsearchMetadata));
        holder.setPosterInfo(itemView.findViewById(R.id.posterInfo));
        holder.setGroupsInfo(itemView.findViewById(R.id.groupsInfo));
        holder.setFullTitle(itemView.findViewById(R.id.fullTitle));
        holder.setFullTitleLabel(itemView.findViewById(R.id.fullTitleLabel));

        return holder;
    }

    /**
     * Fills the row at pos. Holders are recycled, so any view one branch shows must be set or
     * hidden again by the others. Each result branch therefore writes the category chip,
     * completion status, metadata block and full-title views, and the message branch resets them
     * all. The click listeners are replaced on every bind, so they always refer to the item now
     * shown rather than the one the holder showed before.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int pos) {
        // The cast holds because onCreateViewHolder creates only SearchResultViewHolder instances,
        // whatever the viewType.
        final SearchResultViewHolder holder = (SearchResultViewHolder) baseHolder;
        final RssItem item = (RssItem) items.get(pos);

        // Set the title with full original name
        holder.getSearchRowText().setText(item.getTitle());

        // Message rows skip all parsing and take the final else branch, which shows only the
        // title, on up to five lines, and forces the row collapsed.
        if (!item.isMessage()) {
            // A recycled row may have shown a message or hidden the poster label
            holder.getSearchRowText().setMaxLines(2);
            // The poster label is not stored on the holder, so it is looked up by id on each bind.
            // The null check covers a layout in which the lookup finds nothing.
            View posterLabelView = holder.getItemView().findViewById(R.id.posterLabel);
            if (posterLabelView != null) {
                posterLabelView.setVisibility(View.VISIBLE);
            }
            // Set the summary info text with size and age only
            StringBuilder infoBuilder = new StringBuilder();
            // Only show size and age without category
            String size = item.getSize(); // Size
            // Size and age are read before the branches because both feed the one-line summary
            // below, and age also starts the formatted date line.
            String age = item.getAge();   // Age
            
            // Get category from getCategory() method
            String category = item.getCategory();
            // Starts empty, so a null or empty category leaves the chip hidden further down.
            String displayCategory = "";
            
            // Map numeric category to readable name
            if (category != null && !category.isEmpty()) {
                // Clean up category string if needed
                displayCategory = category.trim().replaceAll("[\\[\\]{}]", "");
                
                // Check if it's a numeric category and map to readable name
                if (displayCategory.matches("\\d+")) {
                    // Only all-digit codes go through this table. For example, "[2040]" is trimmed
                    // and loses its brackets to become "2040", and the chip shows "Movies > HD".
                    // The detailed category view still gets the raw "[2040]". Any number not
                    // listed, such as "8000", falls to default.
                    switch (displayCategory) {
                        // Each round thousand is the bare group name, and its listed sub-codes add
                        // " > " and a subtype. Codes that are not listed do not inherit their
                        // group's name.
                        case "1000":
                            displayCategory = "Console";
                            break;
                        case "1010":
                            displayCategory = "Console > NDS";
                            break;
                        case "1020":
                            displayCategory = "Console > PSP";
                            break;
                        case "1030":
                            displayCategory = "Console > Wii";
                            break;
                        case "1040":
                            displayCategory = "Console > Xbox";
                            break;
                        case "1050":
                            displayCategory = "Console > Xbox360";
                            break;
                        case "1060":
                            displayCategory = "Console > Wiiware/VC";
                            break;
                        case "1070":
                            displayCategory = "Console > PS3";
                            break;
                        case "1080":
                            displayCategory = "Console > Other";
                            break;
                        case "1090":
                            displayCategory = "Console > Xbox One";
                            break;
                        case "1100":
                            displayCategory = "Console > PS4";
                            break;
                        case "1110":
                            displayCategory = "Console > PS Vita";
                            break;
                        case "1120":
                            displayCategory = "Console > Xbox 360 DLC";
                            break;
                        case "1130":
                            displayCategory = "Console > PS3 DLC";
                            break;
                        case "1140":
                            displayCategory = "Console > Xbox One DLC";
                            break;
                        case "1150":
                            displayCategory = "Console > PS4 DLC";
                            break;
                        case "1160":
                            displayCategory = "Console > Switch";
                            break;
                        case "1170":
                            displayCategory = "Console > Switch DLC";
                            break;
                        case "1180":
                            displayCategory = "Console > PS5";
                            break;
                        case "1190":
                            displayCategory = "Console > Xbox Series";
                            break;
                        case "1200":
                            displayCategory = "Console > PS5 DLC";
                            break;
                        case "1210":
                            displayCategory = "Console > Xbox Series DLC";
                            break;
                        case "2000":
                            displayCategory = "Movies";
                            break;
                        case "2010":
                            displayCategory = "Movies > Foreign";
                            break;
                        case "2020":
                            displayCategory = "Movies > Other";
                            break;
                        case "2030":
                            displayCategory = "Movies > SD";
                            break;
                        case "2040":
                            displayCategory = "Movies > HD";
                            break;
                        case "2050":
                            displayCategory = "Movies > BluRay";
                            break;
                        case "2060":
                            displayCategory = "Movies > 3D";
                            break;
                        case "2070":
                            displayCategory = "Movies > 4K";
                            break;
                        case "2080":
                            displayCategory = "Movies > Remux";
                            break;
                        case "2090":
                            displayCategory = "Movies > WEB-DL";
                            break;
                        case "3000":
                            displayCategory = "Audio";
                            break;
                        case "3010":
                            displayCategory = "Audio > MP3";
                            break;
                        case "3020":
                            displayCategory = "Audio > Video";
                            break;
                        case "3030":
                            displayCategory = "Audio > Audiobook";
                            break;
                        case "3040":
                            displayCategory = "Audio > Lossless";
                            break;
                        case "3050":
                            displayCategory = "Audio > Other";
                            break;
                        case "3060":
                            displayCategory = "Audio > Foreign";
                            break;
                        case "4000":
                            displayCategory = "PC";
                            break;
                        case "4010":
                            displayCategory = "PC > 0day";
                            break;
                        case "4020":
                            displayCategory = "PC > ISO";
                            break;
                        case "4030":
                            displayCategory = "PC > Mac";
                            break;
                        case "4040":
                            displayCategory = "PC > Mobile-Other";
                            break;
                        case "4050":
                            displayCategory = "PC > Games";
                            break;
                        case "4060":
                            displayCategory = "PC > Mobile-Android";
                            break;
                        case "4070":
                            displayCategory = "PC > Mobile-iOS";
                            break;
                        case "4080":
                            displayCategory = "PC > Mobile-iPhone";
                            break;
                        case "4090":
                            displayCategory = "PC > Mobile-iPad";
                            break;
                        case "5000":
                            displayCategory = "TV";
                            break;
                        case "5010":
                            displayCategory = "TV > Foreign";
                            break;
                        case "5020":
                            displayCategory = "TV > Other";
                            break;
                        case "5030":
                            displayCategory = "TV > SD";
                            break;
                        case "5040":
                            displayCategory = "TV > HD";
                            break;
                        // Matched exactly, like every case: a string switch compares with equals,
                        // so "05045" does not match and shows "Other".
                        case "5045":
                            displayCategory = "TV > UHD";
                            break;
                        case "5050":
                            displayCategory = "TV > BluRay";
                            break;
                        case "5060":
                            displayCategory = "TV > 3D";
                            break;
                        case "5070":
                            displayCategory = "TV > 4K";
                            break;
                        case "5080":
                            displayCategory = "TV > Remux";
                            break;
                        case "5090":
                            displayCategory = "TV > WEB-DL";
                            break;
                        case "5100":
                            displayCategory = "TV > Sport";
                            break;
                        case "5110":
                            displayCategory = "TV > Anime";
                            break;
                        case "5120":
                            displayCategory = "TV > Documentary";
                            break;
                        case "6000":
                            displayCategory = "XXX";
                            break;
                        case "6010":
                            displayCategory = "XXX > DVD";
                            break;
                        case "6020":
                            displayCategory = "XXX > XviD";
                            break;
                        case "6030":
                            displayCategory = "XXX > x264";
                            break;
                        case "6040":
                            displayCategory = "XXX > x265";
                            break;
                        case "6050":
                            displayCategory = "XXX > WEB-DL";
                            break;
                        case "6060":
                            displayCategory = "XXX > UHD";
                            break;
                        case "6070":
                            displayCategory = "XXX > Imageset";
                            break;
                        case "6080":
                            displayCategory = "XXX > Pack";
                            break;
                        case "6090":
                            displayCategory = "XXX > Other";
                            break;
                        case "7000":
                            displayCategory = "Books";
                            break;
                        case "7010":
                            displayCategory = "Books > EBook";
                            break;
                        case "7020":
                            displayCategory = "Books > Comics";
                            break;
                        case "7030":
                            displayCategory = "Books > Magazines";
                            break;
                        case "7040":
                            displayCategory = "Books > Technical";
                            break;
                        case "7050":
                            displayCategory = "Books > Other";
                            break;
                        case "7060":
                            displayCategory = "Books > Foreign";
                            break;
                        // Reached for any all-digit code missing above, so unknown numbers always
                        // show a chip reading "Other" rather than the number itself.
                        default:
                            displayCategory = "Other";
                            break;
                    }
                } else if (displayCategory.contains(" > ")) {
                    // Split by ">" and take just the first part (main category)
                    String[] parts = displayCategory.split(" > ");
                    // Text names keep only their main group: "TV > HD" becomes "TV". The split
                    // needs the spaces around the '>', so "TV>HD" is not split and is shown as
                    // cleaned. Any other non-numeric text is also shown as cleaned.
                    displayCategory = parts[0].trim(); // Just use the main category
                }
            }
            
            // Check if this is a binsearch.info result
            boolean isBinSearch = item.getUrl() != null && item.getUrl().contains("binsearch.info");
            
            // Check if this is an nzbindex.com result
            boolean isNZBIndex = item.getUrl() != null && item.getUrl().contains("nzbindex.com");
            
            // Always update the main category chip regardless of result type
            if (displayCategory != null && !displayCategory.isEmpty()) {
                // displayCategory is never null at this point, so the empty test alone decides.
                // The chip is written on every result bind, which stops a recycled row from
                // keeping an earlier chip.
                holder.getCategoryChip().setText(displayCategory);
                holder.getCategoryChip().setVisibility(View.VISIBLE);
            } else {
                holder.getCategoryChip().setVisibility(View.GONE);
            }
            
            // Handle completion status and metadata for BinSearch and NZBIndex items
            if (isBinSearch) {
                // For binsearch items, display completion status and metadata
                String status = extractStatus(item.getDescription());
                // extractStatus returns "" rather than null when there is no Status: field, so an
                // empty test is enough.
                if (!status.isEmpty()) {
                    holder.getCompletionStatus().setText(status);
                    holder.getCompletionStatus().setVisibility(View.VISIBLE);
                    
                    // Set background color based on status
                    if (status.toLowerCase().contains("complete") && !status.toLowerCase().contains("incomplete")) {
                        // The test ignores case and matches "complete" anywhere in the text except
                        // in "incomplete". Every other non-empty status gets orange.
                        holder.getCompletionStatus().setBackgroundColor(context.getColor(android.R.color.holo_green_dark));
                    } else {
                        // Orange covers every other non-empty status, for example "incomplete" or
                        // "3/5 parts".
                        holder.getCompletionStatus().setBackgroundColor(context.getColor(android.R.color.holo_orange_dark));
                    }
                } else {
                    holder.getCompletionStatus().setVisibility(View.GONE);
                }
                
                // Always show metadata container for binsearch items
                holder.getBinsearchMetadata().setVisibility(View.VISIBLE);
                
                // Parsed once and used twice below: to fill or hide the poster text, and to hide
                // the Poster: label. A placeholder for a hidden address also comes back as "", so
                // it is handled like a missing poster.
                String poster = extractPoster(item.getDescription());
                
                // Set poster info
                if (!poster.isEmpty()) {
                    holder.getPosterInfo().setText(poster);
                    holder.getPosterInfo().setVisibility(View.VISIBLE);
                } else {
                    holder.getPosterInfo().setVisibility(View.GONE);
                }
                
                // Set groups info
                String groups = item.getGroups();
                // Groups come straight from the item, not from the description, unlike the poster
                // and status.
                if (!groups.isEmpty()) {
                    holder.getGroupsInfo().setText(groups);
                    holder.getGroupsInfo().setVisibility(View.VISIBLE);
                } else {
                    holder.getGroupsInfo().setVisibility(View.GONE);
                }
                
                // Handle special case when poster is empty
                if (poster.isEmpty()) {
                    // The poster text is already hidden just above when it is empty; this block
                    // also hides its label. When a poster exists, the label keeps the VISIBLE
                    // state set at the top of the result path.
                    holder.getPosterInfo().setVisibility(View.GONE);
                    
                    // Also hide the "Poster:" label
                    View posterLabel = holder.getItemView().findViewById(R.id.posterLabel);
                    if (posterLabel != null) {
                        posterLabel.setVisibility(View.GONE);
                    }
                }
                
                // Show the FULL original title of the nzb
                holder.getFullTitle().setText(item.getTitle());
                // All three source-specific branches repeat the full title with its label in the
                // details area; the default branch hides both.
                holder.getFullTitle().setVisibility(View.VISIBLE);
                // Show the label for the full title
                holder.getFullTitleLabel().setVisibility(View.VISIBLE);
            
            } else if (isNZBIndex) {
                // For nzbindex items, display completion status and metadata
                // Extract status and files information from description
                String status = extractStatus(item.getDescription());
                // Stays empty unless the description has a Files: part. It reaches the chip only
                // when there is no Status: part.
                String files = "";
                
                // Get files count if available
                if (item.getDescription() != null && !item.getDescription().isEmpty()) {
                    // The regex splits on a literal pipe. For "Status: complete | Files: 12" the
                    // loop reaches " Files: 12" and files becomes "12". The first part containing
                    // Files: wins, and contains also matches the label in the middle of a part.
                    String[] parts = item.getDescription().split("\\|");
                    for (String part : parts) {
                        if (part.contains("Files:")) {
                            files = part.replace("Files:", "").trim();
                            break;
                        }
                    }
                }
                
                String poster = extractPoster(item.getDescription());
                
                // Show the status, or the file count when there is no status
                String completionText = files;
                // Status takes priority over the file count. With both present the chip shows the
                // status; with only "Files: 12" it shows "12", and because that text lacks
                // "complete" it gets the blue background.
                if (!status.isEmpty()) {
                    completionText = status;
                }
                
                if (!completionText.isEmpty()) {
                    holder.getCompletionStatus().setText(completionText);
                    holder.getCompletionStatus().setVisibility(View.VISIBLE);
                    
                    // Set background color based on status
                    if (completionText.toLowerCase().contains("complete") && !completionText.toLowerCase().contains("incomplete")) {
                        // Green needs "complete" in any case while excluding "incomplete", the
                        // same test as the BinSearch branch.
                        holder.getCompletionStatus().setBackgroundColor(context.getColor(android.R.color.holo_green_dark));
                    } else {
                        // Here any other value, such as "incomplete" or a bare file count, is blue
                        // rather than the orange used for BinSearch.
                        holder.getCompletionStatus().setBackgroundColor(context.getColor(android.R.color.holo_blue_dark));
                    }
                } else {
                    holder.getCompletionStatus().setVisibility(View.GONE);
                }
                
                // Always show metadata container for nzbindex items
                holder.getBinsearchMetadata().setVisibility(View.VISIBLE);
                
                // Set poster info
                if (!poster.isEmpty()) {
                    holder.getPosterInfo().setText(poster);
                    holder.getPosterInfo().setVisibility(View.VISIBLE);
                } else {
                    holder.getPosterInfo().setVisibility(View.GONE);
                }
                
                // Set groups info
                String groups = item.getGroups();
                if (!groups.isEmpty()) {
                    holder.getGroupsInfo().setText(groups);
                    holder.getGroupsInfo().setVisibility(View.VISIBLE);
                } else {
                    holder.getGroupsInfo().setVisibility(View.GONE);
                }
                
                // Handle special case when poster is empty
                if (poster.isEmpty()) {
                    holder.getPosterInfo().setVisibility(View.GONE);
                    
                    // Also hide the "Poster:" label
                    View posterLabel = holder.getItemView().findViewById(R.id.posterLabel);
                    if (posterLabel != null) {
                        posterLabel.setVisibility(View.GONE);
                    }
                }
                
                // Show the FULL original title of the nzb
                holder.getFullTitle().setText(item.getTitle());
                holder.getFullTitle().setVisibility(View.VISIBLE);
                // Show the label for the full title
                holder.getFullTitleLabel().setVisibility(View.VISIBLE);
            } else {
                // For non-binsearch and non-nzbindex items, check if we have tag information
                // Check if this is a Geek-Seek item based on the API URL or the page URL
                boolean isGeekSeek = (item.getApiUrl() != null && item.getApiUrl().contains("api")) || 
                                     (item.getUrl() != null && item.getUrl().contains("geekseek.php"));
                
                // Geek-Seek is tested only after BinSearch and NZBIndex, so a URL matching either
                // of those never gets here. Any apiUrl containing "api" qualifies, as does a page
                // URL containing geekseek.php.
                if (isGeekSeek) {
                    // Extract tag information (quality) from description
                    String quality = "";
                    // Quality and source are parsed like Files: above: the first pipe part with
                    // the label wins, the label text is removed and whitespace is trimmed.
                    String source = "";
                    
                    // Format description for Geek-Seek items which uses pipe separators
                    if (item.getDescription() != null && !item.getDescription().isEmpty()) {
                        String[] parts = item.getDescription().split("\\|");
                        for (String part : parts) {
                            if (part.contains("Quality:")) {
                                quality = part.replace("Quality:", "").trim();
                                break;
                            }
                        }
                    }
                    if (item.getDescription() != null && !item.getDescription().isEmpty()) {
                        String[] parts = item.getDescription().split("\\|");
                        for (String part : parts) {
                            if (part.contains("Source:")) {
                                source = part.replace("Source:", "").trim();
                                break;
                            }
                        }
                    }
                    
                    String poster = extractPoster(item.getDescription());
                    
                    // Set quality info (display in completion status area)
                    if (!quality.isEmpty()) {
                        // Quality takes the completion-status chip and is coloured by resolution
                        // text. "2160p" or "1080p" is green, "720p" is blue, and anything else,
                        // such as "480p", is orange. contains is case-sensitive, so "1080P" is
                        // orange.
                        holder.getCompletionStatus().setText(quality);
                        holder.getCompletionStatus().setVisibility(View.VISIBLE);
                        
                        // Set color based on quality (non-red colors)
                        if (quality.contains("2160p") || quality.contains("1080p")) {
                            holder.getCompletionStatus().setBackgroundColor(context.getColor(android.R.color.holo_green_dark));
                        } else if (quality.contains("720p")) {
                            holder.getCompletionStatus().setBackgroundColor(context.getColor(android.R.color.holo_blue_dark));
                        } else {
                            holder.getCompletionStatus().setBackgroundColor(context.getColor(android.R.color.holo_orange_dark));
                        }
                    } else {
                        holder.getCompletionStatus().setVisibility(View.GONE);
                    }
                    
                    // Always show metadata container for Geek-Seek items
                    holder.getBinsearchMetadata().setVisibility(View.VISIBLE);
                    
                    // Set poster info
                    if (!poster.isEmpty()) {
                        holder.getPosterInfo().setText(poster);
                        holder.getPosterInfo().setVisibility(View.VISIBLE);
                    } else {
                        holder.getPosterInfo().setVisibility(View.GONE);
                    }
                    
                    // Set groups info
                    String groups = item.getGroups();
                    if (!groups.isEmpty()) {
                        holder.getGroupsInfo().setText(groups);
                        holder.getGroupsInfo().setVisibility(View.VISIBLE);
                    } else {
                        holder.getGroupsInfo().setVisibility(View.GONE);
                    }
                    
                    // Handle special case when poster is empty
                    if (poster.isEmpty()) {
                        holder.getPosterInfo().setVisibility(View.GONE);
                        
                        // Also hide the "Poster:" label
                        View posterLabel = holder.getItemView().findViewById(R.id.posterLabel);
                        if (posterLabel != null) {
                            posterLabel.setVisibility(View.GONE);
                        }
                    }
                    
                    // Show the FULL original title
                    holder.getFullTitle().setText(item.getTitle());
                    holder.getFullTitle().setVisibility(View.VISIBLE);
                    holder.getFullTitleLabel().setVisibility(View.VISIBLE);
                } else {
                    // For non-binsearch and non-nzbindex items, hide only the metadata views
                    holder.getCompletionStatus().setVisibility(View.GONE);
                    holder.getBinsearchMetadata().setVisibility(View.GONE);
                    
                    // Hide the full title field since it's already used for the main title
                    holder.getFullTitle().setVisibility(View.GONE);
                    holder.getFullTitleLabel().setVisibility(View.GONE);
                }
            }
            
            // Joins size and age with a bullet and skips whichever is missing. "1.2 GB" and "3d"
            // give "1.2 GB • 3d", age alone gives "3d", and neither gives an empty label that is
            // still made visible.
            if (size != null && !size.isEmpty()) {
                infoBuilder.append(size);
            }
            
            if (age != null && !age.isEmpty()) {
                if (infoBuilder.length() > 0) {
                    infoBuilder.append(" \u2022 ");
                }
                infoBuilder.append(age);
            }
            
            holder.getSearchRowLabelInfo().setText(infoBuilder.toString());
            // Visibility is restored on each result bind because message rows hide this label.
            holder.getSearchRowLabelInfo().setVisibility(View.VISIBLE);

            // Set detailed info
            holder.getDetailedSize().setText(item.getSize());
            // Shows the raw category value, brackets and numeric codes included, not the mapped
            // chip text.
            holder.getDetailedCategory().setText(category != null ? category : "");
            
            // The date line is built from age: with no age it stays empty even when pubDate is
            // present. With both, it becomes age followed by the date in parentheses.
            String pubDate = item.getPubDate();
            
            // Format date to user-friendly format with age
            String formattedDate = "";
            
            // Start with the age
            if (!TextUtils.isEmpty(age)) {
                formattedDate = age;
                
                // If we have a valid pubDate, append it in a readable format
                if (!TextUtils.isEmpty(pubDate)) {
                    try {
                        // Try to parse common NZB date formats
                        String[] dateFormats = {
                            "EEE, d MMM yyyy HH:mm:ss Z",  // RFC 822
                            "yyyy-MM-dd'T'HH:mm:ssZ",      // ISO 8601
                            "yyyy-MM-dd HH:mm:ss Z",       // Common format with timezone
                            "d MMM yyyy HH:mm:ss Z"       // Variation
                        };
                        
                        // The patterns are tried in order and the first successful parse wins; a
                        // ParseException just moves on to the next pattern. SimpleDateFormat.parse
                        // starts at the beginning of the text and need not consume all of it.
                        // Locale.US lets English day and month names parse whatever the device
                        // locale.
                        Date date = null;
                        for (String format : dateFormats) {
                            try {
                                date = new java.text.SimpleDateFormat(format, Locale.US).parse(pubDate);
                                if (date != null) {
                                    break;
                                }
                            } catch (java.text.ParseException ignored) {}
                        }
                        
                        if (date != null) {
                            // Format the date in a more readable way
                            java.text.SimpleDateFormat displayFormat = new java.text.SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.US);
                            // displayFormat has no time zone set, so the parsed instant is shown
                            // in the device's default zone, with English month abbreviations
                            // because of Locale.US.
                            formattedDate = age + " (" + displayFormat.format(date) + ")";
                        } else {
                            // If parsing failed, just use age with the raw date
                            formattedDate = age + " (" + pubDate + ")";
                        }
                    } catch (Exception e) {
                        // If anything goes wrong, just use age with raw date
                        formattedDate = age + " (" + pubDate + ")";
                    }
                }
            }
            
            // Set on every result bind, even to "", so a recycled row never keeps an earlier date.
            holder.getUsenetDate().setText(formattedDate);

            // Set NZBM URL if it exists
            String nzbmUrl = item.getUrl();
            // The row's page URL is shown as plain text, and rows without one hide the view.
            if (nzbmUrl != null && !nzbmUrl.isEmpty()) {
                holder.getNzbMatrixUrl().setText(nzbmUrl);
                holder.getNzbMatrixUrl().setVisibility(View.VISIBLE);
            } else {
                holder.getNzbMatrixUrl().setVisibility(View.GONE);
            }
        } else {
            // Message rows show only the title
            holder.getSearchRowText().setMaxLines(5);
            // Clears and hides each view the result branches may have shown. It also forces the
            // holder collapsed, so a row recycled while expanded does not show its details
            // container.
            holder.getSearchRowLabelInfo().setText("");
            holder.getSearchRowLabelInfo().setVisibility(View.GONE);
            holder.getCategoryChip().setVisibility(View.GONE);
            holder.getCompletionStatus().setVisibility(View.GONE);
            holder.getBinsearchMetadata().setVisibility(View.GONE);
            holder.getFullTitle().setVisibility(View.GONE);
            holder.getFullTitleLabel().setVisibility(View.GONE);
            holder.getDetailsContainer().setVisibility(View.GONE);
            holder.setExpanded(false);
        }

        // Click listeners for the icon and the whole row
        holder.getSearchRowIcon().setOnClickListener(new ClickListener(this, item, 5));

        // The row listener gets the item and this holder with kind 6, the same pair toggleDetails
        // takes. It is attached to message rows as well, where toggleDetails does nothing because
        // it checks isMessage itself. The icon listener above gets this adapter and the item with
        // kind 5, the inputs download needs.
        holder.getItemView().setOnClickListener(new ClickListener(item, holder, 6));
    }
    
    /**
     * Extract poster information from a pipe-separated description
     */
    public static String extractPoster(String description) {
        // Returns "" for null or empty input, when no part has Poster:, or when the poster is an
        // email-protection placeholder, so callers only need an empty test. For "Status: complete
        // | Poster: someone" the second part matches and "someone" is returned. replace removes
        // every Poster: in that part, not only the first.
        if (description == null || description.isEmpty()) {
            return "";
        }
        
        String[] parts = description.split("\\|");
        for (String part : parts) {
            if (part.contains("Poster:")) {
                String poster = part.replace("Poster:", "").trim();
                // If the poster contains email protection, return empty string
                if (poster.contains("email protected") || poster.contains("[email&#160;protected]")) {
                    // The second form is the same placeholder with its space still written as the
                    // &#160; entity, which the first test would not match.
                    return "";
                }
                return poster;
            }
        }
        return "";
    }
    
    /**
     * Extract status information from a pipe-separated description
     */
    public static String extractStatus(String description) {
        // Parses like extractPoster, without the placeholder filter. The first part containing
        // Status: wins, with the label removed and whitespace trimmed, and the result is never
        // null. "Status: complete" gives "complete", which both callers colour green; "Status:
        // incomplete" gives orange for BinSearch and blue for NZBIndex.
        if (description == null || description.isEmpty()) {
            return "";
        }
        
        String[] parts = description.split("\\|");
        for (String part : parts) {
            if (part.contains("Status:")) {
                return part.replace("Status:", "").trim();
            }
        }
        return "";
    }

    @Override
    public final int getItemCount() {
        // One row per element, messages included. This throws if items was never assigned.
        return items.size();
    }

    /**
     * ClickListener kind 5: fetches the row's NZB (its nzbUrl, else its fallbackUrl) into the
     * nzbDirectory folder off the main thread, then asks whether to start downloading it.
     */
    public final void download(RssItem item, View view) {
        // nzbUrl is used when it is non-null and non-empty. Otherwise fallbackUrl is used as is,
        // with no check of its own, and any failure that follows surfaces as the Snackbar below.
        final String url = item.nzbUrl != null && !item.nzbUrl.isEmpty() ? item.nzbUrl : item.fallbackUrl;
        // The target folder is the nzbDirectory preference, which defaults to an empty string when
        // it is unset. It is passed to fetch unchanged.
        final String dir = NzbSetup.getPrefs(context).getString("nzbDirectory", "");
        // Created on the calling thread before the worker starts. It lets the worker post UI work
        // back, since dialogs and Snackbars must be shown on the main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // A plain Thread runs the fetch so the network and file work does not block the main
        // thread.
        new Thread(() -> {
            try {
                // The returned file name is what the confirmation dialog receives under
                // "fileName".
                String fileName = NzbDownloader.fetch(url, null, dir);
                mainHandler.post(() -> {
                    // The dialog gets its inputs through a Bundle, so the fragment manager can
                    // recreate it with the same arguments. "analyticsPage" marks the call as
                    // coming from the search tab, and "dN" is the fragment tag.
                    FragmentTabsPager.DownloadConfirmFragment confirmDialog = new FragmentTabsPager.DownloadConfirmFragment();
                    Bundle args = new Bundle();
                    args.putString("fileName", fileName);
                    args.putString("analyticsPage", "SearchTab");
                    confirmDialog.setArguments(args);
                    confirmDialog.show(context.getSupportFragmentManager(), "dN");
                });
            } catch (IOException | RuntimeException e) {
                // Only IOException and RuntimeException are caught, and the Snackbar text is the
                // exception's toString, class name included. Any other Throwable ends the worker
                // without a message.
                mainHandler.post(() -> Snackbar.make(view, e.toString(), Snackbar.LENGTH_LONG).show());
            }
        }).start();
    }

    /**
     * ClickListener kind 6: a tap on a result row shows or hides its details.
     */
    public static void toggleDetails(RssItem item, SearchResultViewHolder holder) {
        // Message rows never expand. The flag flips first and the container follows its new value,
        // so they stay in step. A row created collapsed shows its details on the first tap and
        // hides them on the second.
        if (!item.isMessage()) {
            holder.setExpanded(!holder.isExpanded());
            holder.getDetailsContainer().setVisibility(holder.isExpanded() ? View.VISIBLE : View.GONE);
        }
    }
}
