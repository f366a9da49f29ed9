// Stand-in for the app-update downloader's configuration (obfuscated name kept as the callers use it).
package c.b.a.b;

import c.b.a.d.b_2;

public class a_2 {
    private b_2 listener;

    /** Sets the download listener. */
    public a_2 a(b_2 listener) {
        this.listener = listener;
        return this;
    }

    /** Whether the installer is opened after the download (this stand-in opens none). */
    public a_2 a(boolean jumpInstallPage) {
        return this;
    }

    /** Whether a progress notification is shown (this stand-in shows none). */
    public a_2 b(boolean showNotification) {
        return this;
    }

    /** Whether a toast says the download goes on in the background (this stand-in shows none). */
    public a_2 c(boolean showBgdToast) {
        return this;
    }

    public b_2 getListener() {
        return listener;
    }
}
