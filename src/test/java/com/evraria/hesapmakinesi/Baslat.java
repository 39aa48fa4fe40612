/*
 * The start command's host part: builds MainActivity under Robolectric, optionally picks the theme
 * given by -Dtema through the header button, taps the keys given by -Dtuslar at their places on
 * the screen, prints the LCD and the sound after each key, and saves the window as a PNG under
 * target/. The tests use its helpers to start the app and tap as a user would.
 */
package com.evraria.hesapmakinesi;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Baslat {

    @Test
    public void baslat() throws Exception {
        ActivityController<MainActivity> app = start();
        CalculatorView v = view(app.get());
        String tema = System.getProperty("tema");
        if (tema != null) {
            pickTheme(v, tema);
            System.out.println("Tema: " + v.theme.name);
        }
        ShadowSoundPool pool = pool(app.get());
        for (String key : keys(System.getProperty("tuslar", ""))) {
            tap(v, v.keyRect(key));
            System.out.printf("%-3s LCD: %-18s ses: %s%n", key, v.lcdText(), sound(app.get(), pool));
        }
        View root = app.get().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File png = new File("target/hesapmakinesi.png");
        try (FileOutputStream o = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("Ekran: " + png.getPath());
    }

    /** Uygulamayı başlatır ve SoundPool'a iki sesin yüklendiğini bildirir. */
    static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowSoundPool pool = pool(app.get());
        for (String f : new String[]{"tik.wav", "esittir.wav"})
            pool.notifyPathLoaded(new File(app.get().getCacheDir(), f).getAbsolutePath(), true);
        return app;
    }

    /** "12+7=" gibi bir diziyi tuş etiketlerine böler; en uzun eşleşen etiket alınır (AC, M+). */
    static List<String> keys(String s) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < s.length(); ) {
            String key = null;
            for (String k : CalculatorView.KEYS)
                if (s.startsWith(k, i) && (key == null || k.length() > key.length())) key = k;
            if (key == null) throw new IllegalArgumentException("Bilinmeyen tuş: " + s.substring(i));
            l.add(key);
            i += key.length();
        }
        return l;
    }

    /** Tuşlara sırayla dokunur. */
    static void press(CalculatorView v, String s) {
        for (String key : keys(s)) tap(v, v.keyRect(key));
    }

    static CalculatorView view(MainActivity a) {
        return (CalculatorView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    static ShadowSoundPool pool(MainActivity a) {
        Sounds s = ReflectionHelpers.getField(a, "sounds");
        SoundPool p = ReflectionHelpers.getField(s, "pool");
        return shadowOf(p);
    }

    /** Son tuşta çalan ses: tik, eşittir ya da hiçbiri. */
    static String sound(MainActivity a, ShadowSoundPool pool) {
        String ses = pool.wasPathPlayed(new File(a.getCacheDir(), "esittir.wav").getAbsolutePath()) ? "eşittir"
                : pool.wasPathPlayed(new File(a.getCacheDir(), "tik.wav").getAbsolutePath()) ? "tik" : "-";
        pool.clearPlayed();
        return ses;
    }

    /** Dikdörtgenin ortasına dokunur. */
    static void tap(View v, RectF r) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
    }

    /** Başlıktaki Tema düğmesiyle listeden temayı seçer. */
    static void pickTheme(CalculatorView v, String name) {
        tap(v, v.themeButton);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Theme.indexOf(name));
    }
}
