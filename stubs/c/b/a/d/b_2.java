// Stand-in for the app-update downloader's download listener (obfuscated name kept as the callers use it).
package c.b.a.d;

import java.io.File;

public interface b_2 {
    void start();

    /** Progress: total bytes (max) and bytes read so far. */
    void a(int max, int progress);

    /** Download finished into this file. */
    void a(File apk);

    void a(Exception e);

    void cancel();
}
