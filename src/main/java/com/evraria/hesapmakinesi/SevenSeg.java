/*
 * Draws a right-aligned row of seven-segment LCD characters onto a Canvas, first painting every
 * cell as an unlit ghost so the display keeps a fixed look. draw splits the text into a sign,
 * digit cells and attached decimal marks, sizes the cells from the target rectangle, then calls
 * glyph for each cell. glyph maps the segment letters a to g to hseg or vseg, which each build a
 * six-point outline and hand it to poly. Nothing is kept between calls; all geometry is recomputed
 * from the arguments.
 */
package com.evraria.hesapmakinesi;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/** Yedi segmentli LCD rakamlarını elle çizer. */
final class SevenSeg {

    private SevenSeg() {}

    /** Desteklenen karakterler için segment kümesi (a..g). */
    private static String segs(char c) {
        // Unknown characters, lower-case letters included, map to an empty set, so their cell
        // shows only the ghost digit.
        switch (c) {
            case '0': return "abcdef";
            case '1': return "bc";
            case '2': return "abged";
            case '3': return "abgcd";
            case '4': return "fgbc";
            case '5': return "afgcd";
            case '6': return "afgedc";
            case '7': return "abc";
            case '8': return "abcdefg";
            case '9': return "abcdfg";
            case '-': return "g";
            case 'A': return "abcefg";
            case 'H': return "bcefg";
            case 'E': return "adefg";
            case 'T': return "defg";
            default: return "";
        }
    }

