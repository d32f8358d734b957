/*
 * Hosts the extraction screen. onCreate inflates unrar_main, adds a vertical LinearLayout inside
 * its ScrollView and shows a ConfirmationDialog tagged "unrar-confirmation". Both the home action
 * and the back key stop ExtractService before finishing. That triggers the service's onDestroy, so
 * a running extraction ends at its next output line.
 */
package sic.nzb.app.unrar;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import sic.nzb.app.R;

import unnamed.ConfirmationDialog;

public class UnrarActivity extends AppCompatActivity {

    public TextView messageView;
    public LinearLayout layout;
    public ScrollView scrollView;

    @Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.unrar_main);

        layout = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// These margins are raw pixel values, not density-scaled.
		layoutParams.setMargins(8, 8, 8, 8);
		layout.setLayoutParams(layoutParams);
		layout.setOrientation(LinearLayout.VERTICAL);

        this.scrollView = (ScrollView) findViewById(R.id.scrollView);

        this.scrollView.setFillViewport(false);
		scrollView.addView(layout);

		FragmentManager fragmentManager = this.getSupportFragmentManager();
		ConfirmationDialog dlg = new ConfirmationDialog();
		dlg.show(fragmentManager, "unrar-confirmation");

	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
				// The service is stopped before finish so the extraction does not outlive the
				// screen.
				stopService(new Intent(UnrarActivity.this, ExtractService.class));
				finish();
				return true;

		}

		return super.onOptionsItemSelected(item);

	}
	        
    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	stopService(new Intent(UnrarActivity.this, ExtractService.class));
        	finish();
            return true;
        }        

        // Keys other than back return false without calling super, so the activity's default key
        // handling is skipped for them.
        return false;

    }
    
}
