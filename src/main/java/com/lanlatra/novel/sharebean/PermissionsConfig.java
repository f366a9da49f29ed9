package com.lanlatra.novel.sharebean;

/** Whether the app's permissions must be granted before it goes on; kept in Global. */
public class PermissionsConfig {
    /**
     * A config that was never set does not require permissions.
     */
    private boolean required;

    public boolean isRequired() { return required; }
    public void setRequired(boolean required) { this.required = required; }
}
