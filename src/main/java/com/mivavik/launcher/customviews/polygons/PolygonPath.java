/*
 * Keeps one Path that buildPolygon resets and refills as a closed regular polygon. getPath hands
 * out that same object, so a later build changes it for every holder.
 */
package com.mivavik.launcher.customviews.polygons;

import android.graphics.Path;

public class PolygonPath {

    private Path path = new Path();

    // Regular polygon with its vertices evenly spaced on a circle, starting at angle 0
    public void buildPolygon(float centerX, float centerY, float radius, int sides) {

        // Six sides give a step of π/3, so the vertices sit at 0°, 60° … 300°.
        double angleStep = (Math.PI * 2) / sides;

        path.reset();
        path.moveTo((float)(centerX + radius * Math.cos(0)), (float)(centerY + radius * Math.sin(0)));

        for (int step = 1; step < sides; step++){
            path.lineTo((float)(centerX + radius * Math.cos(angleStep * step)), (float)(centerY + radius * Math.sin(angleStep * step)));
        }

        path.close();

    }

    public Path getPath() {
        return path;
    }

}
