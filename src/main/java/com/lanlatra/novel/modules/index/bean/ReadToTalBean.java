package com.lanlatra.novel.modules.index.bean;

/** Reading time of today and in total, in seconds (api/index/read_total). */
public class ReadToTalBean {
    /**
     * Zero unless set. Both values are in seconds.
     */
    private long readTime;
    private long totalReadTime;

    public long getReadTime() { return readTime; }
    public void setReadTime(long readTime) { this.readTime = readTime; }
    public long getTotalReadTime() { return totalReadTime; }
    public void setTotalReadTime(long totalReadTime) { this.totalReadTime = totalReadTime; }
}
