/*
 * Tests the Calculator on its own, with no view; press feeds it keys split by Baslat.keys and
 * returns the display text.
 */
package com.evraria.hesapmakinesi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Hesap motorunun kuralları. */
public class CalculatorTest {

    private final Calculator calc = new Calculator();

    private String press(String keys) {
        for (String k : Baslat.keys(keys)) calc.press(k);
        return calc.display();
    }

    @Test
    public void divisionByZeroShowsErrorUntilC() {
        // After a division by zero, every key is ignored until C, which acts as AC while the error
        // holds.
        assertEquals("HATA", press("5÷0="));
        assertEquals("HATA", press("7+1="));
        assertEquals("0", press("C"));
        assertEquals("3", press("1+2="));
    }

    @Test
    public void resultTooLongForLcdShowsErrorUntilAC() {
        // 999999999999+1 needs 13 integer digits, one more than DIGITS, so show flags an error.
        assertEquals("HATA", press("999999999999+1="));
        assertEquals("0", press("AC"));
    }

    @Test
    public void entryStopsAtTwelveDigits() {
        assertEquals("111.111.111.111", press("1111111111111"));
    }

    @Test
    public void turkishNumberFormat() {
        assertEquals("1.234.567,5", press("1234567,5"));
        assertEquals("0,25", press("AC1÷4="));
        assertEquals("5", press("AC2,50×2="));
        assertEquals("-2", press("AC3−5="));
        // 0 counts as one integer digit, so 11 decimals remain and HALF_UP rounds the last one up
        // to 7.
        assertEquals("0,66666666667", press("AC2÷3="));
    }

    @Test
    public void chainedOperationsInOrder() {
        assertEquals("-9", press("2−5×3="));
        // An operator pressed while no number has been entered only replaces the pending one, so
        // this is 5×2.
        assertEquals("10", press("AC5+×2="));
        assertEquals("20", press("AC2+3=×4="));
    }
}
