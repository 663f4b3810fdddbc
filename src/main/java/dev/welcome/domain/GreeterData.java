package dev.welcome.domain;

import java.time.LocalDate;

/** How many newcomers one greeter greeted on their last greeting day. Callers lock on it. */
public final class GreeterData {

    private LocalDate day;
    private int greets;

    public GreeterData(LocalDate day, int greets) {
        this.day = day;
        this.greets = greets;
    }

    public int greetsOn(LocalDate day) {
        return day.equals(this.day) ? greets : 0;
    }

    /** Counts one more greet; a new day starts again at 1. */
    public void recordGreet(LocalDate day) {
        greets = greetsOn(day) + 1;
        this.day = day;
    }

    /** The saved form, locked for the saver's thread. */
    @Override
    public synchronized String toString() {
        return day + " " + greets;
    }
}
