/*
 * Click handler whose fixed type chooses the action: 0 dismisses the host, 1 opens the
 * usenetLink01 string with ACTION_VIEW, and any other value opens usenetLink03. mHost must be set
 * before any click, since onClick uses it without a check.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import sic.nzb.app.R;

public final class ConfigureButtonListener implements View.OnClickListener {

  public final int mType;
  public ConfigureHost mHost;

  public ConfigureButtonListener(int type) {
    mType = type;
  }

  @Override
  public final void onClick(final View v) {
    switch (mType) {
      case 0:
        mHost.dismiss();
        break;
      case 1: {
        final String serverLink = mHost.getString(R.string.usenetLink01);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(serverLink));
        mHost.startActivity(intent);
      }
      break;
      default: {
        final String serverLink = mHost.getString(R.string.usenetLink03);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(serverLink));
        mHost.startActivity(intent);
      }
      break;
    }
  }
}
