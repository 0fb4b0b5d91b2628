/*
 * Reads the path data as a stream of command letters and numbers, with one token of lookahead in
 * pending, and repeats a command while numbers follow it, so "M0 0 10 10" moves to (0, 0) and then
 * draws a line to (10, 10).
 */
package com.pixplicity.sharp;

import android.graphics.Path;
import android.graphics.RectF;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the Sharp stand-in (no registry serves the Sharp SVG library): turns the path data of an
 * SVG path's "d" into an Android {@link Path}.
 */
final class PathParser {
    static final Pattern NUMBER = Pattern.compile("[-+]?(?:[0-9]+\\.?[0-9]*|\\.[0-9]+)(?:[eE][-+]?[0-9]+)?");
    private static final Pattern TOKEN = Pattern.compile("[MmLlHhVvCcSsQqTtAaZz]|" + NUMBER.pattern());

    private final Matcher tokens;
    private String pending;

    private PathParser(String data) {
        tokens = TOKEN.matcher(data);
    }

    static void parse(String data, Path path) {
        new PathParser(data).run(path);
    }

    private String next() {
        if (pending != null) {
            String token = pending;
            pending = null;
            return token;
        }
        return tokens.find() ? tokens.group() : null;
    }

    private boolean hasNumber() {
        if (pending == null) {
            pending = tokens.find() ? tokens.group() : null;
        }
        return pending != null && !Character.isLetter(pending.charAt(0));
    }

    private float num() {
        String token = next();
        return token == null ? 0 : Float.parseFloat(token);
    }

    /** An arc flag, which may stand unseparated before the next number ("a1 1 0 01 5 5"). */
    private boolean flag() {
        String token = next();
        if (token != null && token.length() > 1 && (token.charAt(0) == '0' || token.charAt(0) == '1')) {
            pending = token.substring(1);
            return token.charAt(0) == '1';
        }
        return token != null && Float.parseFloat(token) != 0;
    }

    private void run(Path path) {
        float x = 0, y = 0, startX = 0, startY = 0, controlX = 0, controlY = 0;
        char previous = ' ';
        for (String token = next(); token != null; ) {
            char command = token.charAt(0);
            boolean relative = Character.isLowerCase(command);
            float ox = relative ? x : 0, oy = relative ? y : 0;
            do {
                ox = relative ? x : 0;
                oy = relative ? y : 0;
                switch (Character.toUpperCase(command)) {
                    case 'M':
                        x = ox + num();
                        y = oy + num();
                        path.moveTo(x, y);
                        startX = x;
                        startY = y;
                        command = relative ? 'l' : 'L';
                        break;
                    case 'L':
                        x = ox + num();
                        y = oy + num();
                        path.lineTo(x, y);
                        break;
                    case 'H':
                        x = ox + num();
                        path.lineTo(x, y);
                        break;
                    case 'V':
                        y = oy + num();
                        path.lineTo(x, y);
                        break;
                    case 'C': {
                        float x1 = ox + num(), y1 = oy + num();
                        controlX = ox + num();
                        controlY = oy + num();
                        x = ox + num();
                        y = oy + num();
                        path.cubicTo(x1, y1, controlX, controlY, x, y);
                        break;
                    }
                    case 'S': {
                        boolean smooth = "CcSs".indexOf(previous) >= 0;
                        float x1 = smooth ? 2 * x - controlX : x, y1 = smooth ? 2 * y - controlY : y;
                        controlX = ox + num();
                        controlY = oy + num();
                        x = ox + num();
                        y = oy + num();
                        path.cubicTo(x1, y1, controlX, controlY, x, y);
                        break;
                    }
                    case 'Q':
                        controlX = ox + num();
                        controlY = oy + num();
                        x = ox + num();
                        y = oy + num();
                        path.quadTo(controlX, controlY, x, y);
                        break;
                    case 'T': {
                        boolean smooth = "QqTt".indexOf(previous) >= 0;
                        controlX = smooth ? 2 * x - controlX : x;
                        controlY = smooth ? 2 * y - controlY : y;
                        x = ox + num();
                        y = oy + num();
                        path.quadTo(controlX, controlY, x, y);
                        break;
                    }
                    case 'A': {
                        float rx = Math.abs(num()), ry = Math.abs(num()), angle = num();
                        boolean large = flag(), sweep = flag();
                        float ex = ox + num(), ey = oy + num();
                        arc(path, x, y, ex, ey, rx, ry, angle, large, sweep);
                        x = ex;
                        y = ey;
                        break;
                    }
                    case 'Z':
                        path.close();
                        x = startX;
                        y = startY;
                        break;
                    default:
                        break;
                }
                previous = command;
            } while (Character.toUpperCase(command) != 'Z' && hasNumber());
            token = next();
        }
    }

    /** An elliptical arc from the SVG endpoint form, drawn through its centre form. */
    private static void arc(Path path, float x1, float y1, float x2, float y2, float rx, float ry,
                            float angle, boolean large, boolean sweep) {
        if (rx == 0 || ry == 0 || (x1 == x2 && y1 == y2)) {
            path.lineTo(x2, y2);
            return;
        }
        double phi = Math.toRadians(angle), cos = Math.cos(phi), sin = Math.sin(phi);
        double dx = (x1 - x2) / 2.0, dy = (y1 - y2) / 2.0;
        double px = cos * dx + sin * dy, py = -sin * dx + cos * dy;
        double scale = px * px / (rx * rx) + py * py / (ry * ry);
        if (scale > 1) {
            rx *= Math.sqrt(scale);
            ry *= Math.sqrt(scale);
        }
        double num = rx * rx * ry * ry - rx * rx * py * py - ry * ry * px * px;
        double den = rx * rx * py * py + ry * ry * px * px;
        double root = Math.sqrt(Math.max(0, num / den)) * (large == sweep ? -1 : 1);
        double cxp = root * rx * py / ry, cyp = -root * ry * px / rx;
        double cx = cos * cxp - sin * cyp + (x1 + x2) / 2.0, cy = sin * cxp + cos * cyp + (y1 + y2) / 2.0;
        double start = Math.atan2((py - cyp) / ry, (px - cxp) / rx);
        double end = Math.atan2((-py - cyp) / ry, (-px - cxp) / rx);
        double sweepAngle = end - start;
        if (sweep && sweepAngle < 0) {
            sweepAngle += 2 * Math.PI;
        } else if (!sweep && sweepAngle > 0) {
            sweepAngle -= 2 * Math.PI;
        }
        Path ellipse = new Path();
        ellipse.arcTo(new RectF((float) (cx - rx), (float) (cy - ry), (float) (cx + rx), (float) (cy + ry)),
                (float) Math.toDegrees(start), (float) Math.toDegrees(sweepAngle));
        if (angle != 0) {
            android.graphics.Matrix rotate = new android.graphics.Matrix();
            rotate.setRotate(angle, (float) cx, (float) cy);
            ellipse.transform(rotate);
        }
        path.addPath(ellipse);
        path.lineTo(x2, y2);
    }
}
