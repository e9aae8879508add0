/*
 * One class serving three callbacks, with each instance fixed to a kind. checkBundle turns a
 * Bundle into a PendingTask, load unwraps the Bundle of a finished ErrorRequest or throws
 * IOException, and getFlagValue reads the single flag that kind selects. The FLAG_ constants give
 * one shared instance per kind, so callers pick a flag by picking a constant.
 */
package ir.tapsell.plus;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.util.List;

public final class FlagSource2 implements FlagSource, Loader, ResultMapper {
    /**
     * Kinds 0 to 28 each get one instance; 26, 27 and 28 have no case of their own in getFlagValue
     * and fall to the default branch.
     */
    public static final FlagSource2 FLAG_0 = new FlagSource2(0);
    public static final FlagSource2 FLAG_1 = new FlagSource2(1);
    public static final FlagSource2 FLAG_10 = new FlagSource2(10);
    public static final FlagSource2 FLAG_11 = new FlagSource2(11);
    public static final FlagSource2 FLAG_12 = new FlagSource2(12);
    public static final FlagSource2 FLAG_13 = new FlagSource2(13);
    public static final FlagSource2 FLAG_14 = new FlagSource2(14);
    public static final FlagSource2 FLAG_15 = new FlagSource2(15);
    public static final FlagSource2 FLAG_16 = new FlagSource2(16);
    public static final FlagSource2 FLAG_17 = new FlagSource2(17);
    public static final FlagSource2 FLAG_18 = new FlagSource2(18);
    public static final FlagSource2 FLAG_19 = new FlagSource2(19);
    public static final FlagSource2 FLAG_2 = new FlagSource2(2);
    public static final FlagSource2 FLAG_20 = new FlagSource2(20);
    public static final FlagSource2 FLAG_21 = new FlagSource2(21);
    public static final FlagSource2 FLAG_22 = new FlagSource2(22);
    public static final FlagSource2 FLAG_23 = new FlagSource2(23);
    public static final FlagSource2 FLAG_24 = new FlagSource2(24);
    public static final FlagSource2 FLAG_25 = new FlagSource2(25);
    public static final FlagSource2 FLAG_26 = new FlagSource2(26);
    public static final FlagSource2 FLAG_27 = new FlagSource2(27);
    public static final FlagSource2 FLAG_28 = new FlagSource2(28);
    public static final FlagSource2 FLAG_3 = new FlagSource2(3);
    public static final FlagSource2 FLAG_4 = new FlagSource2(4);
    public static final FlagSource2 FLAG_5 = new FlagSource2(5);
    public static final FlagSource2 FLAG_6 = new FlagSource2(6);
    public static final FlagSource2 FLAG_7 = new FlagSource2(7);
    public static final FlagSource2 FLAG_8 = new FlagSource2(8);
    public static final FlagSource2 FLAG_9 = new FlagSource2(9);
    /**
     * Set once in the constructor; only getFlagValue reads it, checkBundle and load ignore it.
     */
    public final int kind;

    public FlagSource2(int kind) {
        this.kind = kind;
    }

    @Override
    public final PendingTask checkBundle(Object obj) {
        Bundle bundle = (Bundle) obj;
        return (bundle == null || !bundle.containsKey("google.messenger")) ? OcrHost.forResult(bundle) : OcrHost.forResult(null);
    }

    @Override
    public final Object load(ErrorRequest errorRequest) throws IOException {
        // A successful request's result must be a Bundle, or the cast throws ClassCastException.
        if (errorRequest.isSuccessful()) {
            return (Bundle) errorRequest.getResult();
        }
        if (Log.isLoggable("Rpc", 3)) {
            String message = String.valueOf(errorRequest.getException());
            new StringBuilder(message.length() + 22);
        }
        // The request's exception becomes the cause, under the fixed message
        // SERVICE_NOT_AVAILABLE.
        throw new IOException("SERVICE_NOT_AVAILABLE", errorRequest.getException());
    }

