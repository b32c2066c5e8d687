// Stand-in for ExoPlayer 2's deprecated database.ExoDatabaseProvider (not served here).
package com.google.android.exoplayer2.database;

import android.content.Context;

/** @deprecated Use {@link StandaloneDatabaseProvider}. */
@Deprecated
public final class ExoDatabaseProvider extends StandaloneDatabaseProvider {
    public ExoDatabaseProvider(Context context) {
        super(context);
    }
}
