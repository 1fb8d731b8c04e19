// Stand-in (com.snap.adkit.internal is not served): base class of the library's functions.
package com.snap.adkit.internal;

/** The base class of functions; arity is the number of arguments they take. */
public abstract class By {
    public final int arity;

    public By(int arity) {
        this.arity = arity;
    }
}
