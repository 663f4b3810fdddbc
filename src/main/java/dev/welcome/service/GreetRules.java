package dev.welcome.service;

import java.time.Instant;
import java.util.List;

/**
 * The game rules behind {@link GreetService}, free of any Bukkit types so they can
 * be verified without a live server. All functions are pure: callers pass "now" and
 * the relevant stats, and apply the verdict themselves.
 *
 * <p>The rules carry a {@link #main(String[]) self-check} that exercises every branch
 * with {@code assert}. Run it with assertions enabled ({@code -ea}).
 */
public final class GreetRules {

    /** Reason a greet is (or isn't) allowed; anything but {@link #OK} is a no-op. */
    public enum Verdict {
        OK,
        WINDOW_CLOSED,
        SELF_GREET,
        ALREADY_GREETED,
        DAILY_CAP_REACHED
    }

    private GreetRules() {}

    /**
     * Decides whether {@code now} may count as a greet for the given newcomer. The
     * window check comes first: once a newcomer is past their window, every rule
     * toward them is moot.
     *
     * @param now                   the instant of the greet (or "now" for a window check)
     * @param newcomerJoinedAt      when the newcomer joined
     * @param windowSeconds         how long after joining the window stays open
     * @param greeterIsNewcomer     whether the greeter is the newcomer themselves
     * @param alreadyGreetedThisNewcomer the greeter has already greeted this newcomer
     * @param greetsToday           how many newcomers the greeter already greeted today
     * @param dailyCap              per-greeter daily cap, or {@code <= 0} for unlimited
     */
    public static Verdict check(Instant now,
                                Instant newcomerJoinedAt,
                                int windowSeconds,
                                boolean greeterIsNewcomer,
                                boolean alreadyGreetedThisNewcomer,
                                int greetsToday,
                                int dailyCap) {
        // isAfter keeps the boundary instant inside the window. With a join at 10:00:00 and 60 s,
        // a greet at 10:01:00 passes and one at 10:01:01 is WINDOW_CLOSED.
        if (now.isAfter(newcomerJoinedAt.plusSeconds(windowSeconds))) return Verdict.WINDOW_CLOSED;
        if (greeterIsNewcomer) return Verdict.SELF_GREET;
        if (alreadyGreetedThisNewcomer) return Verdict.ALREADY_GREETED;
        // A cap of 5 refuses the sixth greet of the day, when greetsToday is already 5. A cap of 0
        // or below never refuses.
        if (dailyCap > 0 && greetsToday >= dailyCap) return Verdict.DAILY_CAP_REACHED;
        return Verdict.OK;
    }

    /**
     * True when the chat message contains one of the greet words as a whole word.
     * Matching is case-insensitive and treats any run of non-letter, non-digit
     * characters as a word break, so a word only appearing inside another word
     * does not match.
     */
    public static boolean containsGreetWord(String message, Iterable<String> greetWords) {
        // Every run of non-letter, non-digit characters becomes one space, and the body is padded
        // on both ends so the first and last words also sit between spaces. For example,
        // "Welcome!!" becomes " welcome ".
        String body = " " + message.toLowerCase().replaceAll("[^\\p{L}\\p{N}]+", " ") + " ";
        for (String word : greetWords) {
            // Greet words are only lowercased, not normalized. A multi-word entry matches only
            // with single spaces between its parts.
            if (body.contains(" " + word.toLowerCase() + " ")) return true;
        }
        return false;
    }

    /** Self-check of every branch. No test framework required, assertions only. */
    public static void main(String[] args) {
        Instant join = Instant.parse("2026-01-01T10:00:00Z");
        Instant in = join.plusSeconds(30);
        // 61 s, not 60, because the exact end of the window still counts as open.
        Instant late = join.plusSeconds(61);

        // Window gate.
        assert check(in, join, 60, false, false, 0, 5) == Verdict.OK;
        assert check(late, join, 60, false, false, 0, 5) == Verdict.WINDOW_CLOSED;

        // Self-greet.
        assert check(in, join, 60, true, false, 0, 5) == Verdict.SELF_GREET;

        // Already greeted.
        assert check(in, join, 60, false, true, 0, 5) == Verdict.ALREADY_GREETED;

        // Daily cap reached.
        assert check(in, join, 60, false, false, 5, 5) == Verdict.DAILY_CAP_REACHED;

        // Cap <= 0 means unlimited.
        assert check(in, join, 60, false, false, 99, 0) == Verdict.OK : "cap 0 = unlimited";

        // Whole-word matching.
        assert containsGreetWord("Welcome!!", List.of("welcome"));
        assert containsGreetWord("wb dude", List.of("welcome", "wb"));
        assert !containsGreetWord("unwelcome guest", List.of("welcome"));
        // "webcam" contains no standalone "wb" once split on word breaks.
        assert !containsGreetWord("webcam", List.of("wb"));
        assert containsGreetWord("BIENVENUE :)", List.of("bienvenue"));

        boolean assertionsEnabled = false;
        // The assignment only runs when assertions are enabled, so the flag shows whether -ea was
        // given and a silent pass without it is impossible.
        assert assertionsEnabled = true;
        if (!assertionsEnabled) {
            throw new IllegalStateException("Run with -ea to enable assertions");
        }
        System.out.println("GreetRules self-check OK");
    }
}
