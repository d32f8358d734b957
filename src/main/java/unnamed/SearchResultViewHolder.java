/*
 * A plain view holder: the constructor looks nothing up, so each getter returns null until its
 * setter has run, and the code that builds a row must set every view it later reads. All fields
 * are reached only through these getters and setters. expanded is the only field that is not a
 * view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the child views of one search result row (layout nzbm_result) and whether its details
 * are shown.
 */
public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    /**
     * Stays with the holder when RecyclerView reuses it for another row, so binding has to set it
     * again for the new row.
     */
    private boolean expanded;
    /**
     * Separate from ViewHolder's public itemView field: getItemView returns this field, which
     * stays null until setItemView runs, even though super already holds the row.
     */
    private View rowView;
    private TextView searchRowLabelInfo;
    private View searchRowIcon;
    private View detailsContainer;
    private TextView searchRowText;
    private TextView usenetDate;
    private TextView detailedSize;
    private TextView detailedCategory;
    private TextView nzbMatrixUrl;
    private TextView categoryChip;
    private TextView completionStatus;
    private View binsearchMetadata;
    private TextView posterInfo;
    private TextView groupsInfo;
    private TextView fullTitle;
    private View fullTitleLabel;

    /**
     * Only passes the row to the superclass; every field starts null or false.
     */
    public SearchResultViewHolder(View itemView) {
        super(itemView);
    }

    public boolean isExpanded() { return expanded; }
    /**
     * Stores the flag only; showing or hiding the details container is left to the caller.
     */
    public void setExpanded(boolean expanded) { this.expanded = expanded; }
    public View getItemView() { return rowView; }
    public void setItemView(View rowView) { this.rowView = rowView; }
    public TextView getSearchRowLabelInfo() { return searchRowLabelInfo; }
    public void setSearchRowLabelInfo(TextView v) { searchRowLabelInfo = v; }
    public View getSearchRowIcon() { return searchRowIcon; }
    public void setSearchRowIcon(View v) { searchRowIcon = v; }
    public View getDetailsContainer() { return detailsContainer; }
    public void setDetailsContainer(View v) { detailsContainer = v; }
    public TextView getSearchRowText() { return searchRowText; }
    public void setSearchRowText(TextView v) { searchRowText = v; }
    public TextView getUsenetDate() { return usenetDate; }
    public void setUsenetDate(TextView v) { usenetDate = v; }
    public TextView getDetailedSize() { return detailedSize; }
    public void setDetailedSize(TextView v) { detailedSize = v; }
    public TextView getDetailedCategory() { return detailedCategory; }
    public void setDetailedCategory(TextView v) { detailedCategory = v; }
    public TextView getNzbMatrixUrl() { return nzbMatrixUrl; }
    public void setNzbMatrixUrl(TextView v) { nzbMatrixUrl = v; }
    public TextView getCategoryChip() { return categoryChip; }
    public void setCategoryChip(TextView v) { categoryChip = v; }
    public TextView getCompletionStatus() { return completionStatus; }
    public void setCompletionStatus(TextView v) { completionStatus = v; }
    public View getBinsearchMetadata() { return binsearchMetadata; }
    public void setBinsearchMetadata(View v) { binsearchMetadata = v; }
    public TextView getPosterInfo() { return posterInfo; }
    public void setPosterInfo(TextView v) { posterInfo = v; }
    public TextView getGroupsInfo() { return groupsInfo; }
    public void setGroupsInfo(TextView v) { groupsInfo = v; }
    public TextView getFullTitle() { return fullTitle; }
    public void setFullTitle(TextView v) { fullTitle = v; }
    public View getFullTitleLabel() { return fullTitleLabel; }
    public void setFullTitleLabel(View v) { fullTitleLabel = v; }
}
