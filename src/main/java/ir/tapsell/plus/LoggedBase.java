/*
 * Abstract BaseRecorder subclass that forwards its arguments and shares one class-wide logger
 * named after the class.
 */
package ir.tapsell.plus;

public abstract class LoggedBase extends BaseRecorder {
  public static final Log2 LOG;
  
  public LoggedBase(final CameraResult result, final DispatcherHolder holder) {
    super(result, holder);
  }
  
  static {
    LOG = Log2.create(LoggedBase.class.getSimpleName());
  }
}
