// Stand-in for the Axmol engine's AxmolActivity (outside code, not served by any registry).
// The game renders natively; here the GL surface is a plain placeholder view.
package org.axmol.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AxmolActivity extends Activity {
    protected FrameLayout mFrameLayout;
    private AxmolGLSurfaceView glSurfaceView;
    private boolean enableVirtualButton = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        mFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mFrameLayout);
        glSurfaceView = new AxmolGLSurfaceView(this);
        mFrameLayout.addView(glSurfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Without the virtual buttons the navigation bar is hidden (immersive).
        if (!enableVirtualButton) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public AxmolGLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }

    public void setEnableVirtualButton(boolean value) {
        enableVirtualButton = value;
    }
}
