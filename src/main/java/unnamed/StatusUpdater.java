/*
 * A background thread that refreshes download status about once a second until stopped is set.
 * Each pass posts a speed, progress and ETA line, the ignored-bytes percentage and the
 * completeness percentage through postUpdate codes. Free space is posted on the 61st pass and
 * every 60 passes after that; the notification is updated on the 4th pass and every 3 after that.
 * On exit it clears the speed slot and restores the app name.
 */
package unnamed;

import android.content.Context;

import java.math.BigInteger;

import org.apache.commons.io.FileUtils;

import sic.nzb.app.DownloadService;
import sic.nzb.app.NzbLeech;
import sic.nzb.app.R;

public final class StatusUpdater extends Thread {
    public String name;
    public DownloadService service;
    /**
     * volatile, so a stop set from another thread is seen at the next loop check.
     */
    public volatile boolean stopped;

    @Override
    public final void run() {
        int nameTicks = 0;
        int notificationTicks = 0;
        while (!stopped) {
            if (nameTicks == 60) {
                String formattedName = FileUtils2.formatFreeSpace(name);
                service.postUpdate(7, 0, 0L, formattedName, false);
                nameTicks = 0;
            }
            float speed = service.speed;
            Context ctx = service.getApplicationContext();
            int mode = ((NzbLeech) ctx).mode;
            String speedStr = null;
            // Mode 1 shows the speed as a size and mode 3 shows the paused text. In any other mode
            // no speed line is posted and the notification gets an empty speed.
            if (mode == 1) {
                // The speed is truncated to an int before formatting, so 1536.7 becomes 1536.
                String speedRaw = Integer.toString((int) speed);
                speedStr = FileUtils.byteCountToDisplaySize(new BigInteger(speedRaw));
            } else if (mode == 3) {
                speedStr = ctx.getString(R.string.statusbar_paused);
            }
            if (speedStr != null) {
                service.postUpdate(8, 0, 0L, speedStr, false);
                String sizeStr = FileUtils2.formatProgress(service.bytesRead, service.totalBytes);
                String etaStr = FileUtils2.formatEta(service.totalBytes - service.bytesRead, speed);
                StringBuilder sb = new StringBuilder();
                sb.append(sizeStr);
                sb.append("  ");
                sb.append(etaStr);
                sb.append("  ");
                sb.append(speedStr);
                String line = sb.toString();
                service.postUpdate(2, 0, 0L, line, false);
            }
            long ignoredBytes = service.ignoredBytes;
            long downloadedBytes = service.downloadedBytes + ignoredBytes;
            String percentStr;
            // Guards against division by zero. A non-zero ignored share that formats as "0%" is
            // shown as "0.1%" so that it does not look empty.
            if (downloadedBytes == 0L) {
                percentStr = "0%";
            } else {
                percentStr = FileUtils2.percentFormat.format((((double) ignoredBytes) / ((double) downloadedBytes)) * 100.0d) + "%";
                if (ignoredBytes != 0L && percentStr.equals("0%")) {
                    percentStr = "0.1%";
                }
            }
            service.postUpdate(12, 0, 0L, percentStr, false);
            long missingParts = service.missingParts;
            long totalParts = service.totalParts;
            // With no parts known, the download counts as complete. Missing parts that would round
            // to "100%" are shown as "99.9%".
            double missingPercent = totalParts == 0L ? 0.0d : (((double) missingParts) / ((double) totalParts)) * 100.0d;
            String percentClaimed = FileUtils2.percentFormat.format(100.0d - missingPercent) + "%";
            if (missingParts != 0L && percentClaimed.equals("100%")) {
                percentClaimed = "99.9%";
            }
            service.postUpdate(13, 0, 0L, percentClaimed, false);
            if (notificationTicks == 3) {
                String progress = FileUtils2.formatProgress(service.bytesRead, service.totalBytes);
                StringBuilder sb = new StringBuilder();
                sb.append(progress);
                sb.append(" ");
                String formatted = FileUtils2.formatEta(service.totalBytes - service.bytesRead, speed);
                sb.append(formatted);
                sb.append("  ");
                sb.append(speedStr != null ? speedStr : "");
                String notif = sb.toString();
                service.updateNotification(notif);
                notificationTicks = 0;
            }
            nameTicks++;
            notificationTicks++;
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, but the loop keeps running; only stopped ends it.
                Thread.currentThread().interrupt();
            }
        }
        // After the stop, code 8 is blanked and code 2 is reset to the app name.
        service.postUpdate(8, 0, 0L, "", false);
        service.postUpdate(2, 0, 0L, service.getString(R.string.nzbLeech_app_name), false);
    }
}
