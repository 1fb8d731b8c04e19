// Stand-in (com.snap.adkit.internal is not served): source of a job that reports through an emitter.
package com.snap.adkit.internal;

public interface fr {
    void subscribe(dr emitter) throws Exception;
}
