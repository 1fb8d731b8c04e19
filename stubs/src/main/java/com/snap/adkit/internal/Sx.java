// Stand-in (com.snap.adkit.internal is not served): function of no argument, Kotlin's Function0.
package com.snap.adkit.internal;

import kotlin.jvm.functions.Function0;

public interface Sx<R> extends Function0<R> {
}
