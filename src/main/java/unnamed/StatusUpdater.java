package unnamed;

import android.content.Context;

import java.math.BigInteger;
import java.text.DecimalFormat;

import org.apache.commons.io.FileUtils;

import sic.nzb.app.DownloadService;
import sic.nzb.app.NzbLeech;
import sic.nzb.app.R;

public final class StatusUpdater extends Thread {
    public String name;
    public DownloadService service;
    public volatile boolean stopped;

    @Override
    public final void run() {
        int slowTicks = 0;
        int eta = 0;
        while (!stopped) {
            if (slowTicks == 60) {
                String formattedName = FileUtils2.formatFreeSpace(name);
                service.postUpdate(7, 0, 0L, formattedName, false);
                slowTicks = 0;
            }
            float speed = service.speed;
            Context ctx = service.getApplicationContext();
            DecimalFormat speedFormat = FileUtils2.sizeFormat;
            int mode = ((NzbLeech) ctx).mode;
            String speedStr = null;
            if (mode == 1) {
                String speedRaw = Integer.toString((int) speed);
                speedStr = FileUtils.byteCountToDisplaySize(new BigInteger(speedRaw)).concat("");
            } else if (mode == 3) {
                speedStr = ctx.getString(R.string.statusbar_paused);
            }
            if (speedStr != null) {
                service.postUpdate(8, 0, 0L, speedStr, false);
                DownloadService s1 = service;
                String sizeStr = FileUtils2.formatProgress(s1.bytesRead, s1.totalBytes);
                DownloadService s2 = service;
                String etaStr = FileUtils2.formatEta(s2.totalBytes - s2.bytesRead, speed);
                StringBuilder sb = new StringBuilder();
                sb.append(sizeStr);
                sb.append("  ");
                sb.append(etaStr);
                sb.append("  ");
                sb.append(speedStr);
                String line = sb.toString();
                service.postUpdate(2, 0, 0L, line, false);
            }
            DownloadService s = service;
            long ignoredBytes = s.ignoredBytes;
            long downloadedBytes = s.downloadedBytes + ignoredBytes;
            String percentStr;
            if (downloadedBytes == 0L) {
                percentStr = "0%";
            } else {
                percentStr = FileUtils2.percentFormat.format((((double) ignoredBytes) / ((double) downloadedBytes)) * 100.0d) + "%";
                if (ignoredBytes != 0L && percentStr.equals("0%")) {
                    percentStr = "0.1%";
                }
            }
            service.postUpdate(12, 0, 0L, percentStr, false);
            DownloadService s3 = service;
            long missingParts = s3.missingParts;
            long totalParts = s3.totalParts;
            double missingPercent = totalParts == 0L ? 0.0d : (((double) missingParts) / ((double) totalParts)) * 100.0d;
            String percentClaimed = FileUtils2.percentFormat.format(100.0d - missingPercent) + "%";
            if (missingParts != 0L && percentClaimed.equals("100%")) {
                percentClaimed = "99.9%";
            }
            service.postUpdate(13, 0, 0L, percentClaimed, false);
            if (eta == 3) {
                DownloadService s4 = service;
                String progress = FileUtils2.formatProgress(s4.bytesRead, s4.totalBytes);
                StringBuilder sb = new StringBuilder();
                sb.append(progress);
                sb.append(" ");
                DownloadService s5 = service;
                String formatted = FileUtils2.formatEta(s5.totalBytes - s5.bytesRead, speed);
                sb.append(formatted);
                sb.append("  ");
                sb.append(speedStr != null ? speedStr : "");
                String notif = sb.toString();
                service.updateNotification(notif);
                eta = 0;
            }
            slowTicks++;
            eta++;
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        service.postUpdate(8, 0, 0L, "", false);
        DownloadService s6 = service;
        service.postUpdate(2, 0, 0L, s6.getString(R.string.nzbLeech_app_name), false);
    }
}
