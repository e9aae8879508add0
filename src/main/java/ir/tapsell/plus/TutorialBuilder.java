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

/**
 * The queue, tag and connector fields hold different types per constructor. The no-arg constructor
 * sets a prompt list and a ChipGroupAdapter. The String constructor sets a Mac, the algorithm name
 * and a byte buffer. getInstance sets the application context, an executor and a
 * MessengerConnection. Methods cast these fields, so using one role's methods on another role's
 * instance throws ClassCastException.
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

    public synchronized PendingTask sendRequest(OutgoingRequest request) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            // the log message buffer is sized but never emitted
            int capacity = String.valueOf(request).length() + 9;
            new StringBuilder(capacity);
        }
        // A rejected request gets one more try on a new connection, which replaces the old one.
        if (!((MessengerConnection) connector).send(request)) {
            connector = new MessengerConnection(this);
            ((MessengerConnection) connector).send(request);
        }
        return request.completion.task;
    }

    public synchronized int nextId() {
        // Returns the value before incrementing. The shared instance starts at 1.
        return this.sequence++;
    }

    public void showPrompt(int indexOf) {
        // indexOf must be a valid queue index.
        PromptEntry layer2 = (PromptEntry) ((ArrayList) queue).get(indexOf);
        layer2.sink = (ChipGroupAdapter) tag;
        uk.co.samuelwall.materialtaptargetprompt.b material = layer2.prompt.getPrompt();
        if (material != null) {
            material.a.g.s = layer2;
        }
        uk.co.samuelwall.materialtaptargetprompt.b layerBuilder = layer2.prompt.getPrompt();
        if (layerBuilder != null) {
            // States 1 and 2 skip showing. Showing sets state 1 below, so repeated calls do
            // nothing.
            if (layerBuilder.f != 1) {
                if (layerBuilder.f != 2) {
                    uk.co.samuelwall.materialtaptargetprompt.a view = layerBuilder.a;
                    ViewGroup activityDecorView = view.g.a.y();
                    if (layerBuilder.e() || activityDecorView.findViewById(uk.co.samuelwall.materialtaptargetprompt.R.id.material_target_prompt_view) != null) {
                        layerBuilder.b(layerBuilder.f);
                    }
                    activityDecorView.addView(view);
                    ViewTreeObserver viewTreeObserver = ((ViewGroup) view.getParent()).getViewTreeObserver();
                    // Adding a listener to a dead ViewTreeObserver throws, hence the isAlive
                    // check.
                    if (viewTreeObserver.isAlive()) {
                        viewTreeObserver.addOnGlobalLayoutListener(layerBuilder.i);
                    }
                    layerBuilder.f(1);
                    layerBuilder.g();
                    layerBuilder.h(0.0f, 0.0f);
                    layerBuilder.a();
                    layerBuilder.b = ValueAnimator.ofFloat(0.0f, 1.0f);
                    layerBuilder.b.setInterpolator(view.g.q);
                    // Animates from 0 to 1 over 225 ms.
                    layerBuilder.b.setDuration(225L);
                    layerBuilder.b.addUpdateListener(new PromptAnimationUpdater(layerBuilder, 1));
                    layerBuilder.b.addListener(new PromptAnimationListener(layerBuilder, 2));
                    layerBuilder.b.start();
                }
            }
        } else if (layer2.sink != null) {
            // With no prompt, the sink runs at once, so the sequence does not stall.
            layer2.sink.onAction();
        }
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

    public void enqueue(TooltipBuilder popupBuilder) {
        PromptEntry layer = new PromptEntry(new JsScope(popupBuilder));
        layer.flags.add(Integer.valueOf((int) 4));
        layer.flags.add(Integer.valueOf((int) 6));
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

    public static synchronized TutorialBuilder getInstance(Context context) {
        TutorialBuilder tVar;
        // One shared instance per process. It keeps the application context, a one-thread
        // scheduled executor and a messenger connection.
        synchronized (TutorialBuilder.class) {
            if (instance == null) {
                ScheduledExecutorService unconfigurableScheduledExecutorService = Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient")));
                instance = new TutorialBuilder(0);
                instance.connector = new MessengerConnection(instance);
                instance.sequence = 1;
                instance.tag = unconfigurableScheduledExecutorService;
                instance.queue = context.getApplicationContext();
            }
            tVar = instance;
        }
        return tVar;
    }

    public TutorialBuilder(int i) {
    }
}
