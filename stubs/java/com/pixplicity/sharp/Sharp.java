/*
 * Streams the XML with a pull parser. The first svg tag sets the bounds and starts recording. Each
 * start tag pushes a Style built from its parent's and saves the canvas under that style's
 * transform. Each end tag pops and restores, and at a text element's end its collected text is
 * drawn.
 */
package com.pixplicity.sharp;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RectF;
import android.util.Xml;

import androidx.core.util.Pair;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Sharp SVG library (no registry serves it): parses an SVG document into a
 * {@link Picture} and its bounds, for Android's PictureDrawable to draw. It draws the shapes (path,
 * rect, circle, ellipse, line, polyline, polygon) and text, with fill, stroke, opacity and transforms
 * on them and their groups.
 */
public abstract class Sharp {
    /** Pixels per inch of absolute units when the options name none. */
    public static final int DEFAULT_DPI = 96;

    public Options options = new Options();

    public abstract InputStream open() throws IOException;

    public void close(InputStream stream) throws IOException {
        if (stream != null) {
            stream.close();
        }
    }

    /** The drawing and its bounds: the viewBox, else the width and height. */
    public Pair<Picture, RectF> parse(InputStream stream) throws IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(stream, null);
            Picture picture = new Picture();
            RectF bounds = null;
            Canvas canvas = null;
            Deque<Style> styles = new ArrayDeque<>();
            styles.push(new Style());
            StringBuilder text = new StringBuilder();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if (canvas == null && "svg".equals(name)) {
                        bounds = viewBounds(parser);
                        canvas = picture.beginRecording((int) Math.ceil(bounds.width()), (int) Math.ceil(bounds.height()));
                        canvas.translate(-bounds.left, -bounds.top);
                    }
                    if (canvas == null) {
                        throw new IOException("the document is not an <svg>");
                    }
                    Style style = styles.peek().child(parser, this);
                    styles.push(style);
                    canvas.save();
                    canvas.concat(style.transform);
                    if (!style.hidden) {
                        draw(canvas, name, parser, style);
                    }
                    text.setLength(0);
                } else if (event == XmlPullParser.TEXT) {
                    text.append(parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    Style style = styles.pop();
                    if ("text".equals(parser.getName()) && !style.hidden && text.length() > 0) {
                        drawText(canvas, text.toString().trim(), style);
                    }
                    if (canvas != null) {
                        canvas.restore();
                    }
                }
            }
            if (canvas == null) {
                throw new IOException("the document is empty");
            }
            picture.endRecording();
            return new Pair<>(picture, bounds);
        } catch (XmlPullParserException e) {
            throw new IOException(e);
        }
    }

    private RectF viewBounds(XmlPullParser parser) {
        float[] box = numbers(parser.getAttributeValue(null, "viewBox"));
        if (box.length == 4) {
            return new RectF(box[0], box[1], box[0] + box[2], box[1] + box[3]);
        }
        float width = length(parser.getAttributeValue(null, "width"), options.screenWidth, 0);
        float height = length(parser.getAttributeValue(null, "height"), options.screenHeight, 0);
        return new RectF(0, 0, width, height);
    }

    private void draw(Canvas canvas, String name, XmlPullParser parser, Style style) {
        Path path = new Path();
        switch (name) {
            case "path":
                PathParser.parse(attr(parser, "d", ""), path);
                break;
            case "rect": {
                float x = num(parser, "x"), y = num(parser, "y");
                float rx = num(parser, "rx"), ry = num(parser, "ry");
                RectF rect = new RectF(x, y, x + num(parser, "width"), y + num(parser, "height"));
                path.addRoundRect(rect, rx > 0 ? rx : ry, ry > 0 ? ry : rx, Path.Direction.CW);
                break;
            }
            case "circle":
                path.addCircle(num(parser, "cx"), num(parser, "cy"), num(parser, "r"), Path.Direction.CW);
                break;
            case "ellipse": {
                float cx = num(parser, "cx"), cy = num(parser, "cy"), rx = num(parser, "rx"), ry = num(parser, "ry");
                path.addOval(new RectF(cx - rx, cy - ry, cx + rx, cy + ry), Path.Direction.CW);
                break;
            }
            case "line":
                path.moveTo(num(parser, "x1"), num(parser, "y1"));
                path.lineTo(num(parser, "x2"), num(parser, "y2"));
                break;
            case "polyline":
            case "polygon": {
                float[] points = numbers(parser.getAttributeValue(null, "points"));
                for (int i = 0; i + 1 < points.length; i += 2) {
                    if (i == 0) {
                        path.moveTo(points[i], points[i + 1]);
                    } else {
                        path.lineTo(points[i], points[i + 1]);
                    }
                }
                if ("polygon".equals(name)) {
                    path.close();
                }
                break;
            }
            default:
                return;
        }
        path.setFillType(style.evenOdd ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
        if (style.fill != null) {
            canvas.drawPath(path, style.paint(Paint.Style.FILL, style.fill, style.fillOpacity));
        }
        if (style.stroke != null && style.strokeWidth > 0) {
            canvas.drawPath(path, style.paint(Paint.Style.STROKE, style.stroke, style.strokeOpacity));
        }
    }

    private void drawText(Canvas canvas, String text, Style style) {
        if (style.fill == null) {
            return;
        }
        Paint paint = style.paint(Paint.Style.FILL, style.fill, style.fillOpacity);
        paint.setTextSize(style.fontSize);
        Paint.Align align = "middle".equals(style.textAnchor) ? Paint.Align.CENTER
                : "end".equals(style.textAnchor) ? Paint.Align.RIGHT : Paint.Align.LEFT;
        paint.setTextAlign(align);
        canvas.drawText(text, style.textX, style.textY, paint);
    }

    private static String attr(XmlPullParser parser, String name, String fallback) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? fallback : value;
    }

    private float num(XmlPullParser parser, String name) {
        return length(parser.getAttributeValue(null, name), options.screenWidth, 0);
    }

    /** A length with its unit (px, pt, pc, mm, cm, in, %) in pixels. */
    float length(String value, float percentOf, float fallback) {
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        Matcher m = Pattern.compile("\\s*([-+]?[0-9]*\\.?[0-9]+(?:[eE][-+]?[0-9]+)?)\\s*([a-z%]*)").matcher(value);
        if (!m.lookingAt()) {
            return fallback;
        }
        float number = Float.parseFloat(m.group(1));
        float dpi = options.dpi > 0 ? options.dpi : DEFAULT_DPI;
        switch (m.group(2)) {
            case "%":
                return number * percentOf / 100f;
            case "in":
                return number * dpi;
            case "cm":
                return number * dpi / 2.54f;
            case "mm":
                return number * dpi / 25.4f;
            case "pt":
                return number * dpi / 72f;
            case "pc":
                return number * dpi / 6f;
            default:
                return number;
        }
    }

    static float[] numbers(String list) {
        if (list == null) {
            return new float[0];
        }
        Matcher m = PathParser.NUMBER.matcher(list);
        float[] values = new float[list.length()];
        int count = 0;
        while (m.find()) {
            values[count++] = Float.parseFloat(m.group());
        }
        float[] result = new float[count];
        System.arraycopy(values, 0, result, 0, count);
        return result;
    }

    /** Settings of the parse. */
    public static class Options {
        /** What a percentage of a width or height is taken of. */
        public int screenWidth;
        public int screenHeight;
        /** Pixels per inch of absolute units; 0 takes {@link #DEFAULT_DPI}. */
        public int dpi;
    }

    /** The painting properties of one element, inherited from its parent's. */
    private static final class Style {
        Integer fill = 0xff000000;
        Integer stroke;
        float strokeWidth = 1, opacity = 1, fillOpacity = 1, strokeOpacity = 1, fontSize = 16;
        float textX, textY;
        boolean evenOdd, hidden;
        String textAnchor = "start";
        String lineCap = "butt", lineJoin = "miter";
        Matrix transform = new Matrix();

        Style child(XmlPullParser parser, Sharp sharp) {
            Style s = new Style();
            s.fill = fill;
            s.stroke = stroke;
            s.strokeWidth = strokeWidth;
            s.opacity = opacity;
            s.fillOpacity = fillOpacity;
            s.strokeOpacity = strokeOpacity;
            s.fontSize = fontSize;
            s.evenOdd = evenOdd;
            s.hidden = hidden || "defs".equals(parser.getName()) || "clipPath".equals(parser.getName())
                    || "mask".equals(parser.getName()) || "symbol".equals(parser.getName());
            s.textAnchor = textAnchor;
            s.lineCap = lineCap;
            s.lineJoin = lineJoin;
            Map<String, String> props = new HashMap<>();
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                props.put(parser.getAttributeName(i), parser.getAttributeValue(i));
            }
            String css = props.get("style");
            if (css != null) {
                for (String declaration : css.split(";")) {
                    int colon = declaration.indexOf(':');
                    if (colon > 0) {
                        props.put(declaration.substring(0, colon).trim(), declaration.substring(colon + 1).trim());
                    }
                }
            }
            for (Map.Entry<String, String> p : props.entrySet()) {
                String v = p.getValue();
                switch (p.getKey()) {
                    case "fill":
                        s.fill = color(v, s.fill);
                        break;
                    case "stroke":
                        s.stroke = color(v, s.stroke);
                        break;
                    case "stroke-width":
                        s.strokeWidth = sharp.length(v, sharp.options.screenWidth, s.strokeWidth);
                        break;
                    case "opacity":
                        s.opacity *= parse(v, 1);
                        break;
                    case "fill-opacity":
                        s.fillOpacity = parse(v, 1);
                        break;
                    case "stroke-opacity":
                        s.strokeOpacity = parse(v, 1);
                        break;
                    case "fill-rule":
                        s.evenOdd = "evenodd".equals(v);
                        break;
                    case "display":
                        s.hidden |= "none".equals(v);
                        break;
                    case "visibility":
                        s.hidden |= "hidden".equals(v);
                        break;
                    case "font-size":
                        s.fontSize = sharp.length(v, fontSize, s.fontSize);
                        break;
                    case "text-anchor":
                        s.textAnchor = v;
                        break;
                    case "stroke-linecap":
                        s.lineCap = v;
                        break;
                    case "stroke-linejoin":
                        s.lineJoin = v;
                        break;
                    case "x":
                        s.textX = parse(v, 0);
                        break;
                    case "y":
                        s.textY = parse(v, 0);
                        break;
                    case "transform":
                        s.transform = transform(v);
                        break;
                    default:
                        break;
                }
            }
            return s;
        }

        Paint paint(Paint.Style paintStyle, int color, float alpha) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(paintStyle);
            paint.setColor(color);
            paint.setAlpha(Math.round(Color.alpha(color) * alpha * opacity));
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap("round".equals(lineCap) ? Paint.Cap.ROUND : "square".equals(lineCap) ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
            paint.setStrokeJoin("round".equals(lineJoin) ? Paint.Join.ROUND : "bevel".equals(lineJoin) ? Paint.Join.BEVEL : Paint.Join.MITER);
            return paint;
        }

        private static float parse(String value, float fallback) {
            try {
                return Float.parseFloat(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** A CSS colour (#rgb, #rrggbb, rgb(), or a name Android knows); "none" is no paint. */
        private static Integer color(String value, Integer inherited) {
            String v = value.trim().toLowerCase(Locale.ROOT);
            // A url() paint, such as a gradient reference, gives no paint at all, unlike the
            // library, which fills with the referenced linear or radial gradient.
            if (v.equals("none") || v.startsWith("url(")) {
                return null;
            }
            if (v.equals("currentcolor") || v.equals("inherit")) {
                return inherited;
            }
            try {
                if (v.matches("#[0-9a-f]{3}")) {
                    v = "#" + v.charAt(1) + v.charAt(1) + v.charAt(2) + v.charAt(2) + v.charAt(3) + v.charAt(3);
                }
                if (v.startsWith("rgb(")) {
                    float[] c = numbers(v);
                    return c.length < 3 ? inherited
                            : Color.rgb(Math.round(c[0]), Math.round(c[1]), Math.round(c[2]));
                }
                return Color.parseColor(v);
            } catch (IllegalArgumentException e) {
                return inherited;
            }
        }

        private static Matrix transform(String value) {
            Matrix matrix = new Matrix();
            Matcher m = Pattern.compile("(matrix|translate|scale|rotate|skewX|skewY)\\s*\\(([^)]*)\\)").matcher(value);
            while (m.find()) {
                float[] a = numbers(m.group(2));
                Matrix step = new Matrix();
                switch (m.group(1)) {
                    case "matrix":
                        if (a.length == 6) {
                            step.setValues(new float[]{a[0], a[2], a[4], a[1], a[3], a[5], 0, 0, 1});
                        }
                        break;
                    case "translate":
                        step.setTranslate(a.length > 0 ? a[0] : 0, a.length > 1 ? a[1] : 0);
                        break;
                    case "scale":
                        step.setScale(a.length > 0 ? a[0] : 1, a.length > 1 ? a[1] : a.length > 0 ? a[0] : 1);
                        break;
                    case "rotate":
                        if (a.length >= 3) {
                            step.setRotate(a[0], a[1], a[2]);
                        } else if (a.length > 0) {
                            step.setRotate(a[0]);
                        }
                        break;
                    case "skewX":
                        step.setSkew((float) Math.tan(Math.toRadians(a.length > 0 ? a[0] : 0)), 0);
                        break;
                    default:
                        step.setSkew(0, (float) Math.tan(Math.toRadians(a.length > 0 ? a[0] : 0)));
                        break;
                }
                matrix.preConcat(step);
            }
            return matrix;
        }
    }
}
