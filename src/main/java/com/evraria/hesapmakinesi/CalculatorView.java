/*
 * The calculator screen, drawn by code in the current Theme: a header with the theme button, the
 * seven-segment LCD, and six rows of keys. The top band (header, LCD and the space below it) and
 * the key area get the theme's gradients; a scene theme draws Scenes.render in the top band and a
 * pattern theme draws it behind the keys, made with the gradients once per size and theme. A touch
 * on a key runs it on the Calculator and plays its sound; a touch on the theme button opens the
 * theme list, and the chosen name is kept in SharedPreferences.
 */
package com.evraria.hesapmakinesi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/** Hesap makinesi ekranı: başlık, LCD ve tuşlar; hepsi kodla çizilir. */
final class CalculatorView extends View {

    static final String PREFS = "hesapmakinesi", THEME_KEY = "tema";
    /** Tuşlar satır satır; her satır dört tuş. */
    static final String[] KEYS = {
            "MC", "MR", "M+", "M−",
            "AC", "C", "→", "÷",
            "7", "8", "9", "×",
            "4", "5", "6", "−",
            "1", "2", "3", "+",
            "±", "0", ",", "="};

    private final Sounds sounds;
    private final Calculator calc = new Calculator();
    private final SharedPreferences prefs;
    private final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float d;
    Theme theme;
    final RectF header = new RectF(), themeButton = new RectF(), lcd = new RectF(), band = new RectF();
    private final RectF[] keys = new RectF[KEYS.length];
    /** Sahne ya da desen bitmap'i ve degradeler; boyut ya da tema değişince yeniden hazırlanır. */
    Bitmap art;
    private Shader body, head;
    private Theme artTheme;

    CalculatorView(Context ctx, Sounds sounds) {
        super(ctx);
        this.sounds = sounds;
        d = getResources().getDisplayMetrics().density;
        prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String name = prefs.getString(THEME_KEY, Sounds.seasonTheme(Calendar.getInstance()));
        theme = Theme.ALL.get(Theme.indexOf(name));
        for (int i = 0; i < keys.length; i++) keys[i] = new RectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        header.set(0, 0, w, 48 * d);
        themeButton.set(w - 76 * d, 8 * d, w - 8 * d, 40 * d);
        lcd.set(12 * d, header.bottom + 8 * d, w - 12 * d, header.bottom + 88 * d);
        // Bant: başlık, LCD ve LCD'nin altındaki süs alanı.
        band.set(0, 0, w, lcd.bottom + 96 * d);
        float top = band.bottom + 8 * d, kw = (w - 8 * d) / 4f, kh = (h - top - 8 * d) / 6f;
        for (int i = 0; i < keys.length; i++) {
            float x = 4 * d + (i % 4) * kw, y = top + (i / 4) * kh;
            keys[i].set(x + 4 * d, y + 4 * d, x + kw - 4 * d, y + kh - 4 * d);
        }
        artTheme = null;
    }

    /** Etiketi verilen tuşun ekrandaki yeri. */
    RectF keyRect(String label) {
        for (int i = 0; i < KEYS.length; i++) if (KEYS[i].equals(label)) return keys[i];
        return null;
    }

    String lcdText() {
        return calc.display();
    }

