/*
 * Holds calculator colour palettes as mutable 0xRRGGBB fields and builds the fixed list of named
 * themes. of creates a theme positionally, filling twenty colours in a set order. solid derives a
 * whole palette from one base colour, and pattern derives one from a few key colours; both rely on
 * shade. build assembles every theme once during class initialisation, sorts them by Turkish
 * collation and wraps them read-only, and indexOf finds a theme's position in that sorted list.
 * mix, lum and argb are colour helpers offered to callers.
 */
package com.evraria.hesapmakinesi;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Renk temaları. Tüm değerler 0xRRGGBB. */
public final class Theme {

    public final String name;
    /**
     * These colours carry no alpha byte; argb adds an opaque one.
     */
    public int body, header, headerText, lcdBg, lcdText, lcdFrame;
    public int num, numText, op, opText, mem, memText, orange, orangeText, cur, curText;
    public int shadow, strip, headerBtn, headerBtnText;
    /** Degrade temalarda ikinci renk. */
    public int body2, header2;
    public boolean grad;
    /** Desen: 0=düz, 1=zebra, 2=leopar, 3=asker kamuflajı, 4=kış, 5=bahar, 6=yaz, 7=sonbahar, 8=gece. */
    public int pattern;
    /** Temaya uygun sahne çizilsin mi. */
    public boolean scene;
    /** Degrade radyal mi. */
    public boolean radial;

    private Theme(String name) { this.name = name; }

    /**
     * v must hold at least 20 values in this order: body, header, headerText, lcdBg, lcdText,
     * lcdFrame, then the background and text pairs num, op, mem, orange and cur, then shadow,
     * strip, headerBtn and headerBtnText. Fewer values throw an index exception, and extra values
     * are ignored.
     */
    private static Theme of(String name, int... v) {
        Theme t = new Theme(name);
        t.body = v[0]; t.header = v[1]; t.headerText = v[2];
        t.lcdBg = v[3]; t.lcdText = v[4]; t.lcdFrame = v[5];
        t.num = v[6]; t.numText = v[7]; t.op = v[8]; t.opText = v[9];
        t.mem = v[10]; t.memText = v[11]; t.orange = v[12]; t.orangeText = v[13];
        t.cur = v[14]; t.curText = v[15]; t.shadow = v[16]; t.strip = v[17];
        t.headerBtn = v[18]; t.headerBtnText = v[19];
        // Without a grad call the second colours equal the first, so the pairs match for themes
        // with no gradient.
        t.body2 = t.body; t.header2 = t.header;
        return t;
    }

    private Theme grad(int body2, int header2) {
        // Returns this so the call can be chained directly after of.
        this.grad = true; this.body2 = body2; this.header2 = header2; return this;
    }

    /** f>0 ışığa doğru, f<0 koyulaştırarak (RRGGBB kaydırma). */
    public static int shade(int c, double f) {
        // Each channel is shifted on its own: a channel of 100 becomes 65 with f = -0.35 and 177
        // with f = 0.5.
        int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
        return (ch(r, f) << 16) | (ch(g, f) << 8) | ch(b, f);
    }

    private static int ch(int v, double f) {
        double x = f >= 0 ? v + (255 - v) * f : v * (1 + f);
        // The value is truncated and clamped to 0..255, so an f beyond ±1 saturates the channel
        // instead of spilling into a neighbouring one.
        return (int) Math.max(0, Math.min(255, x));
    }

    /** f'ye göre a↔b arası karışım (RGB doğrusal). */
    public static int mix(int a, int b, double f) {
        // f = 0 gives a and f = 1 gives b. Black mixed with white at 0.5 gives 127.5 per channel,
        // truncated to 127, which is 0x7F7F7F.
        int r = (int) ((((a >> 16) & 255) * (1 - f)) + (((b >> 16) & 255) * f));
        int g = (int) ((((a >> 8) & 255) * (1 - f)) + (((b >> 8) & 255) * f));
        int bl = (int) (((a & 255) * (1 - f)) + ((b & 255) * f));
        return (r << 16) | (g << 8) | bl;
    }

    /** Algısal parlaklık 0..1 (Rec. 601). */
    public static double lum(int c) {
        // The weights sum to 1, so white gives 1.0 and black gives 0.0.
        return (0.299 * ((c >> 16) & 255) + 0.587 * ((c >> 8) & 255) + 0.114 * (c & 255)) / 255.0;
    }

    public static int argb(int c) {
        return 0xff000000 | c;
    }

