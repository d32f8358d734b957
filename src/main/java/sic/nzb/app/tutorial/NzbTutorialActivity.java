/*
 * Shows tutorial pages inside one activity by swapping the children of a single content area.
 * onCreate reads the page, paid and amazon extras, sets up the container layout and, for page 1
 * only, puts the first page's view into the content area. The previous and continue buttons each
 * get a TutorialClickListener with code 0 or 1 and a back-reference to this activity. Each
 * showTutorial method clears the content area, adds a newly inflated page and wires a link on that
 * page to a listener with another code. layoutInflater and contentLayout are set in onCreate and
 * must exist before any showTutorial method runs.
 */
package sic.nzb.app.tutorial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import sic.nzb.app.R;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.TutorialClickListener;

public class NzbTutorialActivity extends AppCompatActivity {

    /**
     * paid and amazon are copied from the launching intent's boolean extras and default to false
     * when absent.
     */
    public boolean paid;
    public boolean amazon;
    public LayoutInflater layoutInflater;
    public LinearLayout contentLayout;

    /**
     * Used when the intent carries no page extra.
     */
    public static final int DEFAULT_PAGE = 0;   
    public int page = DEFAULT_PAGE;
    

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //retrieve Intent parameters
        Intent intent = this.getIntent();
        // The extra is read with -1 as the default, so both a missing extra and an explicit -1
        // leave page at DEFAULT_PAGE (0).
        if (intent.getIntExtra("page", -1) != -1) {
            this.page = intent.getIntExtra("page", -1);
        }
        this.paid = intent.getBooleanExtra("paid", false);
        this.amazon = intent.getBooleanExtra("amazon", false);

        setContentView(R.layout.nzb_tutorial_container);

        this.contentLayout = (LinearLayout) findViewById(R.id.tutorialContent);

        // Only page 1 replaces content here; for any other page the content area keeps whatever
        // nzb_tutorial_container itself declares.
        if (this.page == 1) {
            View tutorialLayout = this.layoutInflater.inflate(R.layout.nzb_tutorial01, null);
            // Clearing first keeps exactly one page in the content area; the showTutorial methods
            // follow the same order.
            this.contentLayout.removeAllViews();
            this.contentLayout.addView(tutorialLayout.findViewById(R.id.tutorial01));
        }

        // Both buttons are looked up in the activity's own view tree and may be absent from the
        // layout, hence the null checks.
        Button previousBtn = (Button) findViewById(R.id.previous_btn);
        Button continueBtn = (Button) findViewById(R.id.continue_btn);

        if (previousBtn != null) {
            // The activity is assigned to the listener after construction, so the listener is only
            // usable once this field is set.
            TutorialClickListener previousListener = new TutorialClickListener(0);
            previousListener.activity = this;
            previousBtn.setOnClickListener(previousListener);
        }
        if (continueBtn != null) {
            TutorialClickListener continueListener = new TutorialClickListener(1);
            continueListener.activity = this;
            continueBtn.setOnClickListener(continueListener);
        }
    }

    /**
     * Replaces the content with page 02 and gives its usenetServersLink text a listener with code
     * 4.
     */
    public final void showTutorial02() {

        View tutorialLayout = this.layoutInflater.inflate(R.layout.nzb_tutorial02, null);
        this.contentLayout.removeAllViews();
        this.contentLayout.addView(tutorialLayout.findViewById(R.id.tutorial02));

        // This link is searched in the newly inflated page tree, not in the activity's view tree.
        TextView usenetServersLink = (TextView) tutorialLayout.findViewById(R.id.usenetServersLink);

        TutorialClickListener linkListener = new TutorialClickListener(4);
        linkListener.activity = this;
        usenetServersLink.setOnClickListener(linkListener);
    }

    /**
     * Replaces the content with page 03 and gives its settingsLink text a listener with code 2.
     */
    public final void showTutorial03() {

        View tutorialLayout = this.layoutInflater.inflate(R.layout.nzb_tutorial03, null);
        this.contentLayout.removeAllViews();
        this.contentLayout.addView(tutorialLayout.findViewById(R.id.tutorial03));

        
        TextView settingsLink = (TextView) tutorialLayout.findViewById(R.id.settingsLink);
        TutorialClickListener linkListener = new TutorialClickListener(2);
        linkListener.activity = this;
        settingsLink.setOnClickListener(linkListener);
    }

    /**
     * Replaces the content with page 05 and gives its exampleNzbLink text a listener with code 3.
     */
    public final void showTutorial05() {

        View tutorialLayout = this.layoutInflater.inflate(R.layout.nzb_tutorial05, null);
        this.contentLayout.removeAllViews();
        this.contentLayout.addView(tutorialLayout.findViewById(R.id.tutorial05));

        TextView exampleNzbLink = (TextView) tutorialLayout.findViewById(R.id.exampleNzbLink);
        TutorialClickListener linkListener = new TutorialClickListener(3);
        linkListener.activity = this;
        exampleNzbLink.setOnClickListener(linkListener);
    }

    /**
     * Replaces the content with page 11 and relabels the continue button with the tutorial_done
     * string.
     */
    public final void showTutorial11() {

        View tutorialLayout = this.layoutInflater.inflate(R.layout.nzb_tutorial11, null);
        this.contentLayout.removeAllViews();
        this.contentLayout.addView(tutorialLayout.findViewById(R.id.tutorial11));

        // The continue button comes from the activity's view tree, not the inflated page, so it is
        // the same button wired in onCreate.
        Button continueBtn = (Button) findViewById(R.id.continue_btn);
        if (continueBtn != null) {
            continueBtn.setText(R.string.tutorial_done);
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            // The home (up) action just closes the activity; all other items fall through to the
            // superclass.
            case android.R.id.home:
                NzbTutorialActivity.this.finish();
                return true;

        }

        return super.onOptionsItemSelected(item);

    }

}
