package ir.tapsell.plus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.sequence.SequenceItem;
import uk.co.samuelwall.materialtaptargetprompt.extras.sequence.SequenceStatePromptOptions;

/**
 * The queue, tag and connector fields hold different types per constructor. The no-arg constructor
 * sets a prompt list and a ChipGroupAdapter. The String constructor sets a Mac, the algorithm name
 * and a byte buffer. Methods cast these fields, so using one role's methods on another role's
 * instance throws ClassCastException. The prompt role runs the served tap-target library's
 * sequence items; the first commit's messenger-client role (getInstance, sendRequest) was a copy of
 * Play services' internal MessengerIpcClient that nothing calls, and is left out.
 */
public final class TutorialBuilder {
    public static TutorialBuilder instance;
    public Object queue;
    public int sequence;
    public Object tag;
    public Object connector;

    public TutorialBuilder() {
        this.queue = new ArrayList();
        this.sequence = -1;
        this.tag = new ChipGroupAdapter(17, this);
    }

    public synchronized int nextId() {
        // Returns the value before incrementing. The shared instance starts at 1.
        return this.sequence++;
    }

    public void showPrompt(int indexOf) {
        // indexOf must be a valid queue index.
        SequenceItem layer2 = (SequenceItem) ((ArrayList) queue).get(indexOf);
        layer2.setSequenceListener(((ChipGroupAdapter) tag)::onAction);
        // With no prompt, the item calls the listener at once, so the sequence does not stall.
        layer2.show();
    }

    public void drainQueue() {
        // The index restarts at 0 before the first prompt is shown.
        this.sequence = 0;
        if (!((ArrayList) queue).isEmpty()) {
            showPrompt(0);
        } else if ((ActionCallback2) connector != null) {
            ((ActionCallback2) connector).onAction();
        }
    }

    public void initMac(byte[] bArr) {
        try {
            ((Mac) queue).init(new SecretKeySpec(bArr, (String) tag));
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e);
        }
    }

    public void enqueue(MaterialTapTargetPrompt.Builder popupBuilder) {
        SequenceItem layer = new SequenceItem(new SequenceStatePromptOptions(popupBuilder));
        layer.addStateChanger(MaterialTapTargetPrompt.STATE_FINISHED);
        layer.addStateChanger(MaterialTapTargetPrompt.STATE_DISMISSED);
        // The prompt tells its item when it is finished or dismissed, so the next one shows.
        popupBuilder.setSequenceListener(layer);
        ((ArrayList) queue).add(layer);
    }

    public TutorialBuilder(String str) {
        this.tag = str;
        this.connector = new ByteArrayOutputStream(4096);
        try {
            this.queue = Mac.getInstance(str);
            // In the MAC role, sequence holds the MAC length in bytes.
            this.sequence = ((Mac) queue).getMacLength();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Feeds the buffer to the MAC in 16-byte chunks, leaving out the last i bytes, then empties
     * the buffer. For 40 bytes and i=8: bytes 0–16 and 16–32. If i is at least the size, nothing
     * is fed.
     */
    public void updateMacFromBuffer(int i) {
        byte[] byteArray = ((ByteArrayOutputStream) connector).toByteArray();
        int length = byteArray.length - i;
        int i2 = 0;
        while (i2 < length) {
            int i3 = i2 + 16;
            ((Mac) queue).update(byteArray, i2, i3 <= length ? 16 : length - i2);
            i2 = i3;
        }
        ((ByteArrayOutputStream) connector).reset();
    }

    public TutorialBuilder(int i) {
    }
}
