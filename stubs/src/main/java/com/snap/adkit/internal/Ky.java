// Stand-in (com.snap.adkit.internal is not served): reflection helpers.
package com.snap.adkit.internal;

public final class Ky {
    /** The owner of property descriptors. */
    public static Class<?> a(Class<?> owner) {
        return owner;
    }

    /** The descriptor of a property. */
    public static cz a(Ey property) {
        return property;
    }
}
