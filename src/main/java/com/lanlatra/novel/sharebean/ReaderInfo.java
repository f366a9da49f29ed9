package com.lanlatra.novel.sharebean;

/** Reading time of a day (ms), kept in Global; readingTime is set through app.reader.setReadingTime. */
public class ReaderInfo {
    private String date;
    /**
     * Public and without accessors, unlike date and totalReadTime.
     */
    public long readingTime;
    private long totalReadTime;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public long getTotalReadTime() { return totalReadTime; }
    public void setTotalReadTime(long totalReadTime) { this.totalReadTime = totalReadTime; }
}
