// Stand-in for the Axmol engine's GL surface view (outside code): a plain placeholder view.
package org.axmol.lib;

import android.content.Context;
import android.view.View;

public class AxmolGLSurfaceView extends View {
    private boolean multipleTouchEnabled = true;

    public AxmolGLSurfaceView(Context context) {
        super(context);
    }

    public void setMultipleTouchEnabled(boolean enabled) {
        multipleTouchEnabled = enabled;
    }
}
