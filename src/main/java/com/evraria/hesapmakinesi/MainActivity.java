/*
 * The launcher Activity: it creates the key sounds and the calculator screen, and releases the
 * sounds when it ends.
 */
package com.evraria.hesapmakinesi;

import android.app.Activity;
import android.os.Bundle;

/** Başlangıç ekranı. */
public final class MainActivity extends Activity {

    private Sounds sounds;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        sounds = new Sounds(this);
        setContentView(new CalculatorView(this, sounds));
    }

    @Override
    protected void onDestroy() {
        sounds.release();
        super.onDestroy();
    }
}
