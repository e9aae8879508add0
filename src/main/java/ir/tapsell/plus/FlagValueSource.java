/*
 * One class serves several callback interfaces at once, and the int kind fixed at construction
 * picks which branch each method takes. Thirty shared instances, Variant0 to Variant29, carry
 * kinds 0 to 29, so callers choose behavior by choosing an instance. createComponent forwards the
 * request to the Firebase Messaging registrar's component lambda for kind 5 and to the Analytics
 * connector registrar's lambda for every other kind; load returns a fixed number, lookup returns
 * null, and getFlagValue reads one measurement flag chosen by kind. No method writes any field.
 */
package ir.tapsell.plus;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.util.List;

public final class FlagValueSource
        implements ContextKey,
        Loader,
        ComponentProvider,
        ComponentFactory,
        ErrorCodeSource,
        FlagSource {
  /**
   * Selects the branch in each switch; kinds without a case of their own take the default branch,
   * and the constructor does not check the value against the 0 to 29 range.
   */
  public final int kind;

  public FlagValueSource(int kind) {
    this.kind = kind;
  }

  /**
   * Each VariantN holds kind N, so Variant5 routes createComponent to messaging, Variant3 makes
   * load return -1 and Variant24 makes getFlagValue return an int.
   */
  public static final FlagValueSource Variant0 = new FlagValueSource(0);
  public static final FlagValueSource Variant1 = new FlagValueSource(1);
  public static final FlagValueSource Variant2 = new FlagValueSource(2);
  public static final FlagValueSource Variant3 = new FlagValueSource(3);
  public static final FlagValueSource Variant4 = new FlagValueSource(4);
  public static final FlagValueSource Variant5 = new FlagValueSource(5);
  public static final FlagValueSource Variant6 = new FlagValueSource(6);
  public static final FlagValueSource Variant7 = new FlagValueSource(7);
  public static final FlagValueSource Variant8 = new FlagValueSource(8);
  public static final FlagValueSource Variant9 = new FlagValueSource(9);
  public static final FlagValueSource Variant10 = new FlagValueSource(10);
  public static final FlagValueSource Variant11 = new FlagValueSource(11);
  public static final FlagValueSource Variant12 = new FlagValueSource(12);
  public static final FlagValueSource Variant13 = new FlagValueSource(13);
  public static final FlagValueSource Variant14 = new FlagValueSource(14);
  public static final FlagValueSource Variant15 = new FlagValueSource(15);
  public static final FlagValueSource Variant16 = new FlagValueSource(16);
  public static final FlagValueSource Variant17 = new FlagValueSource(17);
  public static final FlagValueSource Variant18 = new FlagValueSource(18);
  public static final FlagValueSource Variant19 = new FlagValueSource(19);
  public static final FlagValueSource Variant20 = new FlagValueSource(20);
  public static final FlagValueSource Variant21 = new FlagValueSource(21);
  public static final FlagValueSource Variant22 = new FlagValueSource(22);
  public static final FlagValueSource Variant23 = new FlagValueSource(23);
  public static final FlagValueSource Variant24 = new FlagValueSource(24);
  public static final FlagValueSource Variant25 = new FlagValueSource(25);
  public static final FlagValueSource Variant26 = new FlagValueSource(26);
  public static final FlagValueSource Variant27 = new FlagValueSource(27);
  public static final FlagValueSource Variant28 = new FlagValueSource(28);
  public static final FlagValueSource Variant29 = new FlagValueSource(29);

  @Override
  public String lookup(String instanceId, String appId) {
    // Returns null for every kind and ignores both ids.
    return null;
  }

  @Override
  public Object createComponent(ComponentRequest container) {
    // Only kind 5 differs; kind 3, for example, still gets the Analytics connector component.
    switch (kind) {
      case 5:
        return FirebaseMessagingRegistrar._lambda$getComponents$0$FirebaseMessagingRegistrar(container);
      default:
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }
  }

  @Override
  public Object load(ErrorRequest request) {
    // Kind 3 returns the boxed Integer -1; every other kind, including 0, returns the boxed
    // Integer 403.
    switch (kind) {
      case 3:
        return -1;
      default:
        return 403;
    }
  }

  // Each case first touches the flag registry and the flag provider so both are initialized
  // before the flag itself is read.
  @Override
  public Object getFlagValue() {
    // Kinds 11 to 15 and 17 to 28 each read the flag of the same number, and any other kind, such
    // as 0, 16 or 29, reads defaultFlag. Return types differ by kind: a Long for most, an Integer
    // for 24, 26 and 28, and a String for 27.
    switch (kind) {
      case 11:
        {
          List flags = FlagRegistry.flags;
          ((MeasurementFlags) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
          Long value = (Long) MeasurementFlags.flag11.get();
          // Calling getClass on the value turns a null flag into a NullPointerException here
          // instead of returning null to the caller.
          value.getClass();
          return value;
        }
      case 12:
        {
          List flags = FlagRegistry.flags;
          ((MeasurementFlags) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
          Long value = (Long) MeasurementFlags.flag12.get();
          value.getClass();
          return value;
        }
      case 13:
        {
          List flags = FlagRegistry.flags;
          ((MeasurementFlags) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
          Long value = (Long) MeasurementFlags.flag13.get();
          value.getClass();
          return value;
        }
      case 14:
        {
          List flags = FlagRegistry.flags;
          ((MeasurementFlags) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
          Long value = (Long) MeasurementFlags.flag14.get();
          value.getClass();
          return value;
        }
      case 15:
        {
          List flags = FlagRegistry.flags;
          ((MeasurementFlags) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
          Long value = (Long) MeasurementFlags.flag15.get();
          value.getClass();
          return value;
        }
      case 17:
        {
          List flags = FlagRegistry.flags;
          ((MeasurementFlags) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
          Long value = (Long) MeasurementFlags.flag17.get();
          value.getClass();
          return value;
        }
      case 18:
        {
          List flags = FlagRegistry.flags;
          ((MeasurementFlags) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
          Long value = (Long) MeasurementFlags.flag18.get();
          value.getClass();
          return value;
        }
      case 19:
        {
          List flags = FlagRegistry.flags;
          ((MeasurementFlags) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
          Long value = (Long) MeasurementFlags.flag19.get();
          value.getClass();
          return value;
        }
      case 20:
        {
          List flags = FlagRegistry.flags;
          ((MeasurementFlags) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
          Long value = (Long) MeasurementFlags.flag20.get();
          value.getClass();
          return value;
        }
      case 21:
        {
          List flags = FlagRegistry.flags;
          ((MeasurementFlags) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
          Long value = (Long) MeasurementFlags.flag21.get();
          value.getClass();
          return value;
        }
      case 22:
        {
          List flags = FlagRegistry.flags;
          ((MeasurementFlags) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
          Long value = (Long) MeasurementFlags.flag22.get();
          value.getClass();
          return value;
        }
      case 23:
        {
          List flags = FlagRegistry.flags;
          ((MeasurementFlags) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
          Long value = (Long) MeasurementFlags.flag23.get();
          value.getClass();
          return value;
        }
      case 24:
        {
          List flags = FlagRegistry.flags;
          ((MeasurementFlags) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
          // The Long is cast to int, which keeps only its low 32 bits, so a stored 4294967301
          // becomes 5, and a null flag throws NullPointerException on unboxing. Kinds 26 and 28
          // narrow the same way.
          return (int) ((Long) MeasurementFlags.flag24.get()).longValue();
        }
      case 25:
        {
          List flags = FlagRegistry.flags;
          ((MeasurementFlags) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
          Long value = (Long) MeasurementFlags.flag25.get();
          value.getClass();
          return value;
        }
      case 26:
        {
          List flags = FlagRegistry.flags;
          ((MeasurementFlags) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
          return (int) ((Long) MeasurementFlags.flag26.get()).longValue();
        }
      case 27:
        {
          List flags = FlagRegistry.flags;
          ((MeasurementFlags) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
          // The String case has no getClass call, so a null flag value is returned as null.
          return (String) MeasurementFlags.flag27.get();
        }
      case 28:
        {
          List flags = FlagRegistry.flags;
          ((MeasurementFlags) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
          return (int) ((Long) MeasurementFlags.flag28.get()).longValue();
        }
      default:
        {
          List flags = FlagRegistry.flags;
          ((MeasurementFlags) com.google.android.gms.internal.measurement.N.b.zza()).getClass();
          // defaultFlag serves every kind not listed above, so adding a case for a new kind
          // changes what that kind returns.
          Long value = (Long) MeasurementFlags.defaultFlag.get();
          value.getClass();
          return value;
        }
    }
  }
}