    /** Tek renkten tema: diğer renkler taban rengin açılıp koyulaştırılmasıyla türetilir. */
    static Theme solid(String name, int base) {
        // The light flag only decides below whether the strip colour is darkened or lightened.
        boolean light = lum(base) > 0.55;
        int accent = shade(base, -0.10); // vurgu, yeterince koyulaşana dek kaydırılır
        // If the first accent is brighter than 0.33, this tries f = -0.2, -0.3 and so on down to
        // -0.7, stopping at the first shade at or below 0.33; if none gets there, the -0.7 shade
        // is kept. The accent becomes opText.
        for (double f = -0.2; lum(accent) > 0.33 && f > -0.8; f -= 0.1) accent = shade(base, f);
        // For Sarı (0xE6B800), luminance is about 0.69, so its strip is darkened by 0.78 rather
        // than lightened.
        int strip = shade(base, light ? -0.78 : 0.85);
        Theme t = of(name,
                base, shade(base, -0.35), 0xFFFFFF,
                0xC9D0C3, 0x1C211D, shade(base, -0.75),
                0xFFFFFF, 0x2A2A2A,
                0xFFFFFF, accent,
                0xFFFFFF, shade(base, -0.45),
                0xFFFFFF, 0xD2141C,
                0xFFFFFF, 0x7A5A10,
                shade(base, -0.68), strip,
                shade(base, -0.12), 0xFFFFFF);
        // Both gradients end at darker shades of the same base colour, the header's being the
        // darker of the two.
        return t.grad(shade(base, -0.45), shade(base, -0.58));
    }

    /** Desenli tema: tuşlar tek renk, gövde ve başlık degrade. */
    static Theme pattern(String name, int pattern, boolean scene, int header, int header2, int key,
                         int numText, int opText, int shadow, int strip) {
        // Body and header both take header, and key fills every button background, so only the
        // text colours, lcd frame, shadow, strip and header button differ between pattern themes.
        Theme t = of(name,
                header, header, 0xFFFFFF,
                0xC9D0C3, 0x1C211D, shade(header2, -0.40),
                key, numText, key, opText, key, shade(opText, -0.30),
                key, 0xD2141C, key, 0x7A5A10,
                shadow, strip, shade(header, 0.12), 0xFFFFFF);
        // Both gradient ends are header2, so body and header both run from header to header2.
        t.grad(header2, header2);
        t.pattern = pattern; t.scene = scene;
        return t;
    }

    // Renk kodları: 0xRRGGBB
    public static final List<Theme> ALL = build();

