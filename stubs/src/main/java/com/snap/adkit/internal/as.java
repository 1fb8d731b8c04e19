// Stand-in (com.snap.adkit.internal is not served): consumer, RxJava 2's Consumer.
package com.snap.adkit.internal;

import io.reactivex.functions.Consumer;

public interface as<T> extends Consumer<T> {
}
