package ir.tapsell.plus;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.util.List;

/**
 * One shared implementation behind several single-method interfaces; the int kind chosen at
 * construction decides which branch each method takes, so one instance per kind is kept below.
 */
public final class FlagValueSource
        implements ContextKey,
        Loader,
        ComponentProvider,
        ComponentFactory,
        ErrorCodeSource {
  public final int kind;

  public FlagValueSource(int kind) {
    this.kind = kind;
  }

  /**
   * Preallocated instances for kinds 0 to 29; callers are expected to reuse these rather than
   * construct new ones with the same kind.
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
    return null;
  }

  @Override
  public Object createComponent(ComponentRequest container) {
    // Kind 5 builds the messaging component; every other kind, including ones never meant for this
    // call, falls through to the analytics connector.
    switch (kind) {
      case 5:
        return FirebaseMessagingRegistrar._lambda$getComponents$0$FirebaseMessagingRegistrar(container);
      default:
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }
  }

  @Override
  public Object load(ErrorRequest request) {
    // Kind 3 yields -1 and every other kind yields 403, boxed as Integer.
    switch (kind) {
      case 3:
        return -1;
      default:
        return 403;
    }
  }
}
