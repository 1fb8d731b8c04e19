// Stand-in (com.snap.adkit.internal is not served): exception of a switch with no branch for an enum constant.
package com.snap.adkit.internal;

/** Thrown by a switch that has no branch for an enum constant. */
public final class bx extends RuntimeException {
}