    /**
     * The return type depends on kind: Boolean for 0, 1, 2, 4, 5, 8 to 14, 16, 17 and 19 to 21;
     * Integer for 3, 6, 7, 15, 18, 22 and 23; String for 24; Long for 25 and every other kind.
     * Each value is cast and unboxed, so a flag holding null or a value of another type throws
     * instead of returning.
     */
    @Override
    public final Object getFlagValue() {
        // every case reads the flag registry first so that its class is initialised
        switch (this.kind) {
            // Boolean kinds go through the same steps: call zza() on the group's accessor, then
            // read that group's FLAG and rebox it.
            case 0: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsVImpl) (FlagsV) com.google.android.gms.internal.measurement.V.b.a.zza()).getClass();
                return Boolean.valueOf(((Boolean) FlagsVImpl.FLAG.get()).booleanValue());
            }
            case 1: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsI0Impl) (FlagsI0) com.google.android.gms.internal.measurement.i0.b.a.zza()).getClass();
                return Boolean.valueOf(((Boolean) FlagsI0Impl.FLAG.get()).booleanValue());
            }
            case 2: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsQImpl) (FlagsQ) com.google.android.gms.internal.measurement.Q.b.a.zza()).getClass();
                return Boolean.valueOf(((Boolean) FlagsQImpl.FLAG.get()).booleanValue());
            }
            // Integer kinds read a Long and narrow it with an int cast, which keeps only the low
            // 32 bits: a stored 4294967297 comes back as 1, and 2147483648 as -2147483648.
            case 3: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsN) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
                return Integer.valueOf((int) ((Long) FlagsN.INT_FLAG_3.get()).longValue());
            }
            case 4: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsK0Impl) (FlagsK0) com.google.android.gms.internal.measurement.k0.b.a.zza()).getClass();
                return Boolean.valueOf(((Boolean) FlagsK0Impl.FLAG.get()).booleanValue());
            }
            case 5: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsKImpl) (FlagsK) com.google.android.gms.internal.measurement.K.b.a.zza()).getClass();
                return Boolean.valueOf(((Boolean) FlagsKImpl.FLAG.get()).booleanValue());
            }
            case 6: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsOImpl) (FlagsO) com.google.android.gms.internal.measurement.O.b.a.zza()).getClass();
                return Integer.valueOf((int) ((Long) FlagsOImpl.FLAG.get()).longValue());
            }
            case 7: {
                // The N group supplies kinds 3, 7, 15, 18, 22, 23, 24, 25 and the default, each
                // through its own named field, so a new N-backed kind needs both a field and a
                // matching return type here.
                List flags = FlagRegistry.FLAGS;
                ((FlagsN) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
                return Integer.valueOf((int) ((Long) FlagsN.INT_FLAG_7.get()).longValue());
            }
            case 8: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsB0Impl) (FlagsB0) com.google.android.gms.internal.measurement.b0.b.a.zza()).getClass();
                return Boolean.valueOf(((Boolean) FlagsB0Impl.FLAG.get()).booleanValue());
            }
            case 9: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsLImpl) (FlagsL) com.google.android.gms.internal.measurement.L.b.a.zza()).getClass();
                return Boolean.valueOf(((Boolean) FlagsLImpl.FLAG.get()).booleanValue());
            }
            case 10: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsMImpl) (FlagsM) com.google.android.gms.internal.measurement.M.b.a.zza()).getClass();
                return Boolean.valueOf(((Boolean) FlagsMImpl.FLAG.get()).booleanValue());
            }
            case 11: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsH0Impl) (FlagsH0) com.google.android.gms.internal.measurement.h0.b.a.zza()).getClass();
                return Boolean.valueOf(((Boolean) FlagsH0Impl.FLAG.get()).booleanValue());
            }
            case 12: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsD0Impl) (FlagsD0) com.google.android.gms.internal.measurement.d0.b.a.zza()).getClass();
                return Boolean.valueOf(((Boolean) FlagsD0Impl.FLAG.get()).booleanValue());
            }
            case 13: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsTImpl) (FlagsT) com.google.android.gms.internal.measurement.T.b.a.zza()).getClass();
                return Boolean.valueOf(((Boolean) FlagsTImpl.FLAG.get()).booleanValue());
            }
            // Unlike the other Boolean kinds, 14 reads FLAG straight from FlagsF0 rather than from
            // an Impl class.
            case 14: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsF0) com.google.android.gms.internal.measurement.f0.b.zza()).getClass();
                return Boolean.valueOf(((Boolean) FlagsF0.FLAG.get()).booleanValue());
            }
            case 15: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsN) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
                return Integer.valueOf((int) ((Long) FlagsN.INT_FLAG_15.get()).longValue());
            }
            case 16: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsPImpl) (FlagsP) com.google.android.gms.internal.measurement.P.b.a.zza()).getClass();
                return Boolean.valueOf(((Boolean) FlagsPImpl.FLAG.get()).booleanValue());
            }
            // Kinds 16 and 17 share the P group: 16 reads FLAG and 17 reads SECOND_FLAG.
            case 17: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsPImpl) (FlagsP) com.google.android.gms.internal.measurement.P.b.a.zza()).getClass();
                return Boolean.valueOf(((Boolean) FlagsPImpl.SECOND_FLAG.get()).booleanValue());
            }
            case 18: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsN) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
                return Integer.valueOf((int) ((Long) FlagsN.INT_FLAG_18.get()).longValue());
            }
            case 19: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsJImpl) (FlagsJ) com.google.android.gms.internal.measurement.J.b.a.zza()).getClass();
                return Boolean.valueOf(((Boolean) FlagsJImpl.FLAG.get()).booleanValue());
            }
            // Kinds 19 and 20 share the J group in the same way, 20 reading SECOND_FLAG.
            case 20: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsJImpl) (FlagsJ) com.google.android.gms.internal.measurement.J.b.a.zza()).getClass();
                return Boolean.valueOf(((Boolean) FlagsJImpl.SECOND_FLAG.get()).booleanValue());
            }
            case 21: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsJ0Impl) (FlagsJ0) com.google.android.gms.internal.measurement.j0.b.a.zza()).getClass();
                return Boolean.valueOf(((Boolean) FlagsJ0Impl.FLAG.get()).booleanValue());
            }
            case 22: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsN) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
                return Integer.valueOf((int) ((Long) FlagsN.INT_FLAG_22.get()).longValue());
            }
            case 23: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsN) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
                return Integer.valueOf((int) ((Long) FlagsN.INT_FLAG_23.get()).longValue());
            }
            // The only String kind; the value is returned as the flag gives it, with no
            // conversion.
            case 24: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsN) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
                return (String) FlagsN.STRING_FLAG_24.get();
            }
            case 25: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsN) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
                // Kept as a full Long, so no narrowing happens, unlike the Integer kinds.
                return Long.valueOf(((Long) FlagsN.LONG_FLAG_25.get()).longValue());
            }
            // Reached by 26, 27, 28 and any kind not listed above, including negative values
            // passed to the public constructor.
            default: {
                List flags = FlagRegistry.FLAGS;
                ((FlagsN) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
                return Long.valueOf(((Long) FlagsN.DEFAULT_LONG_FLAG.get()).longValue());
            }
        }
    }
}
