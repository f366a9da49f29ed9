/*
 * Ties a presenter to its view and makes the presenter a ContextWrapper over that view's Context.
 * The constructor picks the base Context from the view's type. A Fragment without a Context yet is
 * handled by waiting for its ON_CREATE event. getView and the static viewOf return the view passed
 * at construction.
 */
package ui.mvp;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/**
 * Presenter built with its view, and itself a Context: the view's Context (an Activity, a View's
 * context, or a Fragment's once it is attached). Java, so callers may write view/getView() and
 * context/getContext().
 */
public class BasePresenter<V> extends ContextWrapper {
    private final V view;

    public BasePresenter(@NonNull V view) {
        // Starts without a base context; attachBaseContext fills it in exactly once.
        super(null);
        this.view = view;
        if (view instanceof Context) {
            attachBaseContext((Context) view);
        } else if (view instanceof View) {
            attachBaseContext(((View) view).getContext());
        } else if (view instanceof Fragment) {
            Fragment fragment = (Fragment) view;
            if (fragment.getContext() != null) {
                attachBaseContext(fragment.getContext());
            } else {
                // Until the fragment reaches ON_CREATE, getContext returns null.
                fragment.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    // The null check stops a later ON_CREATE from attaching again, which
                    // ContextWrapper rejects once a base is set.
                    if (event == Lifecycle.Event.ON_CREATE && getBaseContext() == null) {
                        attachBaseContext(fragment.requireContext());
                    }
                });
            }
        } else {
            // Any other view type fails at construction.
            throw new IllegalArgumentException("no Context for " + view);
        }
    }

    @NonNull
    public V getView() {
        return view;
    }

    @NonNull
    public Context getContext() {
        return getBaseContext();
    }

    @NonNull
    public static <V> V viewOf(@NonNull BasePresenter<V> presenter) {
        return presenter.getView();
    }
}
