package ir.tapsell.plus;

public interface PointInterpolator {

    Highlight interpolate(float x, float y);
}