    /** Metni sağa yaslar; `minCells` kadar (boş) basamak yeri ayırır ki boyut sabit dursun. */
    static void draw(Canvas c, RectF area, String text, int fg, int ghost, int minCells) {
        boolean neg = text.startsWith("-");
        if (neg) text = text.substring(1);

        /* Basamakları grupla: nokta/virgül bir önceki basamağa eklenir. */
        final int FULL = 21;
        List<char[]> g = new ArrayList<>(); // {rakam, sonraki ayracın kodu}
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == '.' || ch == ',') {
                // A separator before any digit has no cell to attach to and is dropped; a second
                // separator after the same digit overwrites the first.
                if (!g.isEmpty()) g.get(g.size() - 1)[1] = ch;
            } else {
                g.add(new char[]{ch, 0});
            }
        }

        // The extra cell is cell 0, kept for the sign. For "-12.5" with minCells 10, the groups
        // are 1, 2 with '.', and 5, so cells = max(10, min(21, 4)) = 10, the digits land in cells
        // 7 to 9 and the minus in cell 6.
        int cells = Math.max(minCells, Math.min(FULL, g.size() + 1));
        float cw = area.width() / cells;
        // Basamak yüksekliği hücre genişliğinin 1.5 katını ve alan yüksekliğini aşmaz.
        float dh = Math.min(area.height() - 2f, cw * 1.5f);
        float dw = cw * 0.72f;
        float t = dw * 0.26f;
        float g0 = t * 0.12f; // segmentler arası açıklık
        // If the area is more than 1.6 digit heights tall, the digits sit near the bottom with a
        // gap of 0.12 heights; otherwise they are centred vertically.
        float y0 = area.height() > dh * 1.6f
                ? area.bottom - dh * 1.12f           // alan yüksekse alta yaslan
                : area.top + (area.height() - dh) / 2f;

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.FILL);

        // Gölge basamaklar (8888...)
        p.setColor(ghost);
        for (int i = 0; i < cells; i++) {
            // Cell 0 gets only a ghost middle bar, since it can hold nothing but a minus.
            glyph(c, p, area, i, cw, y0, dw, dh, t, g0, i == 0 ? "g" : "abcdefg");
        }
        p.setColor(fg);
        // When there are more groups than cells, the clamp to 0 puts the minus in the sign cell.
        if (neg) glyph(c, p, area, Math.max(0, cells - g.size() - 1), cw, y0, dw, dh, t, g0, "g");

        float ds = t * 0.95f;
        for (int i = 0; i < g.size(); i++) {
            int cell = cells - g.size() + i;
            // Groups that would fall left of cell 1 are skipped, so overflowing text loses its
            // leftmost digits instead of shrinking.
            if (cell < 1) continue;
            float x = x0(area, cw, dw, cell);
            glyph(c, p, area, cell, cw, y0, dw, dh, t, g0, segs(g.get(i)[0]));
            char sep = g.get(i)[1];
            if (sep != 0) {
                // x + dw + (cw - dw) / 2 is the left edge of the next cell, so the dot is centred
                // on the boundary between this digit and the next and rests on the digit baseline.
                float sx = x + dw + (cw - dw) / 2f - ds / 2f;
                float sy = y0 + dh - ds;
                c.drawRect(sx, sy, sx + ds, y0 + dh, p); // ondalık nokta
                if (sep == ',') { // virgül: aşağı uzanan kuyruk
                    poly(c, p,
                            sx + ds * 0.3f, y0 + dh, sx + ds, y0 + dh,
                            sx + ds * 0.15f, y0 + dh + ds * 1.9f,
                            sx - ds * 0.45f, y0 + dh + ds * 1.9f);
                }
            }
        }
    }

    private static float x0(RectF area, float cw, float dw, int cell) {
        return area.left + cell * cw + (cw - dw) / 2f;
    }

    private static void glyph(Canvas c, Paint p, RectF area, int cell, float cw, float y0,
                              float dw, float dh, float t, float g0, String segs) {
        // The segments are laid out as a top, g middle, d bottom, f and e left upper and lower, b
        // and c right upper and lower; any other letter draws nothing.
        float x0 = x0(area, cw, dw, cell);
        for (int i = 0; i < segs.length(); i++) {
            switch (segs.charAt(i)) {
                case 'a': hseg(c, p, x0, y0, dw, t, g0, t / 2f); break;
                case 'd': hseg(c, p, x0, y0, dw, t, g0, dh - t / 2f); break;
                case 'g': hseg(c, p, x0, y0, dw, t, g0, dh / 2f); break;
                case 'f': vseg(c, p, x0, y0, t, t / 2f, t / 2f + g0, dh / 2f - g0); break;
                case 'e': vseg(c, p, x0, y0, t, t / 2f, dh / 2f + g0, dh - t / 2f - g0); break;
                case 'b': vseg(c, p, x0, y0, t, dw - t / 2f, t / 2f + g0, dh / 2f - g0); break;
                case 'c': vseg(c, p, x0, y0, t, dw - t / 2f, dh / 2f + g0, dh - t / 2f - g0); break;
            }
        }
    }

    /** Yatay segment; y, segmentin orta çizgisidir. */
    private static void hseg(Canvas c, Paint p, float x0, float y0, float dw, float t, float g0, float y) {
        // The ends are pulled in by half a thickness plus the gap, so the pointed tips stop short
        // of the vertical segments.
        float l = t / 2f + g0, r = dw - t / 2f - g0;
        poly(c, p,
                x0 + l, y0 + y,
                x0 + l + t / 2f, y0 + y - t / 2f,
                x0 + r - t / 2f, y0 + y - t / 2f,
                x0 + r, y0 + y,
                x0 + r - t / 2f, y0 + y + t / 2f,
                x0 + l + t / 2f, y0 + y + t / 2f);
    }

    /**
     * This is the same pointed hexagon as hseg turned upright, centred on column x and running
     * from top to bot.
     */
    private static void vseg(Canvas c, Paint p, float x0, float y0, float t, float x, float top, float bot) {
        poly(c, p,
                x0 + x, y0 + top,
                x0 + x + t / 2f, y0 + top + t / 2f,
                x0 + x + t / 2f, y0 + bot - t / 2f,
                x0 + x, y0 + bot,
                x0 + x - t / 2f, y0 + bot - t / 2f,
                x0 + x - t / 2f, y0 + top + t / 2f);
    }

    private static void poly(Canvas c, Paint p, float... xy) {
        Path path = new Path();
        path.moveTo(xy[0], xy[1]);
        for (int i = 2; i + 1 < xy.length; i += 2) path.lineTo(xy[i], xy[i + 1]);
        path.close();
        c.drawPath(path, p);
    }
}
