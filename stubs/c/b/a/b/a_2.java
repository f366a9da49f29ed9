// Stand-in for the app-update downloader's configuration (obfuscated name kept as the callers use it).
package c.b.a.b;

import c.b.a.d.b_2;

public class a_2 {
    private b_2 listener;
    private boolean jumpInstallPage = true;
    private boolean showNotification = true;
    private boolean showBgdToast = true;

    /** Sets the download listener. */
    public a_2 a(b_2 listener) {
        this.listener = listener;
        return this;
    }

    /** Whether the installer is opened after the download. */
    public a_2 a(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    /** Whether a progress notification is shown. */
    public a_2 b(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    /** Whether a toast says the download goes on in the background. */
    public a_2 c(boolean showBgdToast) {
        this.showBgdToast = showBgdToast;
        return this;
    }

    public b_2 getListener() {
        return listener;
    }

    public boolean isJumpInstallPage() {
        return jumpInstallPage;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public boolean isShowBgdToast() {
        return showBgdToast;
    }
}
