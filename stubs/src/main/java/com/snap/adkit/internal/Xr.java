// Stand-in (com.snap.adkit.internal is not served): action, RxJava 2's Action.
package com.snap.adkit.internal;

import io.reactivex.functions.Action;

public interface Xr extends Action {
}
