/*
 * Plane geometry helpers for a point P and the points P1 and P2.
 */
package com.fd.utils;

public class GeometryUtil {

    static final double exp = 0.001;

    public static int point_line_poistion(float x, float y, float x1, float y1, float x2, float y2) {

        // Cross product of P→P1 and P→P2; magnitudes under 5 count as collinear (0).
        float s = (x1 - x) * (y2 - y) - (y1 - y) * (x2 - x);
        if (Math.abs(s) < 5)
            return 0;
        if (s > 0) return -1;
        else return 1;
    }


    public static double getLineTangle(float x, float y, float x1, float y1, float x2, float y2) {
        float v1x = x1 - x, v2x = x2 - x;
        float v1y = y1 - y, v2y = y2 - y;
        double ab = (v1x * v2x + v1y * v2y);
        double a = Math.sqrt((v1x * v1x + v1y * v1y) * (v2x * v2x + v2y * v2y));
        // Angle at P in radians, 0 to π.
        return Math.acos(ab / a);
    }
}
