// Stand-in for the Axmol engine's GL surface view (outside code): a plain placeholder view that
// takes no touches, so the multi-touch switch changes nothing.
package org.axmol.lib;

import android.content.Context;
import android.view.View;

public class AxmolGLSurfaceView extends View {
    public AxmolGLSurfaceView(Context context) {
        super(context);
    }

    public void setMultipleTouchEnabled(boolean enabled) {
    }
}
