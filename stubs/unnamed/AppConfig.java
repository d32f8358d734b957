// Stand-in for Firebase Crashlytics' CrashlyticsCore, under
// the name the app uses: custom keys for crash reports, kept in memory and never sent.
package unnamed;

public final class AppConfig {
    public String count;

    public void setCount(String value) {
        count = value;
    }
}
