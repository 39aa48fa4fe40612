/*
 * Synthesises two short keypad sounds as 16-bit mono WAV data, writes them to the app cache and
 * loads them into a SoundPool for playback. The constructor generates, writes and loads both
 * clips, and the load listener sets a ready flag for each clip that loads. play fires a clip only
 * when its flag is set. Any exception during setup leaves the pool null, which turns play and
 * release into no-ops. seasonTheme is a separate date-to-name helper that the audio path does not
 * use.
 */
package com.evraria.hesapmakinesi;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

/** Klavye ses efektleri: “tik” ve “eşittir”. Sesler kodla sentezlenir. */
public final class Sounds {

    private static final int RATE = 44100;
    private SoundPool pool;
    private int click, equals;
    /**
     * These are volatile because the load listener sets them while play reads them, possibly on
     * another thread.
     */
    private volatile boolean clickReady, equalsReady;

    public Sounds(Context ctx) {
        try {
            AudioAttributes attrs = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            pool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(attrs).build();
            pool.setOnLoadCompleteListener((sp, id, status) -> {
                if (status != 0) return; // yükleme başarısız: o sesi hiç çalma
                if (id == click) clickReady = true;
                if (id == equals) equalsReady = true;
            });
            // Each construction rewrites both files in the cache directory and loads them by
            // absolute path.
            click = pool.load(write(ctx, "tik.wav", clickWav()), 1);
            equals = pool.load(write(ctx, "esittir.wav", equalsWav()), 1);
        } catch (Exception e) {
            if (pool != null) pool.release(); // yazma/yükleme hatası: kurulan havuzu bırak
            pool = null; // ses sistemi yoksa sessizce devre dışı
        }
    }

    private static String write(Context ctx, String name, byte[] data) throws Exception {
        File f = new File(ctx.getCacheDir(), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(data);
        }
        return f.getAbsolutePath();
    }

    /** @param isEquals true = “=”, false = normal basış */
    public void play(boolean isEquals) {
        if (pool == null) return;
        // The arguments are full left and right volume, priority 1, no looping and normal rate; a
        // clip whose flag is not set is silently skipped.
        if (isEquals && equalsReady) pool.play(equals, 1f, 1f, 1, 0, 1f);
        else if (!isEquals && clickReady) pool.play(click, 1f, 1f, 1, 0, 1f);
    }

    public void release() {
        if (pool != null) pool.release();
        // Nulling the pool makes later play calls return early and makes a second release
        // harmless.
        pool = null;
    }

    // ---- Sentez: mono 16-bit PCM WAV ----

    /** Kısa metalik “tik”: hızlı vuruş + kısa gövde + gürültü çıtırtısı. */
    static byte[] clickWav() {
        // 40 ms at 44100 Hz gives 1764 samples.
        int n = (int) (RATE * 0.040);
        double[] s = new double[n];
        // The fixed seed makes the noise, and so the whole click, identical on every call.
        long rnd = 7;
        double peak = 0;
        for (int i = 0; i < n; i++) {
            double t = i / (double) RATE;
            rnd = (rnd * 1664525L + 1013904223L) & 0xFFFFFFFFL;
            // Reading the 32-bit state as a signed int and dividing by 2^31 - 1 gives noise
            // roughly in -1..1.
            double noise = ((int) rnd) / 2147483647.0;
            double attack = Math.min(1, t / 0.0003); // çok hızlı yükseliş
            // gövde: sönümlü 1250 Hz + 2500 Hz
            double body = Math.exp(-t / 0.009) * (0.7 * Math.sin(2 * Math.PI * 1250 * t)
                    + 0.3 * Math.sin(2 * Math.PI * 2500 * t));
            // çıtırtı: çok kısa sönümlü gürültü
            double snap = Math.exp(-t / 0.0015) * noise * 0.6;
            s[i] = (body + snap) * attack;
            peak = Math.max(peak, Math.abs(s[i]));
        }
        // Scales the samples so the largest absolute sample is 0.9, whatever level the raw mix
        // reached.
        for (int i = 0; i < n; i++) s[i] *= 0.9 / peak;
        return wav(s);
    }

    /** Bahar 15.03–15.05, yaz 16.05–15.09, sonbahar 16.09–25.11, diğer günler kış. */
    public static String seasonTheme(Calendar c) {
        // Month and day are packed as MMDD: 15 March gives 315 and returns Bahar, 1 December gives
        // 1201, and January and February fall through to Kış.
        int md = (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
        if (md >= 315 && md <= 515) return "Bahar";
        if (md >= 516 && md <= 915) return "Yaz";
        if (md >= 916 && md <= 1125) return "Sonbahar";
        return "Kış";
    }

    /** “Eşittir”: yumuşak iki notalı yükselen çift ton (C6 → G6). */
    static byte[] equalsWav() {
        // 70 ms gives 3087 samples. The pitch switches at 28 ms, and the release ramp fades the
        // tail; at 64 ms it is 0.006 / 0.012 = 0.5.
        int n = (int) (RATE * 0.070);
        double[] s = new double[n];
        for (int i = 0; i < n; i++) {
            double t = i / (double) RATE;
            double f = t <= 0.028 ? 1046.5 : 1568.0;
            double attack = Math.min(1, t / 0.002);
            double release = Math.min(1, (0.070 - t) / 0.012);
            s[i] = 0.32 * attack * release * Math.sin(2 * Math.PI * f * t);
        }
        return wav(s);
    }

    // ---- WAV (RIFF) üretimi ----

    static byte[] wav(double[] s) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int n = s.length;
        b.write('R');
        b.write('I');
        b.write('F');
        b.write('F');
        // The header is 44 bytes. The RIFF size counts everything after this field: the remaining
        // 36 header bytes plus two bytes per sample.
        le32(b, 36 + n * 2);
        b.write('W');
        b.write('A');
        b.write('V');
        b.write('E');
        b.write('f');
        b.write('m');
        b.write('t');
        b.write(' ');
        le32(b, 16);
        le16(b, 1);      // PCM
        le16(b, 1);      // mono
        le32(b, RATE);
        // The byte rate is the sample rate times 2 bytes per mono 16-bit frame, which is 88200.
        le32(b, RATE * 2);
        le16(b, 2);      // blok hizası
        le16(b, 16);     // bit/örnek
        b.write('d');
        b.write('a');
        b.write('t');
        b.write('a');
        le32(b, n * 2);
        for (double vv : s) {
            // Clamping to -1..1 keeps the scaled value inside signed 16-bit range; 0.5 becomes
            // round(16383.5) = 16384.
            vv = Math.max(-1, Math.min(1, vv));
            le16(b, (int) Math.round(vv * 32767));
        }
        return b.toByteArray();
    }

    private static void le16(ByteArrayOutputStream b, int v) {
        // Bytes are written little-endian, low byte first, and negative samples come out as two's
        // complement: -1 gives 0xFF 0xFF.
        b.write(v & 0xFF);
        b.write((v >> 8) & 0xFF);
    }

    private static void le32(ByteArrayOutputStream b, int v) {
        le16(b, v & 0xFFFF);
        le16(b, (v >>> 16) & 0xFFFF);
    }
}
