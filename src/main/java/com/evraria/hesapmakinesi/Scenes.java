/*
 * Draws eight decorative scenes as vector shapes onto a new bitmap, chosen by an integer code.
 * render creates one Scenes object per bitmap, and the scene method then layers backgrounds,
 * patterns and motifs through the shared Canvas and fill Paint. The helpers draw with whatever
 * colour color() last set, so each scene sets a colour before each shape group. Scenes that use
 * randomness reset the seed to a fixed value before their first rnd() call, so the same arguments
 * always give the same image. Sizes are multiplied by the scale s, and band marks how tall the
 * strip at the bottom is.
 */
package com.evraria.hesapmakinesi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

/**
 * Bant arka planları için tamamen vektörle çizilen 8 sahne. Rastgelelik, her çizimde
 * aynı desenin çıkması için sabit tohumlu basit bir üreteçle sağlanır.
 */
final class Scenes {

    private final Canvas c;
    private final double s;
    private final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long seed;

    private Scenes(Canvas canvas, double scale) {
        this.c = canvas;
        this.s = scale;
        p.setStyle(Paint.Style.FILL);
    }

    /** kind: 1..8 sahne kodu (diğerleri boş bitmap); s: ölçek; band: alttaki bant yüksekliği, süslerin yerleşimi için. */
    static Bitmap render(int kind, int w, int h, double s, float band) {
        // Size is clamped to at least 1x1 because createBitmap rejects zero sizes, but the scene
        // methods still receive the raw w and h. Any kind outside 1..8 skips drawing and returns
        // the bitmap unpainted.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        Scenes x = new Scenes(new Canvas(bmp), s);
        switch (kind) {
            case 1: x.zebra(w, h); break;
            case 2: x.leopard(w, h); break;
            case 3: x.camo(w, h); break;
            case 4: x.winter(w, h, band); break;
            case 5: x.spring(w, h, band); break;
            case 6: x.summer(w, h, band); break;
            case 7: x.autumn(w, h, band); break;
            case 8: x.night(w, h, band); break;
        }
        return bmp;
    }

    // ---------- yardımcı çizim işlevleri ----------

    /** Sabit tohumdan üretilen rastgele sayı 0..1. */
    private double rnd() {
        // This is a linear congruential step kept to 32 bits by the mask. Shifting right by 8
        // keeps the top 24 bits, and dividing by 2^24 gives [0,1). The largest value,
        // 16777215/16777216, is just under 1, so (int)(rnd()*n) stays below n.
        seed = (seed * 1664525 + 1013904223) & 0xFFFFFFFFL;
        return (seed >>> 8) / 16777216.0;
    }

    /**
     * Sets the colour used by every later fill helper that draws with p; flake and star set their
     * own colour.
     */
    private void color(int rgb) { p.setColor(Theme.argb(rgb)); }

    /** Üstten alta dikey gradyen, tüm alanı doldurur. */
    private void vgrad(int w, int h, int from, int to) {
        // Uses a separate Paint so the shared fill colour is left unchanged; the gradient runs
        // from y=0 to y=h and clamps outside that range.
        Paint g = new Paint();
        g.setShader(new LinearGradient(0, 0, 0, h, Theme.argb(from), Theme.argb(to), Shader.TileMode.CLAMP));
        c.drawRect(0, 0, w, h, g);
    }

    /** Köşeleri (x,y) çiftleri olarak verilen çokgeni doldurur. */
    private void fill(double... xy) {
        // The values are read as x,y pairs, and a trailing odd value is ignored; at least one pair
        // is needed or xy[1] throws.
        Path path = new Path();
        path.moveTo((float) xy[0], (float) xy[1]);
        for (int i = 2; i + 1 < xy.length; i += 2) path.lineTo((float) xy[i], (float) xy[i + 1]);
        path.close();
        c.drawPath(path, p);
    }

    private void fillPath(Path path) { c.drawPath(path, p); }

    private void circle(double cx, double cy, double r) { c.drawCircle((float) cx, (float) cy, (float) r, p); }

    /** Elips — cx,cy merkez; rx,ry yarı eksenler; rot açısı. */
    private void ellipse(double cx, double cy, double rx, double ry, double rot) {
        // Rotation is about the ellipse centre, and save/restore keeps it from affecting later
        // drawing; rot is in radians.
        c.save();
        c.rotate((float) Math.toDegrees(rot), (float) cx, (float) cy);
        c.drawOval((float) (cx - rx), (float) (cy - ry), (float) (cx + rx), (float) (cy + ry), p);
        c.restore();
    }

