/*
 * Flip listener that ignores the flip state. When the Boolean passed as the second argument is
 * true, it posts a VolumeRunnable to the host's main handler with a 200 ms delay.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.leitner.FlipSetupRunnable;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import java.io.Serializable;

public final class FlipStateListener2 implements FlipListener {
    public final FlipSetupRunnable host;

    public FlipStateListener2(FlipSetupRunnable host) {
        super();
        this.host = host;
    }

    @Override
    public final void onStateChanged(Object state, Serializable isClick) {
        EasyFlipView.FlipState flipState = (EasyFlipView.FlipState) state;
        boolean isShowCard = (Boolean) isClick;
        if (isShowCard) {
            host.leitner.mainHandler.postDelayed(new VolumeRunnable(this), 200);
        }
    }
}
