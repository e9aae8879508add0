// Stand-in for the FloatingView library (jp.co.recruit_lifestyle.android.floatingview), which no registry serves.
package jp.co.recruit_lifestyle.android.floatingview;

public interface FloatingViewListener {
    void onFinishFloatingView();

    void onTouchFinished(boolean isFinishing, int x, int y);
}
