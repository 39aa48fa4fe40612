/*
 * The calculator engine behind the keys. press takes a key's label and changes the state; display
 * gives the LCD's text. The entry is kept as typed (digits, one comma, a leading '-'), and
 * operations are chained left to right: each operator first applies the pending one. Results are
 * rounded to what the LCD's DIGITS cells can show; a result that needs more integer digits, or a
 * division by zero, shows HATA until AC or C.
 */
package com.evraria.hesapmakinesi;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/** Hesap motoru: giriş, zincirleme işlemler, bellek ve Türkçe sayı biçimi. */
final class Calculator {

    /** LCD'nin basamak sayısı. */
    static final int DIGITS = 12;
    static final String ERROR = "HATA";

    private String entry = "0";
    private BigDecimal acc = BigDecimal.ZERO, memory = BigDecimal.ZERO;
    private char pending;
    /** fresh: sonuç gösteriliyor, bir sonraki rakam yeni giriş başlatır; waiting: işlemden sonra henüz sayı yok. */
    private boolean fresh, waiting, error;

    void press(String key) {
        switch (key) {
            case "AC": entry = "0"; acc = BigDecimal.ZERO; pending = 0; fresh = waiting = error = false; return;
            case "C": if (error) press("AC"); else entry = "0"; return;
            case "MC": memory = BigDecimal.ZERO; return;
        }
        if (error) return;
        switch (key) {
            case "+": case "−": case "×": case "÷": operate(key.charAt(0)); break;
            case "=": operate((char) 0); break;
            case "MR": show(memory); waiting = false; break;
            case "M+": memory = memory.add(value()); fresh = true; break;
            case "M−": memory = memory.subtract(value()); fresh = true; break;
            case "→":
                if (fresh) break;
                entry = entry.substring(0, entry.length() - 1);
                if (entry.isEmpty() || entry.equals("-")) entry = "0";
                break;
            case "±":
                if (!entry.equals("0")) entry = entry.startsWith("-") ? entry.substring(1) : "-" + entry;
                waiting = false;
                break;
            case ",":
                if (fresh) entry = "0";
                if (entry.indexOf(',') < 0) entry += ",";
                fresh = waiting = false;
                break;
            default: // rakam
                if (fresh) entry = "0";
                fresh = waiting = false;
                if (entry.replaceAll("[^0-9]", "").length() >= DIGITS) break;
                entry = entry.equals("0") ? key : entry + key;
        }
    }

    /** Bekleyen işlemi uygular; op yeni bekleyen işlem olur (= için 0). */
    private void operate(char op) {
        if (!waiting) {
            BigDecimal v = value();
            if (pending == 0) acc = v;
            else if (pending == '+') acc = acc.add(v);
            else if (pending == '−') acc = acc.subtract(v);
            else if (pending == '×') acc = acc.multiply(v);
            else if (v.signum() == 0) { error = true; return; }
            else acc = acc.divide(v, MathContext.DECIMAL128);
            show(acc);
        }
        pending = op;
        waiting = true;
    }

    /** Sayıyı LCD'ye sığacak kadar yuvarlayıp giriş olarak gösterir; sığmazsa HATA. */
    private void show(BigDecimal v) {
        int intDigits = v.setScale(0, RoundingMode.DOWN).abs().toPlainString().length();
        v = v.setScale(Math.max(0, DIGITS - intDigits), RoundingMode.HALF_UP);
        if (v.setScale(0, RoundingMode.DOWN).abs().toPlainString().length() > DIGITS) {
            error = true;
            return;
        }
        entry = v.stripTrailingZeros().toPlainString().replace('.', ',');
        if (entry.equals("-0")) entry = "0";
        fresh = true;
    }

    private BigDecimal value() {
        return new BigDecimal(entry.replace(',', '.'));
    }

    /** LCD metni: binlikler '.', ondalık ',' ile (1.234,5). */
    String display() {
        if (error) return ERROR;
        boolean neg = entry.startsWith("-");
        String s = neg ? entry.substring(1) : entry;
        int comma = s.indexOf(',');
        String whole = comma < 0 ? s : s.substring(0, comma);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < whole.length(); i++) {
            if (i > 0 && (whole.length() - i) % 3 == 0) b.append('.');
            b.append(whole.charAt(i));
        }
        return (neg ? "-" : "") + b + (comma < 0 ? "" : s.substring(comma));
    }
}
