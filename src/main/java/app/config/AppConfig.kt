/*
 * Loads a raw properties manifest once and uses it to map each config key to a raw resource name.
 * It caches that resource's id per key and hands it, with the requested type, to ResourceParser.
 */
package app.config

import android.content.Context
import app.util.ResourceParser
import com.lanlatra.basic.R
import java.lang.reflect.Type
import java.util.Properties

private val resourceIds = mutableMapOf<String, Int>()

@Volatile
private var props: Properties? = null

private val lock = Any()

/**
 * Double-checked locking: props is volatile and read without the lock, and the second null check
 * inside the lock keeps the manifest loaded only once.
 */
fun loadManifest(context: Context): Properties = if (props == null) {
    synchronized(lock) {
        if (null == props) {
            val loaded = Properties()
            val stream = context.resources.openRawResource(R.raw.config_manifest)
            loaded.load(stream)
            stream.close()
            props = loaded
        }
        props!!
    }
} else {
    props!!
}

fun <T> Context.getConfig(key: String, type: Type): T {
    // getOrPut caches whatever getIdentifier returns, including 0 when no raw resource of that
    // name exists.
    val id = resourceIds.getOrPut(key) {
        val property = loadManifest(this).getProperty(key)
        resources.getIdentifier(property, "raw", packageName)
    }
    return ResourceParser.parseRaw(this, id, type)
}
