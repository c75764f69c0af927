/*
 * Measures a host's reachability and latency as a PingResult. Each of count probes that answers
 * within one second adds its round trip. The answers then give loss, average, minimum, maximum and
 * deviation.
 */
package com.syroro.proxy.common.tool;

import com.syroro.proxy.common.bean.PingResult;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Pings a host with timed reachability probes: ICMP echo, or a TCP echo-port connection where the
 * process may not send ICMP. Blocks, so it runs off the main thread.
 */
public class Pinger {
    private static final int TIMEOUT_MS = 1000;

    /**
     * Sends count probes. Packet loss in percent, round trips in ms (dev is the standard deviation);
     * a loss of 100 with zero times when none answered, and -1 when the host cannot be resolved.
     */
    public PingResult ping(String host, int count) {
        long[] rtts = new long[count];
        int answered = 0;
        try {
            InetAddress address = InetAddress.getByName(host);
            for (int i = 0; i < count; i++) {
                long start = System.nanoTime();
                if (address.isReachable(TIMEOUT_MS)) {
                    // Only answered probes fill rtts, from the front, so answered is also their
                    // count. Nanoseconds are cut to whole milliseconds.
                    rtts[answered++] = (System.nanoTime() - start) / 1_000_000L;
                }
            }
        } catch (IOException e) {
            // Any IOException, from resolving or from a probe, ends the run with loss -1 and drops
            // the answers already counted.
            return new PingResult(host, -1, 0, 0, 0, 0);
        }
        if (answered == 0) {
            return new PingResult(host, 100, 0, 0, 0, 0);
        }
        long min = Long.MAX_VALUE, max = 0, sum = 0, squares = 0;
        for (int i = 0; i < answered; i++) {
            min = Math.min(min, rtts[i]);
            max = Math.max(max, rtts[i]);
            sum += rtts[i];
            squares += rtts[i] * rtts[i];
        }
        long avg = sum / answered;
        // This is the population variance, taken as the mean of squares minus the squared mean, in
        // integer ms. For 10, 20 and 30: 1400/3 = 466, minus 400 = 66, so dev is 8. Math.max keeps
        // integer rounding from going negative.
        int dev = (int) Math.sqrt(Math.max(0, squares / answered - avg * avg));
        // Loss rounds down. For example, 3 of 4 answered gives 1 * 100 / 4 = 25.
        return new PingResult(host, (count - answered) * 100 / count, (int) avg, (int) min, (int) max, dev);
    }
}