    void setTheme(Theme t) {
        theme = t;
        prefs.edit().putString(THEME_KEY, t.name).apply();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() != MotionEvent.ACTION_DOWN) return true;
        if (themeButton.contains(e.getX(), e.getY())) {
            String[] names = new String[Theme.ALL.size()];
            for (int i = 0; i < names.length; i++) names[i] = Theme.ALL.get(i).name;
            new AlertDialog.Builder(getContext()).setTitle("Tema")
                    .setItems(names, (dlg, i) -> setTheme(Theme.ALL.get(i))).show();
            return true;
        }
        for (int i = 0; i < keys.length; i++) {
            if (!keys[i].contains(e.getX(), e.getY())) continue;
            calc.press(KEYS[i]);
            sounds.play(KEYS[i].equals("="));
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas c) {
        Theme t = theme;
        int w = getWidth(), h = getHeight();
        if (artTheme != t) {
            // Sahne üst banda, desen tuşların arkasına; band sahnenin süsleri içindir.
            art = t.scene ? Scenes.render(t.pattern, w, (int) band.bottom, d, band.bottom - lcd.bottom)
                    : t.pattern > 0 ? Scenes.render(t.pattern, w, h - (int) band.bottom, d, 0) : null;
            body = t.radial
                    ? new RadialGradient(w / 2f, h / 2f, Math.max(w, h) * 0.7f, Theme.argb(t.body), Theme.argb(t.body2), Shader.TileMode.CLAMP)
                    : new LinearGradient(0, 0, 0, h, Theme.argb(t.body), Theme.argb(t.body2), Shader.TileMode.CLAMP);
            head = new LinearGradient(0, 0, 0, header.bottom, Theme.argb(t.header), Theme.argb(t.header2), Shader.TileMode.CLAMP);
            artTheme = t;
        }
        p.setShader(body);
        c.drawRect(0, 0, w, h, p);
        p.setShader(head);
        c.drawRect(header, p);
        p.setShader(null);
        if (art != null) c.drawBitmap(art, 0, t.scene ? 0 : band.bottom, null);
        p.setColor(Theme.argb(t.strip));
        c.drawRect(0, band.bottom, w, band.bottom + 3 * d, p);

        p.setTextAlign(Paint.Align.LEFT);
        p.setTextSize(20 * d);
        p.setColor(Theme.argb(t.headerText));
        c.drawText("Hesap Makinesi", 12 * d, header.centerY() + 7 * d, p);
        p.setColor(Theme.argb(t.headerBtn));
        c.drawRoundRect(themeButton, 6 * d, 6 * d, p);
        text(c, "Tema", themeButton, t.headerBtnText, 16);

        p.setColor(Theme.argb(t.lcdFrame));
        c.drawRoundRect(lcd, 8 * d, 8 * d, p);
        RectF in = new RectF(lcd.left + 4 * d, lcd.top + 4 * d, lcd.right - 4 * d, lcd.bottom - 4 * d);
        p.setColor(Theme.argb(t.lcdBg));
        c.drawRoundRect(in, 5 * d, 5 * d, p);
        in.inset(6 * d, 8 * d);
        SevenSeg.draw(c, in, calc.display(), Theme.argb(t.lcdText),
                Theme.argb(Theme.mix(t.lcdBg, t.lcdText, 0.1)), Calculator.DIGITS + 1);

        for (int i = 0; i < keys.length; i++) {
            String k = KEYS[i];
            int[] pair = k.startsWith("M") ? new int[]{t.mem, t.memText}
                    : k.equals("AC") || k.equals("C") ? new int[]{t.orange, t.orangeText}
                    : k.equals("→") || k.equals("±") ? new int[]{t.cur, t.curText}
                    : "+−×÷=".contains(k) ? new int[]{t.op, t.opText} : new int[]{t.num, t.numText};
            RectF r = keys[i];
            p.setColor(Theme.argb(t.shadow));
            c.drawRoundRect(new RectF(r.left, r.top + 3 * d, r.right, r.bottom + 3 * d), 8 * d, 8 * d, p);
            p.setColor(Theme.argb(pair[0]));
            c.drawRoundRect(r, 8 * d, 8 * d, p);
            text(c, k, r, pair[1], 22);
        }
    }

    /** Metni dikdörtgenin ortasına yazar. */
    private void text(Canvas c, String s, RectF r, int rgb, float sp) {
        p.setColor(Theme.argb(rgb));
        p.setTextSize(sp * d);
        p.setTextAlign(Paint.Align.CENTER);
        c.drawText(s, r.centerX(), r.centerY() + sp * d * 0.35f, p);
    }
}
