/*
 * Tests the whole plug-in end to end: play feeds join, chat and quit lines plus stop to
 * server.Console and returns what was printed, and configure edits the config.yml the plug-in
 * wrote. The plugins folder is one temporary folder per test, so greeters.txt and config.yml carry
 * over between play runs. The console forgets who joined when a run ends, so a name counts as new
 * again in the next run.
 */
package dev.welcome;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.welcome.service.GreetRules;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.Console;

/** Runs the plug-in on the console, as the README starts it. */
class WelcomeTest {

    /**
     * Bob joins twice, so on his second join he has played before and can greet.
     */
    private static final String BOB_RETURNS = "join Bob\nquit Bob\njoin Bob";

    @TempDir
    Path plugins;

    @Test
    void firstJoinIsWelcomedAndJoinQuitLinesFollowTheConfig() throws Exception {
        assertEquals("""
                [economy] Alice +100.0
                [Alice gets] 16 x BREAD "Welcome bread" [Fresh for your first day]
                [title to Alice] Welcome! | Have a good time
                Say hello to Alice, who joins us for the first time!
                Alice left
                Alice is back
                """, play("join Alice", "quit Alice", "join Alice"));
        // A blank title and subtitle leave no title, and turning replacement off keeps the
        // server's own lines; Alice is new again in this run.
        configure("\"<gold>Welcome!\"", "\"\"", "\"<gray>Have a good time\"", "\" \"", ": true", ": false");
        String printed = play("join Alice", "quit Alice");
        assertTrue(!printed.contains("title") && printed.endsWith("\nAlice joined the game\nAlice left the game\n"));
    }

    @Test
    void greetIsCreditedOncePerNewcomer() throws Exception {
        // Only Bob's "Welcome Alice!" should pay: not "unwelcome", not Alice's own "welcome", not
        // a second greet of Alice, and none after she leaves.
        String printed = play(BOB_RETURNS, "join Alice", "chat Bob unwelcome", "chat Alice welcome",
                "chat Bob Welcome Alice!", "chat Bob wb", "quit Alice", "chat Bob welcome");
        // The reward lines come before Bob's chat line, since the console prints chat after the
        // handlers run.
        assertEquals(1, count(printed, "[economy] Bob +25.0\n[to Bob] Thanks for welcoming Alice!\n<Bob> Welcome Alice!"));
        assertEquals(1, count(printed, "Thanks"));
    }

    @Test
    void itemsThatDoNotFitDropWithOneNoticeAndCommandOnlyRewardsRun() throws Exception {
        configure("amount: 16", "amount: 2400", "money: 25", "money: 0",
                "[]\n  items: {}", "[give %player% diamond 1]\n  items: {x: {material: NOPE}}");
        String printed = play(BOB_RETURNS, "join Alice", "chat Bob welcome");
        // 2400 bread against 36 slots of 64 fits 2304, so 96 are dropped.
        assertTrue(printed.contains("[dropped] 96 x BREAD"));
        assertEquals(1, count(printed, "[to Alice] Your inventory was full: 96 items"));
        assertTrue(printed.endsWith("\n[console] /give Bob diamond 1\n[to Bob] Thanks for welcoming Alice!\n<Bob> welcome\n"));
    }

    @Test
    void dailyCapHoldsAcrossARestartAndZeroIsUnlimited() throws Exception {
        configure("cap: 5", "cap: 2");
        String greetThree = "join A\nchat Bob wb\nquit A\njoin B\nchat Bob wb\nquit B\njoin C\nchat Bob wb";
        assertEquals(2, count(play(BOB_RETURNS, greetThree), "Thanks"));
        assertTrue(Files.readString(plugins.resolve("Welcome/greeters.txt")).contains(" " + LocalDate.now() + " 2\n"));
        // The count of 2 saved in greeters.txt keeps Bob at the cap after the restart, so D's
        // greet pays nothing.
        assertEquals(0, count(play(BOB_RETURNS, "join D", "chat Bob wb"), "Thanks"));
        configure("cap: 2", "cap: 0");
        // Cap 0 means no limit, so all three greets pay.
        assertEquals(3, count(play(BOB_RETURNS, greetThree), "Thanks"));
    }

    @Test
    void rulesSelfCheckPasses() {
        GreetRules.main(new String[0]);
    }

    /** Returns what the console prints for {@code lines}, then stop. */
    private String play(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        System.setIn(new ByteArrayInputStream((String.join("\n", lines) + "\nstop\n").getBytes()));
        try {
            Console.main(new String[] {"target/classes", plugins.toString()});
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    /** Replaces pairs of texts in the config.yml that the plug-in wrote. */
    private void configure(String... replacements) throws Exception {
        Path config = plugins.resolve("Welcome/config.yml");
        // The plug-in writes config.yml on its first start, so an empty run makes one to edit.
        if (!Files.exists(config)) play();
        String text = Files.readString(config);
        for (int i = 0; i < replacements.length; i += 2) text = text.replace(replacements[i], replacements[i + 1]);
        Files.writeString(config, text);
    }

    private static int count(String printed, String text) {
        // Counts non-overlapping occurrences: two "Thanks" shrink the text by 12 characters, and
        // 12 / 6 gives 2.
        return (printed.length() - printed.replace(text, "").length()) / text.length();
    }
}
