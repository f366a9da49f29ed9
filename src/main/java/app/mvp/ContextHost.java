package app.mvp;

import android.content.Context;

import com.lanlatra.basic.util.LifeHandler;

/**
 * A host that supplies a Context and a handler bound to its lifecycle. Java, so that a Fragment's
 * getContext() implements it.
 */
public interface ContextHost {
    Context getContext();

    LifeHandler getLifeHandler();

    /**
     * Each default delegates to getLifeHandler(), so posting and removal act on whichever handler
     * it returns at call time.
     */
    default boolean post(Runnable runnable) {
        return getLifeHandler().post(runnable);
    }

    default boolean postDelayed(Runnable runnable, long delay) {
        return getLifeHandler().postDelayed(runnable, delay);
    }

    default boolean removeCallbacks(Runnable runnable) {
        return getLifeHandler().removeCallbacks(runnable);
    }
}
