package unnamed;

import android.content.Intent;

// created by lib for ServiceIntentBinder (firebase-messaging WithinAppServiceConnection.BindRequest; others add members)
public class IntentWrapper {
    public Intent intent;
}
