package com.lanlatra.novel.sharebean.reader;

import java.io.Serializable;

/** A book as the bookshelf and the reader keep it; equal when the ids are equal. */
public class CollBookBean implements Serializable {
    /**
     * Starts empty rather than null; equals and hashCode call it without a null check, so it must
     * stay non-null.
     */
    private String id = "";
    private String title;
    private String author;
    private String cover;
    /**
     * Display text, such as the formatted time NovelDetail puts here, not a timestamp.
     */
    private String updated;
    private String lastChapter;
    private boolean update;
    private boolean local;
    private int chapterCount;
    private int status;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    /** The same id, under the name the bookshelf callers use. */
    public String getBookId() { return id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getUpdated() { return updated; }
    public void setUpdated(String updated) { this.updated = updated; }
    public String getLastChapter() { return lastChapter; }
    public void setLastChapter(String lastChapter) { this.lastChapter = lastChapter; }
    /** A chapter arrived since the book was last opened. */
    public boolean isUpdate() { return update; }
    public void setUpdate(boolean update) { this.update = update; }
    /** A book imported from a file rather than the server. */
    public boolean isLocal() { return local; }
    public void setLocal(boolean local) { this.local = local; }
    public int getChapterCount() { return chapterCount; }
    public void setChapterCount(int chapterCount) { this.chapterCount = chapterCount; }
    /** 1 finished, otherwise serializing. */
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }

    @Override
    public boolean equals(Object o) {
        // Only the id counts: two beans of one book with different titles, counts or flags are
        // equal.
        return o instanceof CollBookBean && id.equals(((CollBookBean) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, to agree with equals.
        return id.hashCode();
    }
}
