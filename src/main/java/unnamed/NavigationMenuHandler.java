/*
 * Reacts to a choice in the main screen's navigation drawer. The drawer is always closed first. A
 * switch on the item ID then starts the NZB monitor, opens settings, the purchase screen or the
 * tutorial, shows an about dialog read from the ABOUT asset, opens the store listing, shows the
 * server list dialog, or opens the help page. The settings and tutorial screens receive a "paid"
 * flag. That flag is false only when PremiumCheck.fullVersion is off and the trial stored in the
 * app's private preferences has ended.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import sic.nzb.app.BuyActivity;
import sic.nzb.app.FragmentTabsPager;
import sic.nzb.app.Preferences;
import sic.nzb.app.R;
import sic.nzb.app.tutorial.NzbTutorialActivity;

/** The body of the main screen's drawer listener (FragmentTabsPager.onNavigationItemSelected). */
public final class NavigationMenuHandler {
    /**
     * Returns false only for a null tabsPager. Otherwise handled is set to true before the switch
     * and is never made false, so any item ID, even an unknown one, is reported as handled.
     */
    public static boolean onNavigationItemSelected(FragmentTabsPager tabsPager, MenuItem item) {
        boolean handled = false;
        // Starts true. It serves both as the value copied into handled and as the tutorial's
        // "paid" extra.
        boolean paid = true;
        boolean settingsPaid;
        if (tabsPager != null) {
            DrawerLayout drawer = tabsPager.findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
            handled = paid;
            switch (item.getItemId()) {
                case R.id.startNzbMonitor:
                    // Page 0 of the pager is cast to the NZB tab. If the adapter returns null
                    // there, nothing is started and no snackbar appears.
                    NzbTabFragment tab = (NzbTabFragment) tabsPager.pagerAdapter.getItem(0);
                    if (tab == null) {
                        break;
                    }

                    // The empty block takes and at once releases the MenuLock class monitor, so
                    // this step waits while another thread holds it.
                    synchronized (MenuLock.class) {}
                    tab.startDownloadService(true);
                    Snackbar.make(FragmentTabsPager.pager, R.string.monitoringForNzbFiles, Snackbar.LENGTH_LONG).show();
                    break;
                case R.id.nav_settings:
                    synchronized (MenuLock.class) {}
                    // Preferences are opened with mode 0 (private) under the name NzbSetup derives
                    // from the activity.
                    if (!PremiumCheck.fullVersion && FileUtils2.isTrialOver(tabsPager.getSharedPreferences(NzbSetup.prefsName(tabsPager),
                        0))) {
                        settingsPaid = false;
                    } else {
                        settingsPaid = paid;
                    }

                    Intent settingsIntent = new Intent(tabsPager, Preferences.class);
                    settingsIntent.putExtra("paid", settingsPaid);
                    tabsPager.startActivity(settingsIntent);
                    break;
                case R.id.nav_donate:
                    synchronized (MenuLock.class) {}
                    tabsPager.startActivity(new Intent(tabsPager, BuyActivity.class));
                    break;
                case R.id.nav_tutorial:
                    synchronized (MenuLock.class) {}
                    if (!PremiumCheck.fullVersion && FileUtils2.isTrialOver(tabsPager.getSharedPreferences(NzbSetup.prefsName(tabsPager),
                        0))) {
                        // Lowering paid here does not change the result, because handled was
                        // already copied from it before the switch.
                        paid = false;
                    }

                    Intent tutorialIntent = new Intent(tabsPager, NzbTutorialActivity.class);
                    tutorialIntent.putExtra("page", 1);
                    tutorialIntent.putExtra("paid", paid);
                    tabsPager.startActivity(tutorialIntent);
                    break;
                case R.id.nav_about:
                    synchronized (MenuLock.class) {}
                    CharSequence aboutText;
                    // Every way out of this labelled block sets aboutText. A failed open gives an
                    // empty string. A full read gives the collected text. An IOException while
                    // reading falls through to the empty string below.
                    readAbout:
                    {
                        BufferedReader in;
                        try {
                            in = new BufferedReader(new InputStreamReader(tabsPager.getAssets().open("ABOUT")));
                        } catch (IOException e) {
                            aboutText = "";
                            break readAbout;
                        }

                        try {
                            StringBuilder text = new StringBuilder();
                            String firstLine = in.readLine();

                            try {
                                // The installed version name is appended to the first line after a
                                // space, turning a first line such as "About" into "About
                                // <versionName>". If the package lookup fails, the line is kept
                                // unchanged.
                                firstLine = firstLine + " " + tabsPager.getApplicationContext().getPackageManager().getPackageInfo(tabsPager.getApplicationContext().getPackageName(), 0).versionName;
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }

                            text.append(firstLine).append('\n');

                            while (true) {
                                String line = in.readLine();
                                if (line == null) {
                                    aboutText = text;
                                    break readAbout;
                                }

                                text.append(line).append('\n');
                            }
                        } catch (IOException e) {
                        } finally {
                            // The finally block closes the reader on both the success and the
                            // failure paths. Any error from closing is ignored.
                            if (in != null) {
                                try {
                                    in.close();
                                } catch (IOException e) {
                                }
                            }

                        }

                        // Reached only after a read error, so any text gathered so far is dropped.
                        aboutText = "";
                    }

                    SpannableString spannable = new SpannableString(aboutText);
                    // Links for web addresses, email addresses, phone numbers and map addresses
                    // are added to the span. LinkMovementMethod lets those links respond to taps
                    // inside the dialog's TextView.
                    Linkify.addLinks(spannable, Linkify.ALL);
                    TextView aboutView = new TextView(tabsPager);
                    aboutView.setText(spannable);
                    aboutView.setAutoLinkMask(-1);
                    aboutView.setMovementMethod(LinkMovementMethod.getInstance());
                    // The padding is 32 pixels on each side.
                    aboutView.setPadding(32, 32, 32, 32);
                    AlertDialog.Builder builder = new AlertDialog.Builder(tabsPager);
                    builder.setTitle(R.string.options_menu_about);
                    builder.setPositiveButton(R.string.OK, new DismissHandler(7));
                    builder.setView(aboutView);
                    builder.create();
                    builder.show();
                    handled = paid;
                    break;
                case R.id.nav_rate:
                    StringBuilder marketUrl = new StringBuilder();
                    marketUrl.append("market://details?id=").append(tabsPager.getPackageName());
                    Uri marketUri = Uri.parse(marketUrl.toString());
                    Intent marketIntent = new Intent("android.intent.action.VIEW", marketUri);
                    try {
                        tabsPager.startActivity(marketIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(tabsPager, "Could not launch market", Toast.LENGTH_LONG).show();
                    }

                    handled = paid;
                    break;
                case R.id.nav_servers:
                    synchronized (MenuLock.class) {}
                    FragmentTransaction transaction = tabsPager.getSupportFragmentManager().beginTransaction();
                    // Any fragment already tagged "dialog" is removed in the same transaction, so
                    // opening the servers item again replaces the dialog instead of stacking a
                    // second copy.
                    Fragment existing = tabsPager.getSupportFragmentManager().findFragmentByTag("dialog");
                    if (existing != null) {
                        transaction.remove(existing);
                    }

                    // Putting the transaction on the back stack lets Back undo it.
                    transaction.addToBackStack(null);

                    // The show(transaction, tag) call commits the transaction with the new dialog
                    // added under the "dialog" tag.
                    ConfigureHost.newInstance(R.layout.nzb_server_list_dialog, "Recommended Usenet Servers").show(transaction, "dialog");
                    handled = paid;
                    break;
                case R.id.nav_help:
                    synchronized (MenuLock.class) {}
                    Uri helpUri = Uri.parse("https://app-help.example/help");
                    tabsPager.startActivity(new Intent("android.intent.action.VIEW", helpUri));
                    // After this the switch falls into the empty default, which has no effect.
                    handled = paid;
                default:
            }
        }

        return handled;
    }
}