    /** [x1,y1]–[x2,y2] arasında kalın çizgi (kalınlık w). */
    private void bar(double x1, double y1, double x2, double y2, double w) {
        // Builds the bar as a quadrilateral offset by half the width along the line's normal. For
        // example, (0,0)-(10,0) with w=4 gives ox=0, oy=2, a 10x4 rectangle from y=-2 to y=2. A
        // zero-length line is given len 1 to avoid dividing by zero, which gives a degenerate
        // quad.
        double dx = x2 - x1, dy = y2 - y1, len = Math.hypot(dx, dy);
        if (len == 0) len = 1;
        double ox = -dy / len * w / 2, oy = dx / len * w / 2;
        fill(x1 + ox, y1 + oy, x2 + ox, y2 + oy, x2 - ox, y2 - oy, x1 - ox, y1 - oy);
    }

    private void blob(double cx, double cy, double r, int n, double irr, double squash) {
        // Each call uses three rnd() values for the phases, so adding or removing a blob changes
        // every random value that comes after it.
        double p1 = rnd() * 6.28, p2 = rnd() * 6.28, p3 = rnd() * 6.28;
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            double a = i * 6.283 / n;
            // The radius varies with three sine harmonics. With irr 0.35 the factor stays between
            // 1-0.35*1.1=0.615 and 1+0.385=1.385. squash scales only the vertical extent.
            double rr = r * (1 + irr * (0.6 * Math.sin(2 * a + p1) + 0.3 * Math.sin(3 * a + p2) + 0.2 * Math.sin(5 * a + p3)));
            float ex = (float) (cx + Math.cos(a) * rr), ey = (float) (cy + Math.sin(a) * rr * squash);
            if (i == 0) path.moveTo(ex, ey); else path.lineTo(ex, ey);
        }
        path.close();
        fillPath(path);
    }

    /** 6 kollu kar tanesi; her kolda iki çift yan dal. */
    private void flake(double cx, double cy, double r) {
        // Sets the colour itself, so whatever colour was active before is replaced.
        color(0xFFFFFF);
        // Arm thickness is 16% of the radius but at least 1.2 px, so tiny flakes stay visible.
        double t = Math.max(1.2, 0.16 * r);
        for (int i = 0; i < 6; i++) {
            double a = i * Math.PI / 3;
            bar(cx, cy, cx + Math.cos(a) * r, cy + Math.sin(a) * r, t);
            for (double f : new double[]{0.5, 0.75}) {
                // Side branches start at half and three quarters of each arm, with lengths 0.32r
                // and 0.22r, and point 45 degrees to either side.
                double bx = cx + Math.cos(a) * r * f, by = cy + Math.sin(a) * r * f, bl = (f == 0.5 ? 0.32 : 0.22) * r;
                for (int d = -1; d <= 1; d += 2) {
                    double aa = a + d * Math.PI / 4;
                    bar(bx, by, bx + Math.cos(aa) * bl, by + Math.sin(aa) * bl, t * 0.85);
                }
            }
        }
        circle(cx, cy, t * 0.9);
    }

    /** n köşeli yıldız; r1 dış, r2 iç yarıçap. */
    private void star(double cx, double cy, double r1, double r2, int n, int rgb, double rotStart) {
        color(rgb);
        Path path = new Path();
        for (int i = 0; i < n * 2; i++) {
            // Vertices alternate between the outer and inner radius, PI/n apart, so 2n points make
            // n tips. rotStart of -PI/2 puts the first tip straight up.
            double rr = (i % 2 == 0) ? r1 : r2, a = rotStart + i * Math.PI / n;
            float px = (float) (cx + Math.cos(a) * rr), py = (float) (cy + Math.sin(a) * rr);
            if (i == 0) path.moveTo(px, py); else path.lineTo(px, py);
        }
        path.close();
        fillPath(path);
    }

    /** Çiçek, 5 yapraklı: petal elips ve merkezde bir sarı nokta. */
    private void flower(double cx, double cy, double r, int petal, double rot) {
        color(petal);
        for (int i = 0; i < 5; i++) {
            double a = rot + i * 2 * Math.PI / 5;
            // Each petal is centred 0.55r from the middle and rotated along its own radius, so
            // petals touch the centre and point outward.
            ellipse(cx + Math.cos(a) * r * 0.55, cy + Math.sin(a) * r * 0.55, r * 0.55, r * 0.38, a);
        }
        color(0xFFD54F); // merkez
        circle(cx, cy, r * 0.28);
    }

    /** Kenarı hafif dalgalı uzun yaprak ve ortasından geçen damar. */
    private void leaf(double cx, double cy, double L, double ang, int rgb) {
        int n = 14;
        double w0 = 0.42 * L;
        double ca = Math.cos(ang), sa = Math.sin(ang);
        Path path = new Path();
        for (int i = 0; i <= n; i++) {
            double tt = (double) i / n;
            // Width goes to zero at both ends through sin(PI*tt)^0.9. The factor is 6*PI, which
            // gives three ripples of ±12% along the edge.
            double wdt = w0 * Math.pow(Math.sin(Math.PI * tt), 0.9) * (1 + Math.sin(tt * (6 * Math.PI)) * 0.12);
            double lx = (tt - 0.5) * L, ly = -wdt;
            // Local (lx,ly) is rotated by ang with the standard rotation matrix and moved to
            // (cx,cy).
            float ex = (float) (cx + lx * ca - ly * sa), ey = (float) (cy + lx * sa + ly * ca);
            if (i == 0) path.moveTo(ex, ey); else path.lineTo(ex, ey);
        }
        // Goes back along the other edge in reverse order, so the outline forms one closed loop.
        for (int i = n; i >= 0; i--) {
            double tt = (double) i / n;
            double wdt = w0 * Math.pow(Math.sin(Math.PI * tt), 0.9) * (1 + Math.sin(tt * (6 * Math.PI)) * 0.12);
            double lx = (tt - 0.5) * L, ly = wdt;
            path.lineTo((float) (cx + lx * ca - ly * sa), (float) (cy + lx * sa + ly * ca));
        }
        path.close();
        color(rgb);
        fillPath(path);
        // damar
        color(0x3E2410);
        // The vein runs from -0.62L to +0.4L, so it sticks out past the leaf's end at -0.5L as a
        // stem.
        bar(cx - 0.62 * L * ca, cy - 0.62 * L * sa, cx + 0.4 * L * ca, cy + 0.4 * L * sa, Math.max(1, 0.06 * L));
    }

    /** Hilal: daireden, off kadar sağa kaydırılmış eş daire çıkarılmış hali; gece sahnesi için. */
    private void crescent(double cx, double cy, double r, double off, int rgb) {
        // a is the angle, seen from the first centre, of the point where the two equal circles
        // cross; that point is off/2 across and sqrt(r²-(off/2)²) up. For r=28 and off=15 this is
        // atan2(26.98, 7.5), about 1.30 rad.
        double a = Math.atan2(Math.sqrt(Math.max(0, r * r - (off / 2) * (off / 2))), off / 2);
        int N = 40;
        Path path = new Path();
        for (int i = 0; i <= N; i++) {
            // The outer edge follows the first circle from a to 2PI-a, the part outside the
            // shifted circle.
            double ang = a + (2 * Math.PI - 2 * a) * i / N;
            float px = (float) (cx + Math.cos(ang) * r), py = (float) (cy + Math.sin(ang) * r);
            if (i == 0) path.moveTo(px, py); else path.lineTo(px, py);
        }
        for (int i = 0; i <= N; i++) {
            // The inner edge follows the shifted circle from PI+a back to PI-a, through its
            // leftmost point, which carves the hollow.
            double ang = Math.PI + a - (2 * a) * i / N;
            path.lineTo((float) (cx + off + Math.cos(ang) * r), (float) (cy + Math.sin(ang) * r));
        }
        path.close();
        color(rgb);
        fillPath(path);
    }

    /** Kardan adam: üç top, dal kollar, atkı, şapka, gözler, havuç burun ve düğmeler. */
    private void snowman(double bx, double by, double s2) {
        double r1 = 15 * s2, r2 = 11 * s2, bh = 8.5 * s2;
        // Balls stack up from the ground point by, each overlapping the one below. With s2=1 the
        // centres are by-15, by-37 and by-53.5.
        double y0 = by - r1, y1 = y0 - r1 - r2 + 4 * s2, y2 = y1 - r2 - bh + s2 * 3;
        color(0x5D4037);
        // Arms are drawn before the balls so the body covers their inner ends.
        bar(bx - 0.8 * r2, y1, bx - 2.1 * r2, y1 - 0.9 * r2, 2.2 * s2); // kol
        bar(bx + 0.8 * r2, y1, bx + 2.1 * r2, y1 - 1.0 * r2, 2.2 * s2);  // kol
        // gövde topları (önce gölge, sonra beyaz)
        double[][] balls = {{y0, r1}, {y1, r2}, {y2, bh}};
        for (double[] b : balls) {
            // A slightly offset ball is drawn first as a shadow, then the white ball on top.
            color(0xB9CFE0); circle(bx + 1.2 * s2, b[0] + 1.2 * s2, b[1]);
            color(0xFFFFFF); circle(bx, b[0], b[1]);
        }
        // atkı ve sarkan ucu
        color(0xD32F2F); bar(bx - 0.95 * r2, y1 - 0.72 * r2, bx + 0.95 * r2, y1 - 0.72 * r2, 3.2 * s2);
        bar(bx + 0.4 * r2, y1 - 0.7 * r2, bx + 0.75 * r2, y1 + 0.25 * r2, 3.0 * s2);
        // şapka: kenar ve gövde
        color(0x212121);
        fill(bx - bh * 1.15, y2 - bh * 0.7, bx + bh * 1.15, y2 - bh * 0.7, bx + bh * 1.15, y2 - bh * 0.95, bx - 1.15 * bh, y2 - 0.95 * bh);
        fill(bx - bh * 0.7, y2 - bh * 0.9, bx + 0.7 * bh, y2 - 0.9 * bh, bx + 0.62 * bh, y2 - 2.0 * bh, bx - 0.62 * bh, y2 - 2.0 * bh);
        circle(bx - bh * 0.35, y2 - bh * 0.15, 1.3 * s2); // gözler
        circle(bx + bh * 0.35, y2 - bh * 0.15, 1.3 * s2);
        color(0xFB8C00); fill(bx, y2 + 0.05 * bh, bx, y2 + 0.35 * bh, bx + 0.95 * bh, y2 + 0.22 * bh); // havuç burun
        // düğmeler
        color(0x212121);
        for (int i = 0; i < 3; i++) circle(bx, y1 - 0.15 * r2 + i * 0.42 * r2, 1.4 * s2);
    }

    /** Çam: gövde, üç üçgen kat ve karlı tepe. */
    private void pine(double bx, double by, double h, int rgb) {
        color(0x5D4037);
        bar(bx, by, bx, by - 0.25 * h, h * 0.1); // gövde
        color(rgb);
        double wmax = 0.45;
        for (int i = 0; i < 3; i++) {
            // Tier widths shrink 0.45h, 0.35h, 0.25h with bases 0.18h, 0.42h and 0.66h up, each
            // 0.42h tall, so the tiers overlap.
            double ww = (wmax - i * 0.10) * h, yt = by - (0.18 + i * 0.24) * h;
            fill(bx - ww, yt, bx + ww, yt, bx, yt - 0.42 * h);
        }
        color(0xFFFFFF);
        // The cap runs from 0.78h to 0.95h up, on the top tier.
        fill(bx - 0.12 * h, by - 0.78 * h, bx + 0.12 * h, by - 0.78 * h, bx, by - 0.95 * h);
    }

    /** Üst kenarı sinüs dalgalı, alt kenara kadar kapalı yüzey. */
    private Path wave(double w, double h, double yBase, double amp, double wl, double phase, double step) {
        Path path = new Path();
        // Starts at the bottom-left, samples the crest until x is past w, then closes through the
        // bottom-right.
        path.moveTo(0, (float) h);
        for (double x = 0; x <= w + step; x += step)
            path.lineTo((float) x, (float) (yBase + amp * Math.sin(x / wl + phase)));
        path.lineTo((float) w, (float) h);
        path.close();
        return path;
    }

    // ====================== SAHNELER ======================

    /** Zebra: eğik, dalgalı, kalınlığı değişen siyah çizgiler. */
    private void zebra(int w, int h) {
        color(0xF6F6F3); c.drawRect(0, 0, w, h, p);
        color(0x141414);
        // per is the stripe spacing, dash the horizontal sample step and wob the height of the
        // wave.
        double per = 44 * s, dash = 8 * s, wob = 9 * s;
        // Stripes climb 0.38 px per px to the right, so about 0.38w/per stripes must start above
        // the top edge to cover the top-right. The index starts at -ceil(0.4w/per)-2 to cover
        // that.
        int i0 = -(int) Math.ceil(w * 0.4 / per) - 2;
        for (int i = i0; i * per < h + per; i++) {
            Path path = new Path();
            // Each stripe's base thickness is between 0.22 and 0.50 of per; with s=1 that is 9.68
            // to 22 px.
            double cThk = (0.36 + Math.sin(i * 2.3) * 0.14) * per;
            boolean first = true;
            for (double x = 0; x <= w + dash; x += dash) {
                double topY = i * per + x * 0.38 + Math.sin(x / (70 * s) + i * 1.7) * wob;
                if (first) { path.moveTo((float) x, (float) topY); first = false; } else path.lineTo((float) x, (float) topY);
            }
            // Restarts at the last x the forward loop reached, floor((w+dash)/dash)*dash, and
            // walks back along the lower edge. There the thickness is scaled again by 0.5..1.0.
            for (double x = Math.floor((w + dash) / dash) * dash; x >= 0; x -= dash) {
                double botY = i * per + x * 0.38 + Math.sin(x / (70 * s) + i * 1.7) * wob + cThk * (0.75 + Math.sin(x / (55 * s) + i) * 0.25);
                path.lineTo((float) x, (float) botY);
            }
            path.close();
            fillPath(path);
        }
    }

    /** Leopar: kürk telleri, satırları kaydırılmış ızgarada rozetler ve benekler. */
    private void leopard(int w, int h) {
        vgrad(w, h, 0xE0A95E, 0xC98A3E);
        // Each render gets a new Scenes object, so resetting the seed here is what makes the
        // pattern repeat.
        seed = 20261122L; // sabit tohum: her çizimde aynı desen
        Paint pp = new Paint(Paint.ANTI_ALIAS_FLAG);
        pp.setStrokeWidth((float) Math.max(1, s));
        // kürk tellerinin rengi
        int[] furColors = {0xE8B670, 0xDDA65D, 0xD49B52, 0xC88D45, 0xB97E38};
        // About one strand per 16 scaled square pixels; with w=400, h=100 and s=1 that is 2500
        // strands.
        strands(pp, w, h, (int) (w * h / 16 / (s * s)), furColors, 5, 11);

        // rozetler
        int dark = 0x1B110A;
        int[] inner = {0xB06C2A, 0xA9652A, 0xBA7632};
        double cell = 66 * s;
        // The grid starts at -1 and goes one cell past each edge, so shapes near the borders are
        // cut off and no gap is left.
        for (double gy = -1; gy * cell < h + cell; gy++)
            for (double gx = -1; gx * cell < w + cell; gx++) {
                // Odd rows move half a cell to give a staggered layout. (int)gy%2 is -1 for gy=-1,
                // which also counts as odd.
                double off = (((int) gy % 2) != 0) ? cell / 2 : 0;
                double cx = gx * cell + off + (rnd() - 0.5) * cell * 0.55;
                double cy = gy * cell + (rnd() - 0.5) * cell * 0.55;
                // Each cell uses a varying number of rnd() calls depending on these branches, so
                // changing one probability moves every later shape.
                if (rnd() < 0.18) { // rozet yerine tek benek
                    color(dark);
                    double rr = cell * (0.07 + rnd() * 0.06);
                    blob(cx, cy, rr, 12, 0.35, 0.85);
                    continue;
                }
                // rozet: iç dolgu + 3..5 yay parçası
                double r0 = cell * (0.24 + rnd() * 0.1);
                color(inner[(int) (rnd() * 3) % 3]);
                blob(cx, cy, r0 * 0.85, 14, 0.25, 0.85);
                // 3 to 5 dark arcs are placed around an angle offset; each has small random gaps
                // at both ends so the ring looks broken.
                int segs = 3 + (int) (rnd() * 3);
                double st = rnd() * 6.28, span = 6.283 / segs;
                for (int f = 0; f < segs; f++) {
                    double a0 = st + f * span + span * (0.04 + rnd() * 0.1), a1 = st + (f + 1) * span - span * (0.06 + rnd() * 0.14);
                    arc(cx, cy, r0 * (1.05 + rnd() * 0.15), r0 * (0.42 + rnd() * 0.2), a0, a1, dark);
                }
                if (rnd() < 0.5) { color(dark); blob(cx + (rnd() - 0.5) * r0 * 0.6, cy + (rnd() - 0.5) * r0 * 0.5, r0 * 0.12, 10, 0.3, 0.85); }
            }
        // küçük dağınık benekler
        color(dark);
        // About 2.2 small spots per cell area, scattered at random over the whole bitmap.
        int dots = (int) (w * h / (cell * cell) * 2.2);
        for (int i = 0; i < dots; i++) blob(rnd() * w, rnd() * h, cell * (0.02 + rnd() * 0.03), 10, 0.35, 0.85);

        // ikinci kat, daha kısa kürk telleri
        strands(pp, w, h, (int) (w * h / 60 / (s * s)), new int[]{0xDDA65D, 0xD49B52, 0xC88D45}, 3, 8);
    }

    private void strands(Paint pp, int w, int h, int n, int[] cols, double lmin, double lmax) {
        for (int i = 0; i < n; i++) {
            double x = rnd() * w, y = rnd() * h, ln = (lmin + rnd() * (lmax - lmin)) * s;
            // Angle 1.25 rad ±0.3, so strands lean downward to the right. Stroke width comes from
            // the caller's pp.
            double ang = 1.25 + (rnd() - 0.5) * 0.6;
            pp.setColor(Theme.argb(cols[(int) (rnd() * cols.length) % cols.length]));
            c.drawLine((float) x, (float) y, (float) (x + Math.cos(ang) * ln), (float) (y + Math.sin(ang) * ln), pp);
        }
    }

    private void arc(double cx, double cy, double r, double th, double a0, double a1, int rgb) {
        int N = 12;
        Path path = new Path();
        double[] ix = new double[N + 1], iy = new double[N + 1];
        for (int i = 0; i <= N; i++) {
            double tt = (double) i / N, ax = a0 + (a1 - a0) * tt;
            // Thickness tapers from 0.45th at the ends to th at the middle.
            double tk = th * (0.45 + Math.sin(Math.PI * tt) * 0.55);
            // The wobble uses cx and cy as phase, so each rosette's arcs differ but stay the same
            // between renders.
            double wob = 1 + Math.sin(3 * ax + cx) * 0.14 + Math.sin(5 * ax + cy) * 0.06;
            float ox = (float) (cx + Math.cos(ax) * r * wob), oy = (float) (cy + Math.sin(ax) * r * 0.85 * wob);
            if (i == 0) path.moveTo(ox, oy); else path.lineTo(ox, oy);
            // Inner-edge points are stored and added in reverse after the outer edge, forming a
            // crescent-shaped band; both edges are flattened vertically by 0.85.
            ix[i] = cx + Math.cos(ax) * (r * wob - tk); iy[i] = cy + Math.sin(ax) * (r * wob - tk) * 0.85;
        }
        for (int i = N; i >= 0; i--) path.lineTo((float) ix[i], (float) iy[i]);
        path.close();
        color(rgb);
        fillPath(path);
    }

    /** Kamuflaj: dört renk katmanında düzensiz lekeler. */
    private void camo(int w, int h) {
        color(0x6B7445);
        c.drawRect(0, 0, w, h, p);
        seed = 4242L;
        // Each row is {colour, density, min radius, max radius}. The colour goes through double
        // and back exactly, and later layers paint over earlier ones.
        double[][] layers = {{0x4A5530, 1.0, 16, 30}, {0x5B4A32, 0.9, 14, 28}, {0x8C8A5E, 0.6, 12, 22}, {0x23261A, 0.7, 8, 16}};
        for (double[] L : layers) {
            color((int) L[0]);
            // Count is the area divided by (40s)² and scaled by the layer's density.
            int cnt = (int) (w * h / (Math.pow(40 * s, 2)) * L[1]);
            for (int i = 0; i < cnt; i++) {
                double cx = rnd() * w, cy = rnd() * h, rr = (L[2] + rnd() * (L[3] - L[2])) * s;
                int parts = 2 + (int) (rnd() * 2);
                for (int k = 0; k < parts; k++) // 2..3 parçalı leke
                    blob(cx + (rnd() - 0.5) * rr * 1.2, cy + (rnd() - 0.5) * rr * 0.8, rr * (0.6 + rnd() * 0.4), 16, 0.32, 0.8);
            }
        }
    }

    /** Kış: mavi gökyüzü, kar taneleri, karlı zemin, iki çam ve kardan adam. */
    private void winter(int w, int h, float band) {
        vgrad(w, h, 0x5E9BCB, 0xBFDDF2);
        seed = 1225L;
        int cnt = (int) (w * h / (Math.pow(34 * s, 2)));
        for (int i = 0; i < cnt; i++) {
            // Snow stays above h - 0.6·band.
            double x = rnd() * w, y = rnd() * (h - band * 0.6);
            if (rnd() < 0.45) flake(x, y, (4 + rnd() * 6) * s);
            else { color(0xFFFFFF); circle(x, y, (0.8 + rnd() * 1.4) * s); }
        }
        double ground = h - 32 * s;
        Path gp = new Path(); gp.moveTo(0, h);
        // The ground edge is two summed sines sampled at 41 points across the width.
        for (int i = 0; i <= 40; i++) { double x = (double) w * i / 40; gp.lineTo((float) x, (float) (ground + 6 * s * Math.sin(x / (38 * s)) + 3 * s * Math.sin(x / (13 * s)))); }
        gp.lineTo(w, h);
        gp.close();
        // The same ground path is drawn first moved down by 3s in a darker tone, which shows as a
        // shadow line below the white surface.
        color(0xDCEAF5); c.save(); c.translate(0, (float)(3*s)); fillPath(gp); c.restore(); // gölge
        color(0xF8FBFF); fillPath(gp);
        pine(50 * s, ground + 6 * s, 50 * s, 0x2E7D32);
        pine(92 * s, ground + 4 * s, 38 * s, 0x388E3C);
        snowman(w - 80 * s, h - 6 * s, 1.25 * s);
        // These 14 flakes fall inside the band. With band=120 and s=2, y runs from h-100 to h-68,
        // and x stays between 120s and w-110s.
        for (int i = 0; i < 14; i++) { double x = 120 * s + rnd() * (w - 230 * s); double y = h - band + (10 + rnd() * Math.max(10, band / s - 44)) * s; flake(x, y, (4 + rnd() * 5) * s); }
    }

    /** Bahar: pastel gradyen, dağınık çiçek ve yapraklar, altta çiçekli dal. */
    private void spring(int w, int h, float band) {
        vgrad(w, h, 0xF7C1D6, 0xFFEFF5);
        seed = 315L;
        int[] pal = {0xFFFFFF, 0xF06292, 0xF8BBD0, 0xEC407A, 0xFCE4EC};
        int cnt = (int) (w * h / (Math.pow(36 * s, 2)));
        for (int i = 0; i < cnt; i++) {
            double x = rnd() * w, y = rnd() * h;
            // 60% of the scattered shapes are full flowers, the rest single loose petals.
            if (rnd() < 0.6) flower(x, y, (5 + rnd() * 6) * s, pal[(int) (rnd() * 5) % 5], rnd() * 6);
            else { color(pal[(int) (rnd() * 5) % 5]); ellipse(x, y, 3 * s, 1.8 * s, rnd() * 6); }
        }
        double y0 = h - 26 * s;
        // alttaki dalgalı dal
        double[] mx = new double[30], my = new double[30];
        // 30 points across the full width on a sine that also rises by 8s toward the right edge.
        for (int i = 0; i < 30; i++) { mx[i] = (double) w * i / 29; my[i] = y0 + 10 * s * Math.sin(mx[i] / (70 * s)) - 8 * s * (mx[i] / w); }
        color(0x6D4C41);
        // Consecutive points are joined with thick bars to form the branch.
        for (int i = 1; i < 30; i++) bar(mx[i - 1], my[i - 1], mx[i], my[i], 5 * s);
        // her üç noktada bir, yönü sırayla değişen filiz, yaprak ve üç çiçek
        for (int i = 2, j = 0; i < 30; i += 3, j++) {
            double x = mx[i], y = my[i], dir = (j % 2 == 1) ? -1 : 1;
            color(0x6D4C41);
            bar(x, y, x + 14 * s, y - 14 * dir * s, 2.6 * s);
            color(0x81C784);
            ellipse(x - 8 * s, y + 7 * dir * s, 7 * s, 3.5 * s, 0.6 * dir);
            for (int q = 0; q < 3; q++)
                flower(x + (4 + q * 7) * s, y - (6 + q * 5) * dir * s, (8 + rnd() * 4) * s, pal[(j + q) % 5], rnd() * 6);
        }
    }

    /** Yaz: eğik renkli şeritler, güneş ve alttaki dalgalar. */
    private void summer(int w, int h, float band) {
        int[] cols = {0xFFC107, 0xFF9800, 0xF4511E, 0xFFB300, 0xE53935, 0xFB8C00};
        color(0xFFB300);
        c.drawRect(0, 0, w, h, p);
        double per = 46 * s;
        int i0 = -(int) Math.ceil(w * 0.5 / per) - 2;
        // This scene uses no rnd(), so it does not set a seed. z counts the stripes and picks the
        // colour in order.
        int i = i0, z = 0;
        while (i * per < h + per) {
            Path path = new Path(); boolean first = true;
            for (double x = 0; x <= w + 8 * s; x += 8 * s) {
                double topY = i * per + x * 0.42 + 8 * s * Math.sin(x / (60 * s) + i);
                if (first) { path.moveTo((float) x, (float) topY); first = false; } else path.lineTo((float) x, (float) topY);
            }
            for (double x2 = Math.floor((w + 8 * s) / (8 * s)) * (8 * s); x2 >= 0; x2 -= 8 * s) {
                double topY = i * per + x2 * 0.42 + 8 * s * Math.sin(x2 / (60 * s) + i);
                // The lower edge is the stripe's own top edge moved down by per+1, so each stripe
                // overlaps into the next one, which is drawn over it.
                path.lineTo((float) x2, (float) (topY + per + 1));
            }
            path.close();
            color(cols[Math.floorMod(z, cols.length)]);
            fillPath(path);
            i++; z++;
        }
        // güneş
        double gx = 70 * s, gy = h - 32 * s, R = 21 * s;
        color(0xFFF176);
        // Twelve triangular rays, 30 degrees apart, each reaching from radius 22s to 34s with a
        // base ±0.12 rad wide.
        for (int k = 0; k < 12; k++) {
            double a = k * Math.PI / 6;
            fill(gx + Math.cos(a - 0.12) * 22 * s, gy + Math.sin(a - 0.12) * 22 * s,
                    gx + Math.cos(a) * 34 * s, gy + Math.sin(a) * 34 * s,
                    gx + Math.cos(a + 0.12) * 22 * s, gy + Math.sin(a + 0.12) * 22 * s);
        }
        color(0xFFA000); circle(gx, gy, R);
        // The smaller disc inside the first leaves a ring 2.5s wide around it.
        color(0xFFEB3B); circle(gx, gy, 18.5 * s);
        // alttaki dalgalar
        color(0xE65100);
        // Two wave layers with the same wavelength, offset by 1.5 rad of phase; the lower one is
        // drawn on top.
        fillPath(wave(w, h, h - 24 * s, 4 * s, 16 * s, 0, 4 * s));
        color(0xBF360C);
        fillPath(wave(w, h, h - 12 * s, 4 * s, 16 * s, 1.5, 4 * s));
    }

    /** Sonbahar: dağınık yapraklar ve altta yaprak yığını. */
    private void autumn(int w, int h, float band) {
        vgrad(w, h, 0xD6B286, 0xBD9161);
        seed = 1125L;
        int[] cols = {0x5D3A1A, 0x7B4A1E, 0xB8860B, 0xC99A06, 0x8B4513, 0xA0522D};
        int cnt = (int) (w * h / (Math.pow(38 * s, 2)));
        for (int i = 0; i < cnt; i++)
            leaf(rnd() * w, rnd() * h, (12 + rnd() * 12) * s, rnd() * 6.28, cols[(int) (rnd() * 6) % 6]);
        // Pile size grows with width; with w=500 and s=1 it is 90 leaves.
        int pile = (int) (90 * w / (500 * s));
        for (int i = 0; i < pile; i++) {
            // Raising rnd() to 1.6 favours small values, so most pile leaves sit near the bottom
            // edge, at most 36s above it.
            double x = rnd() * w, y = h - Math.pow(rnd(), 1.6) * 36 * s;
            leaf(x, y, (12 + rnd() * 10) * s, rnd() * 6.28, cols[(int) (rnd() * 6) % 6]);
        }
    }

    /** Gece: lacivert gradyen, yıldızlar, hilal ve tepe silüeti. */
    private void night(int w, int h, float band) {
        vgrad(w, h, 0x0D1F4A, 0x020409);
        seed = 2200L;
        int cnt = (int) (w * h / (Math.pow(22 * s, 2)));
        for (int i = 0; i < cnt; i++) {
            double x = rnd() * w, y = rnd() * (h - 16 * s);
            // t picks the kind: below 0.12 a four-point star, 0.12 to 0.20 a five-point star,
            // otherwise a dot. Stars stay at least 16s above the bottom.
            double t = rnd();
            int col = (rnd() < 0.7) ? 0xFFFFFF : 0xFFF3B0;
            if (t < 0.12) star(x, y, (4 + rnd() * 3) * s, 1.4 * s, 4, col, rnd());   // dört kollu yıldızcık
            else if (t < 0.20) star(x, y, (3.5 + rnd() * 2) * s, 1.6 * s, 5, col, -Math.PI / 2); // beş köşeli yıldız
            else { color(col); circle(x, y, (0.6 + rnd() * 1.1) * s); }
        }
        // The moon is centred vertically in the bottom band, 80s from the right edge.
        crescent(w - 80 * s, h - band / 2 - 4 * s, 28 * s, 15 * s, 0xFFF3B0); // hilal
        // siyah tepe silüeti
        Path hill = new Path(); hill.moveTo(0, h);
        for (double x = 0; x <= w + 5 * s; x += 5 * s)
            hill.lineTo((float) x, (float) (h - 12 * s - Math.sin(x / (50 * s)) * 8 * s - Math.sin(x / (21 * s)) * 5 * s));
        hill.lineTo(w, h);
        hill.close();
        color(0x000000);
        fillPath(hill);
    }
}
