/*
 * Tests drive the whole app under Robolectric: each test instance starts MainActivity through
 * Baslat.start, takes its CalculatorView and taps keys at their rectangles on the screen, as a
 * user would. The tests then check the LCD text, the sound of the last key, the colours and art
 * that are drawn, and the theme kept across starts. JUnit builds a new instance for each test, so
 * every test gets a fresh app.
 */
package com.evraria.hesapmakinesi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/** Uygulama, README'nin başlatma komutundaki gibi başlatılır ve tuşlara ekranda dokunulur. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final ActivityController<MainActivity> app = Baslat.start();
    private final CalculatorView v = Baslat.view(app.get());

    @Test
    public void calculatesThroughTaps() {
        // Operations chain left to right, so (12+7)×2 gives 38, not the 26 that precedence would
        // give.
        Baslat.press(v, "12+7×2=");
        assertEquals("38", v.lcdText());
    }

    @Test
    public void memoryKeys() {
        // Memory is 5+3=8, and AC clears the entry and the pending sum but leaves memory alone.
        Baslat.press(v, "5M+3M+AC");
        Baslat.press(v, "MR");
        assertEquals("8", v.lcdText());
        Baslat.press(v, "2M−MR");
        assertEquals("6", v.lcdText());
        Baslat.press(v, "MCMR");
        assertEquals("0", v.lcdText());
    }

    @Test
    public void editKeys() {
        Baslat.press(v, "123→");
        assertEquals("12", v.lcdText());
        Baslat.press(v, "±");
        assertEquals("-12", v.lcdText());
        // The entry goes from "-12" to "-1" to "-", and a lone "-" is reset to "0".
        Baslat.press(v, "→→");
        assertEquals("0", v.lcdText());
    }

    @Test
    public void keySoundsAndRelease() {
        // sound clears the played list on each call, so each check sees only the last key's sound.
        ShadowSoundPool pool = Baslat.pool(app.get());
        Baslat.press(v, "1");
        assertEquals("tik", Baslat.sound(app.get(), pool));
        Baslat.press(v, "=");
        assertEquals("eşittir", Baslat.sound(app.get(), pool));
        // Destroying the activity runs onDestroy's release, after which the test expects the pool
        // field to be null.
        app.pause().stop().destroy();
        Sounds s = ReflectionHelpers.getField(app.get(), "sounds");
        assertNull(ReflectionHelpers.<SoundPool>getField(s, "pool"));
    }

    @Test
    public void pickedThemeRepaintsAndIsKept() {
        Theme t = Theme.ALL.get(Theme.indexOf("Turkuaz"));
        Baslat.pickTheme(v, t.name);
        Set<Integer> colours = roundRectColours(v);
        for (int c : new int[]{t.headerBtn, t.lcdFrame, t.lcdBg, t.shadow, t.num, t.op, t.mem, t.orange, t.cur})
            assertTrue(Integer.toHexString(c), colours.contains(Theme.argb(c)));
        // A second app started in the same test must load the kept theme name rather than the
        // seasonal default.
        assertEquals(t, Baslat.view(Baslat.start().get()).theme);
    }

    @Test
    public void sceneInTopBandPatternBehindKeys() {
        Baslat.pickTheme(v, "Kış");
        // Each pick changes the theme, so the next draw rebuilds art: a scene is as tall as the
        // top band, a pattern fills the view below the band, and a plain theme has none.
        v.draw(new Canvas());
        assertEquals((int) v.band.bottom, v.art.getHeight());
        Baslat.pickTheme(v, "Zebra");
        v.draw(new Canvas());
        assertEquals(v.getHeight() - (int) v.band.bottom, v.art.getHeight());
        Baslat.pickTheme(v, "Mavi");
        v.draw(new Canvas());
        assertNull(v.art);
    }

    @Test
    public void seasonalThemeWithNoKeptChoice() {
        // No theme has been kept yet, so the view falls back to today's seasonal theme.
        assertEquals(Sounds.seasonTheme(Calendar.getInstance()), v.theme.name);
    }

    @Test
    public void seasonThemeDateRanges() {
        // Each row holds a month, a day and the expected theme, and each boundary is tested on
        // both of its sides.
        String[][] cases = {{"3", "14", "Kış"}, {"3", "15", "Bahar"}, {"5", "15", "Bahar"}, {"5", "16", "Yaz"},
                {"9", "15", "Yaz"}, {"9", "16", "Sonbahar"}, {"11", "25", "Sonbahar"}, {"11", "26", "Kış"}};
        for (String[] c : cases) {
            Calendar cal = Calendar.getInstance();
            // Calendar months start at zero, hence the -1.
            cal.set(2026, Integer.parseInt(c[0]) - 1, Integer.parseInt(c[1]));
            assertEquals(c[0] + "/" + c[1], c[2], Sounds.seasonTheme(cal));
        }
    }

    /**
     * Draws onto a shadowed canvas and collects the paint colour of every round rect it records.
     */
    private static Set<Integer> roundRectColours(CalculatorView v) {
        Canvas c = new Canvas();
        v.draw(c);
        ShadowLegacyCanvas s = Shadow.extract(c);
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < s.getRoundRectPaintHistoryCount(); i++) colours.add(s.getDrawnRoundRect(i).paint.getColor());
        return colours;
    }
}
