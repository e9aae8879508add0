/*
 * In mode 0 the task checks the thread and disconnects the service only while it is connected,
 * logging the disconnect at verbose level. Any other mode only logs a warning through the same
 * host's logger.
 */
package ir.tapsell.plus;

/**
 * Task that, depending on its mode, either disconnects an idle service
 * or warns that tasks have been queued for a long time.
 */
public final class IdleCheckTask extends AbstractTask {
  public final int mode;

  public final MeasurementService connectionManager;

  public IdleCheckTask(MeasurementService mService, ControllerHost controllerHost, final int runnableType) {
    super(controllerHost);
    this.mode = runnableType;
    this.connectionManager = mService;
  }

  @Override
  public final void execute() {
    switch (this.mode) {
      case 0: {
        // The thread check comes before isConnected, and disconnect runs only while connected, so
        // an already closed connection is left alone.
        MeasurementService measurementService = this.connectionManager;
        measurementService.checkThread();
        if (measurementService.isConnected()) {
          Logger2 logger = ((ControllerHost) measurementService.host).logger;
          ControllerHost.checkCreated(logger);
          String cat = "Inactivity, disconnecting from the service";
          logger.verbose.log(cat);

          measurementService.disconnect();
        }
        return;
      }
      default: {
        // The host is cast to ControllerHost to reach its logger; this mode does not touch the
        // connection.
        Logger2 logger = ((ControllerHost) this.connectionManager.host).logger;
        ControllerHost.checkCreated(logger);
        String str = "Tasks have been queued for a long time";
        logger.warn.log(str);
        return;
      }
    }
  }
}
