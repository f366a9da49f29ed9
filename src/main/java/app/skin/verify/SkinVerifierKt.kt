package app.skin.verify

import android.view.View

fun <T : View> T.skinVerifier(): SkinVerifier<T>{
    return SkinVerifier(this)
}
