// Stand-in (com.snap.adkit.internal is not served): data source factory.
package com.snap.adkit.internal;

public interface N8 {
    O8 createDataSource();
}
