package testsupport

import dalvik.system.DexFile
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.net.JarURLConnection
import java.util.Collections
import java.util.Enumeration

/**
 * Test-only Robolectric shadow. ARouter.init() discovers the arouter-compiler output
 * (com.alibaba.android.arouter.routes.ARouter$$Root$$<module>, ...) by opening the APK's dex files
 * with dalvik.system.DexFile. Under Robolectric there is no dex, so DexFile.entries() throws an NPE
 * (caught and logged by ARouter) and ARouter starts with an empty route table.
 *
 * This shadow makes DexFile list the classes of the requested package from the JVM test classpath
 * instead, so ARouter's own, unmodified scanning code finds the generated route classes.
 * Registered for all tests in src/test/resources/robolectric.properties (shadows=...).
 */
@Implements(DexFile::class)
class ShadowDexFile {

    /**
     * The file name is ignored, so every DexFile stands for the whole test classpath.
     */
    @Implementation
    protected fun __constructor__(fileName: String) {
        // no native openDexFile under Robolectric; nothing to open
    }

    /**
     * Whatever file a DexFile was made for, it returns this same list of route classes.
     */
    @Implementation
    protected fun entries(): Enumeration<String> = Collections.enumeration(classesIn(ROUTES_PACKAGE))

    @Implementation
    protected fun close() {}

    companion object {
        private const val ROUTES_PACKAGE = "com.alibaba.android.arouter.routes"

        fun classesIn(packageName: String): List<String> {
            val dir = packageName.replace('.', '/')
            // Falls back to this class's loader when the thread has no context loader.
            val loader = Thread.currentThread().contextClassLoader ?: ShadowDexFile::class.java.classLoader
            // The sorted set drops a class found both in a folder and in a jar, and keeps the
            // order stable between runs.
            val names = sortedSetOf<String>()
            for (url in loader.getResources(dir)) {
                // Only folder and jar URLs are searched; any other protocol is skipped.
                when (url.protocol) {
                    "file" -> File(url.toURI()).listFiles { f -> f.name.endsWith(".class") }?.forEach {
                        names += "$packageName.${it.name.removeSuffix(".class")}"
                    }
                    "jar" -> (url.openConnection() as JarURLConnection).jarFile.use { jar ->
                        for (e in jar.entries()) {
                            val n = e.name
                            // No further '/' after "<dir>/" means a direct member:
                            // "routes/A.class" is taken, "routes/sub/B.class" is not.
                            if (n.startsWith("$dir/") && n.endsWith(".class") && n.indexOf('/', dir.length + 1) < 0) {
                                names += n.removeSuffix(".class").replace('/', '.')
                            }
                        }
                    }
                }
            }
            return names.toList()
        }
    }
}
