/*
 * Turns tutorial clicks into actions on the activity set on this listener, whose page field is the
 * only state. Page moves go through show, which writes the new page, resets the continue button's
 * label and swaps in that page's content, so the next click always reads the page just shown. The
 * remaining kinds start another screen or show a dialog and leave page unchanged.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import sic.nzb.app.Preferences;
import sic.nzb.app.R;
import sic.nzb.app.tutorial.NzbTutorialActivity;

/**
 * Tutorial clicks by kind: 0 previous page, 1 continue (the last page closes the tutorial),
 * 2 the settings link, 3 the example NZB link, 4 the Usenet servers link. Pages run 1, 2, 3, 5, 11.
 */
public final class TutorialClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Must be set before the first click; every branch reads or writes through it.
     */
    public NzbTutorialActivity activity;

    public TutorialClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        NzbTutorialActivity tutorial = this.activity;
        switch (kind) {
            case 0:
                // Previous steps back one place in the sequence; on page 1, or any page outside
                // the sequence, nothing happens.
                if (tutorial.page == 11) {
                    show(5);
                } else if (tutorial.page == 5) {
                    show(3);
                } else if (tutorial.page == 3) {
                    show(2);
                } else if (tutorial.page == 2) {
                    show(1);
                }
                break;
            case 1:
                // Continue steps forward one place; page 11 or any unknown page falls to the else
                // branch and finishes the activity, so an out-of-sequence page ends the tutorial
                // instead of being ignored.
                if (tutorial.page == 1) {
                    show(2);
                } else if (tutorial.page == 2) {
                    show(3);
                } else if (tutorial.page == 3) {
                    show(5);
                } else if (tutorial.page == 5) {
                    show(11);
                } else {
                    tutorial.finish();
                }
                break;
            case 2:
                Intent settings = new Intent(tutorial, Preferences.class);
                // The activity's paid flag is passed on so the settings screen gets the same value
                // the tutorial was started with.
                settings.putExtra("paid", tutorial.paid);
                tutorial.startActivity(settings);
                break;
            case 3:
                tutorial.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-help.example/example.nzb")));
                break;
            case 4:
                // ConfigureHost builds a dialog from the server list layout and the given title,
                // shown through the activity's fragment manager under the tag "dialog".
                ConfigureHost.newInstance(R.layout.nzb_server_list_dialog, "Recommended Usenet Servers").show(tutorial.getSupportFragmentManager(), "dialog");
                break;
        }
    }

    private void show(int page) {
        NzbTutorialActivity tutorial = this.activity;
        // page is written before the view changes so the next click reads the new position.
        tutorial.page = page;
        // only the last page relabels the button "Done"
        ((Button) tutorial.findViewById(R.id.continue_btn)).setText(R.string.main_continue);
        switch (page) {
            case 1:
                // Page 1 is built here instead of by an activity method: the layout is inflated
                // without a parent and the view with id tutorial01 goes into contentLayout, which
                // is cleared first so pages never stack.
                View tutorialLayout = tutorial.layoutInflater.inflate(R.layout.nzb_tutorial01, null);
                tutorial.contentLayout.removeAllViews();
                tutorial.contentLayout.addView(tutorialLayout.findViewById(R.id.tutorial01));
                break;
            case 2:
                tutorial.showTutorial02();
                break;
            case 3:
                tutorial.showTutorial03();
                break;
            case 5:
                tutorial.showTutorial05();
                break;
            // default covers 11 and any other value, so an unexpected page shows the last page.
            default:
                tutorial.showTutorial11();
                break;
        }
    }
}
