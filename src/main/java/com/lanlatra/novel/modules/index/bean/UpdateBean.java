/*
 * A mutable holder for an update notice, with a numeric type, show and force flags, a content text
 * and a url. Each field has a bean-style getter and setter, and the two booleans use isShow and
 * isForce.
 */
package com.lanlatra.novel.modules.index.bean;

/** A new app version (api/index/update_info); type 2 is a forced update. */
public class UpdateBean {
    private int type;
    private boolean show;
    private boolean force;
    private String content;
    private String url;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public boolean isShow() { return show; }
    public void setShow(boolean show) { this.show = show; }
    public boolean isForce() { return force; }
    public void setForce(boolean force) { this.force = force; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
