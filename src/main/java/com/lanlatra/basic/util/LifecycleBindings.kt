package com.lanlatra.basic.util

import androidx.lifecycle.Lifecycle
import app.util.LifecycleSubject
import io.reactivex.Observable

/**
 * The source until the subject reaches the given event (at once if that is its latest event).
 */
fun <T> bindLifecycle(source: Observable<T>, subject: LifecycleSubject, until: Lifecycle.Event): Observable<T> =
    source.takeUntil(subject.events().filter { it == until })
