/*
 * Builds a composite capture callback of three parts (head, body, tail) once, at construction, and
 * hands it out from getChain. Mode 1 uses the plain trio of callbacks. Any other mode uses the
 * kind-specific trio, each built with 1.
 */
package ir.tapsell.plus;

import java.util.Arrays;

public final class ChainHolder extends CallbackChainBase {
    public final int mode;
    public final CompositeCaptureCallback chain;

    public ChainHolder(int i) {
        super(0);
        this.mode = i;
        switch (i) {
            case 1:
                CaptureCallback[] callbacks = new CaptureCallback[]{new HeadCaptureCallback(), new BodyCaptureCallback(), new TailCaptureCallback()};
                this.chain = new CompositeCaptureCallback(Arrays.asList(callbacks));
                return;
            default:
                CaptureCallback[] callbacks2 = new CaptureCallback[]{new HeadKindCallback(1), new BodyKindCallback(1), new TailKindCallback(1)};
                this.chain = new CompositeCaptureCallback(Arrays.asList(callbacks2));
                return;
        }
    }

    @Override
    public final CaptureCallback getChain() {
        // Both branches return the same chain, so mode only matters in the constructor.
        switch (this.mode) {
            case 0:
                return this.chain;
            default:
                return this.chain;
        }
    }
}
