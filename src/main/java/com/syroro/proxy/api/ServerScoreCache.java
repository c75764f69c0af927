/*
 * Shares one map of long scores by string key across the whole process through static methods. The
 * ConcurrentHashMap allows calls from several threads, and getScore returns 0 for an absent key.
 */
package com.syroro.proxy.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServerScoreCache {
    private static Map<String, Long> scores = new ConcurrentHashMap<>();

    public static void clear() {
        scores.clear();
    }

    public static long getScore(String key) {
        Long score = scores.get(key);
        if (score == null)
            score = 0l;

        return score;
    }

    public static void putScore(String key, long score) {
        scores.put(key, score);
    }

    public static int size() {
        return scores.size();
    }
}
