// Stand-in (com.snap.adkit.internal is not served): property reference.
package com.snap.adkit.internal;

/** Names a property of the owner class: its name and its getter's signature. */
public final class Ey extends cz {
    public final Class<?> owner;
    public final String name;
    public final String signature;

    public Ey(Class<?> owner, String name, String signature) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }
}
