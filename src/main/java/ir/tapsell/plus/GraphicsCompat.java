/*
 * Static wrappers around platform calls that need API 26: Color components, the notification
 * channel, BitmapFactory color-space fields and Canvas clip-out. Keeping them in one class lets
 * callers guard them behind a version check, as ClipOutShapeDrawable does with SDK_INT >= 26.
 */
package ir.tapsell.plus;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;

public abstract class GraphicsCompat {

    /**
     * Color.getComponent indexes by the color's model. For an RGB color, indices 0 to 3 are red,
     * green, blue and alpha.
     */
    public static float getComponent2(Color color) {
        return color.getComponent(2);
    }

    public static float getComponent3(Color color) {
        return color.getComponent(3);
    }

    public static float getComponent1(Color color) {
        return color.getComponent(1);
    }

    public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    /**
     * Both channel helpers use the same channel id. Once a channel made here is registered with
     * the manager, getFallbackChannel returns it.
     */
    public static NotificationChannel createFallbackChannel(String channelName) {
        return new NotificationChannel("fcm_fallback_notification_channel", channelName, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void clipOutPath(Canvas canvas, Path path) {
        canvas.clipOutPath(path);
    }

    public static void clipOutRect(Canvas canvas,  RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    public static float getComponent0(Color color) {
        return color.getComponent(0);
    }
}
