// Stand-in (com.snap.adkit.internal is not served): property descriptor.
package com.snap.adkit.internal;

public abstract class cz {
}
