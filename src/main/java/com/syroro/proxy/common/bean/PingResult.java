/*
 * Carries the result of pinging one host: a packet loss figure and the average, minimum, maximum
 * and deviation of round-trip time, all as ints. All fields are set together by the constructor
 * and can be replaced one at a time through setters, and toString prints every field.
 */
package com.syroro.proxy.common.bean;

public class PingResult {

    private String host;
    private int packetLoss;


    private int avgRtt;

    private int minRtt;

    private int maxRtt;

    private int devRtt;

    /**
     * Arguments go in the order host, loss, average, minimum, maximum, deviation. The last four
     * ints share one type, so swapping them compiles without complaint.
     */
    public PingResult(String host, int packetLoss, int avgRtt, int minRtt, int maxRtt, int devRtt) {
        this.host = host;
        this.packetLoss = packetLoss;
        this.avgRtt = avgRtt;
        this.minRtt = minRtt;
        this.maxRtt = maxRtt;
        this.devRtt = devRtt;
    }
    
    public int getAvgRtt() {
        return avgRtt;
    }

    public int getDevRtt() {
        return devRtt;
    }

    public String getHost() {
        return host;
    }

    public int getMaxRtt() {
        return maxRtt;
    }

    public int getMinRtt() {
        return minRtt;
    }

    public int getPacketLoss() {
        return packetLoss;
    }

    public void setAvgRtt(int avgRtt) {
        this.avgRtt = avgRtt;
    }



    public void setDevRtt(int devRtt) {
        this.devRtt = devRtt;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setMaxRtt(int maxRtt) {
        this.maxRtt = maxRtt;
    }

    public void setMinRtt(int minRtt) {
        this.minRtt = minRtt;
    }


    public void setPacketLoss(int packetLoss) {
        this.packetLoss = packetLoss;

    }

    @Override
    public String toString() {
        return "PingResult{" +
                "host='" + host + '\'' +
                ", packetLoss=" + packetLoss +
                ", avgRtt=" + avgRtt +
                ", minRtt=" + minRtt +
                ", maxRtt=" + maxRtt +
                ", devRtt=" + devRtt +
                '}';
    }
}
