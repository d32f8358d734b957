/*
 * A rolling per-second byte count. Before the first record, secondStamps and secondBytes must be
 * allocated by the caller with equal lengths, since they are never created here. Each record adds
 * to a running total and to the last slot. When a new second begins, the window shifts left first.
 */
package unnamed;

/**
 * Bytes received per second over the last six seconds, the bytes of the current second and the
 * total since the first record.
 */
public final class SpeedMeter {
    public long[] secondStamps;
    public long[] secondBytes;
    public long startTime;
    public long totalBytes;
    public long currentSecond;
    public long currentSecondBytes;

    public synchronized void record(int byteCount) {
        // Whole seconds, so every call within one second lands in the same slot.
        long now = System.currentTimeMillis() / 1000L;
        // Zero means nothing has been recorded yet.
        if (startTime == 0) {
            startTime = now;
        }
        totalBytes += byteCount;
        if (now != currentSecond) {
            // shift the slots so the last one is the current second
            int shift = (int) Math.min(secondStamps.length, Math.max(1, now - secondStamps[secondStamps.length - 1]));
            System.arraycopy(secondBytes, shift, secondBytes, 0, secondBytes.length - shift);
            for (int i = 0; i < secondStamps.length; i++) {
                secondStamps[i] = now - (secondStamps.length - 1 - i);
                if (i >= secondStamps.length - shift) {
                    secondBytes[i] = 0;
                }
            }
            currentSecond = now;
            currentSecondBytes = 0;
        }
        currentSecondBytes += byteCount;
        // The last slot mirrors the current second's running total, rather than adding to its old
        // value.
        secondBytes[secondBytes.length - 1] = currentSecondBytes;
    }
}