    private static List<Theme> build() {
        List<Theme> l = new ArrayList<>();
        l.add(of("Koyu gri",
                0x4B4844, 0x2B2B2D, 0xF2F2F2, 0xC9D0C3, 0x1C211D, 0x1E1E20,
                0xA49C91, 0xFFFFFF, 0x393735, 0xFFFFFF, 0x393735, 0xFFFFFF,
                0xE8701C, 0xFFFFFF, 0x5E5444, 0xFFE7AE, 0x252321, 0xDCD8D0, 0x434345, 0xEDEDED));
        l.add(of("Açık gri",
                0xBDBCB8, 0x8E8D8A, 0xFFFFFF, 0xCDD3C6, 0x1C211D, 0x6E6D6A,
                0xF3F2EE, 0x2A2A2A, 0x6E6D6A, 0xFFFFFF, 0x6E6D6A, 0xFFFFFF,
                0xE8701C, 0xFFFFFF, 0x8C7A4C, 0xFFFFFF, 0x8E8D89, 0x2E2E2E, 0x7A7976, 0xFFFFFF));
        l.add(of("Beyaz",
                0xF5F5F3, 0xDDDDD9, 0x333333, 0xD3D9CD, 0x1C211D, 0xB9B9B4,
                0xFFFFFF, 0x222222, 0xE3E3DF, 0x222222, 0xE3E3DF, 0x222222,
                0xF07A26, 0xFFFFFF, 0xF1E4BF, 0x4A3B10, 0xC6C6C1, 0x444444, 0xEDEDEA, 0x333333));
        l.add(of("Koyu kırmızı",
                0x8C1A1F, 0x5C0C10, 0xFFF1F1, 0xC9D0C3, 0x1C211D, 0x260405,
                0xFFFFFF, 0x2A2A2A, 0xFFFFFF, 0x8C1A1F, 0xFFFFFF, 0x5C0C10,
                0xFFFFFF, 0xD2141C, 0xFFFFFF, 0x7A5A10, 0x2E0406, 0xFFE3E3, 0x7A1418, 0xFFFFFF)
                .grad(0x4A080B, 0x3A0507));
        l.add(solid("Lacivert", 0x1F3070));
        l.add(solid("Turuncu", 0xD9661A));
        l.add(solid("Yeşil", 0x1E7A3C));
        l.add(solid("Mor", 0x5B2A86));
        l.add(solid("Turkuaz", 0x12A0A6));
        l.add(solid("Açık kahverengi", 0xA87B52));
        l.add(of("Düz beyaz", 0xFFFFFF, 0xFFFFFF, 0x222222, 0xD3D9CD, 0x1C211D, 0xD6D6D2,
                0xFFFFFF, 0x222222, 0xFFFFFF, 0x222222, 0xFFFFFF, 0x444444, 0xFFFFFF,
                0xD2141C, 0xFFFFFF, 0x7A5A10, 0xE4E4E0, 0x444444, 0xF2F2F0, 0x333333));
        l.add(solid("Füme", 0x4A4E55));
        l.add(solid("Sarı", 0xE6B800));
        l.add(solid("Pembe", 0xD94A86));
        l.add(solid("Kavuniçi", 0xF4864E));
        l.add(solid("Açık yeşil", 0x6DBE57));
        // Zebra, Leopar and Deniz mavisi set pattern or radial directly after of, so their scene
        // flag stays false.
        Theme zebra = of("Zebra", 0xF6F6F3, 0x2C2C2C, 0xFFFFFF, 0xC9D0C3, 0x1C211D, 0x000000,
                0xFFFFFF, 0x1A1A1A, 0xFFFFFF, 0x1A1A1A, 0xFFFFFF, 0x333333, 0xFFFFFF,
                0xD2141C, 0xFFFFFF, 0x7A5A10, 0x000000, 0xFFFFFF, 0x3A3A3A, 0xFFFFFF)
                .grad(0xF6F6F3, 0x050505);
        zebra.pattern = 1;
        l.add(zebra);
        l.add(solid("Açık mavi", 0xA3D5F7));
        l.add(solid("Mavi", 0x3A86DD));
        l.add(solid("Parlak pembe", 0xFF2E97));
        l.add(solid("Krem", 0xE9D9B8));
        l.add(solid("Bordo", 0x7A1028));
        l.add(solid("Kırmızı", 0xE01B24));
        l.add(solid("Koyu yeşil", 0x0F5A2E));
        l.add(pattern("Askerî kamuflaj", 3, false, 0x3A4424, 0x1E2412, 0xEFEAD6,
                0x2F3A1C, 0x4A5A2A, 0x1A2010, 0xF4EFD8));
        l.add(pattern("Kış", 4, true, 0x2D6B9A, 0x15405F, 0xFFFFFF, 0x1F2A33, 0x1F5B8A, 0x10304A, 0xFFFFFF));
        l.add(pattern("Bahar", 5, true, 0xC2185B, 0x7E0F45, 0xFFFFFF, 0x3A2A30, 0xAD1457, 0x7E0F45, 0xFFFFFF));
        l.add(pattern("Yaz", 6, true, 0xC6370E, 0x7F1D06, 0xFFFFFF, 0x3A2A20, 0xD84315, 0x7F1D06, 0xFFFFFF));
        l.add(pattern("Sonbahar", 7, true, 0x5D3A1A, 0x33200D, 0xFFF8EC, 0x2A1A0C, 0x7A4416, 0x2E1C0B, 0xFFF3DF));
        l.add(pattern("Gece", 8, true, 0x13244F, 0x050A18, 0xFFFFFF, 0x1A1F2E, 0x1F3070, 0x000000, 0xFFFFFF));
        l.add(solid("Kiremit", 0xB4553A));
        l.add(of("Siyah", 0x2B2B2B, 0x141414, 0xFFFFFF, 0xC9D0C3, 0x1C211D, 0x000000,
                0xFFFFFF, 0x1A1A1A, 0xFFFFFF, 0x1A1A1A, 0xFFFFFF, 0x3A3A3A, 0xFFFFFF,
                0xD2141C, 0xFFFFFF, 0x7A5A10, 0x000000, 0xE8E8E8, 0x333333, 0xFFFFFF)
                .grad(0x050505, 0x000000));
        Theme sea = of("Deniz mavisi", 0x5FC0E3, 0x0A4B70, 0xFFFFFF, 0xC9D0C3, 0x1C211D, 0x03192A,
                0xFFFFFF, 0x1F2A30, 0xFFFFFF, 0x0A4B70, 0xFFFFFF, 0x0A3A58, 0xFFFFFF,
                0xD2141C, 0xFFFFFF, 0x7A5A10, 0x04263B, 0xFFFFFF, 0x0E6A9C, 0xFFFFFF)
                .grad(0x0A5A87, 0x04263B);
        sea.radial = true;
        l.add(sea);
        Theme leopar = of("Leopar", 0xD9A055, 0x4A2C12, 0xFFF3DF, 0xC9D0C3, 0x1C211D, 0x1E1208,
                0xFFF8EC, 0x2A1A0C, 0xFFF8EC, 0x7A4416, 0xFFF8EC, 0x4A2C12, 0xFFF8EC,
                0xC0161C, 0xFFF8EC, 0x7A5A10, 0x3A220E, 0xFFF3DF, 0x6A4220, 0xFFFFFF)
                .grad(0xC4873D, 0x24150A);
        leopar.pattern = 2;
        l.add(leopar);
        // Türkçe alfabetik sıra
        Collator col = Collator.getInstance(Locale.forLanguageTag("tr-TR"));
        col.setStrength(Collator.PRIMARY); // büyük/küçük harf fark etmesin
        // Collections.sort is stable, so names that compare equal at primary strength keep their
        // insertion order; otherwise insertion order has no effect on position.
        Collections.sort(l, (a, b) -> col.compare(a.name, b.name));
        // Because ALL is sorted, a theme's index depends on every name in the list, and adding a
        // theme can shift the indices of others.
        return Collections.unmodifiableList(l);
    }

    public static int indexOf(String name) {
        // The match is an exact, case-sensitive comparison on name; the method returns -1 when no
        // theme matches.
        for (int i = 0; i < ALL.size(); i++) if (ALL.get(i).name.equals(name)) return i;
        return -1;
    }
}
