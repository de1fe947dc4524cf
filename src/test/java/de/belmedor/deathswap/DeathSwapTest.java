/*
 * Drives the DeathSwap plug-in end to end through script lines. Each test calls play, which starts
 * a new JVM on this class's main. That main runs the stub console on the script written to its
 * standard input and then prints the winner. Per-player output lines carry the prefix "Name | ",
 * and the tests check exact lines or fragments of the combined text. Because every game gets its
 * own JVM, static state such as the plug-in from Main.getPlugin() starts fresh each time.
 */
package de.belmedor.deathswap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.belmedor.deathswap.main.Main;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.bukkit.Console;
import org.junit.jupiter.api.Test;

/** Each game runs in its own JVM: the console of stubs/ loads the plug-in from plugin.yml and reads the lines. */
class DeathSwapTest {

    /**
     * Entry point of the child JVM that play starts; it is not itself a test.
     */
    public static void main(String[] args) throws Exception {
        Console.main(args);
        // Printed after the console returns, so the winner line is the last thing a finished game
        // adds; it reads "none" when getWinner gives null.
        System.out.println("winner: " + (Main.getPlugin().getWinner() == null ? "none" : Main.getPlugin().getWinner().getName()));
    }

    private static String play(String... lines) throws Exception {
        // Uses the same java binary and class path as the test run, with this class as the main
        // class; stderr is merged so exceptions from the child land in out and in failure
        // messages.
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), DeathSwapTest.class.getName()).redirectErrorStream(true).start();
        try (OutputStream in = server.getOutputStream()) {
            // The lines are joined without a trailing newline, so the last one ends only when the
            // try block closes the stream and the child sees end of input.
            in.write(String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
        }
        // Reading all output before waitFor keeps the child from blocking on a full pipe.
        String out = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A non-zero exit fails the test, with the whole output as the message.
        assertEquals(0, server.waitFor(), out);
        return out;
    }

    /**
     * Counts whole lines equal to line; a line that merely contains it is not counted, so a
     * message sent twice gives 2.
     */
    private static long count(String out, String line) {
        return out.lines().filter(line::equals).count();
    }

    @Test
    void theFirstJoinStartsTheLobbyCountdown() throws Exception {
        String out = play("tick 1", "join Alice", "join Bob", "tick 201", "show Bob");
        // The missing-player notice must be the very first output, ahead of both join lines.
        assertTrue(out.startsWith("[Death Swap] Bis zum Spielstart fehlen noch 1 Spieler.\n"), out);
        assertEquals(1, count(out, "[Death Swap] Alice hat das Spiel betreten."), out);
        assertEquals(1, count(out, "Alice | [Death Swap] Dies würde das Spiel erklären"), out);
        assertEquals(1, count(out, "Bob | [Death Swap] Das Spiel startet in 60 Sekunden."), out);
        // After 202 ticks, about 10 s of the 60 s countdown, Bob's level is expected at 50; the
        // trailing space leaves the exp value unchecked.
        assertTrue(out.contains("\nBob | at 0.0 64.0 0.0 in world, level 50, "), out);
    }

    @Test
    void startShortensTheLobbyCountdownToFiveSeconds() throws Exception {
        String out = play("join Alice", "op Alice", "tick 1", "Alice /start", "tick 119", "show Alice", "tick 1");
        assertEquals(1, count(out, "Alice | [Death Swap] Der Countdown wurde auf 5 Sekunden verkürzt."), out);
        assertEquals(1, count(out, "[Death Swap] Das Spiel startet in 5 Sekunden."), out);
        assertEquals(1, count(out, "Alice | inventory cleared"), out);
        // (?s) lets .* span lines; the show line at level 1 must be directly followed by the
        // inventory clearing that the last tick 1 brings.
        assertTrue(out.matches("(?s).*\nAlice \\| at 0.0 64.0 0.0 in world, level 1, exp [0-9.]+\nAlice \\| inventory cleared\n.*"), out);
    }

    @Test
    void atZeroTheLobbyPlayersStartTheGame() throws Exception {
        // By tick 1303 the game has begun: the swap test's 7303 is this plus 6000 ticks, five
        // minutes at 20 ticks a second. Carol joins only after that.
        String out = play("join Alice", "join Bob", "tick 1303", "show Bob", "join Carol", "tick 20");
        for (String player : new String[] {"Alice", "Bob"}) {
            assertEquals(1, count(out, player + " | inventory cleared"), out);
            assertEquals(1, count(out, player + " | title: 5"), out);
            assertEquals(1, count(out, player + " | title: Go!"), out);
            assertEquals(1, count(out, player + " | action bar: 00:00:00"), out);
        }
        assertTrue(out.contains("\nBob | sidebar Death Swap: =-=-=-=-=-=-=-= / Alle Spieler werden getauscht! /  / Next Swap in: 0"), out);
        assertTrue(out.contains("\nBob | boss bar Remaining Time, GREEN, "), out);
        assertTrue(out.contains("\n[Death Swap] Carol hat das Spiel betreten.\n"), out);
        // A late joiner is announced but gets no per-player output at all.
        assertFalse(out.contains("Carol |"), out);
    }

    @Test
    void theSwapTeleportsEachPlayerToThePartnersPlace() throws Exception {
        // a round lasts 2 to 5 minutes at random: the first swap comes by tick 7303, a second one may follow
        String out = play("join Alice", "join Bob", "move Alice 10 64 10", "move Bob 20 64 20", "tick 7303");
        assertTrue(out.contains("\nAlice | [Death Swap] Noch 10 Sekunden!\n"), out);
        assertTrue(out.contains("\nAlice | [Death Swap] You was swapped with: Bob\n"), out);
        assertTrue(out.contains("\nAlice | teleported to 20.0 64.0 20.0 in world\n"), out);
        assertTrue(out.contains("\nBob | teleported to 10.0 64.0 10.0 in world\n"), out);
    }

    @Test
    void skipShortensTheRoundToItsLastTenSeconds() throws Exception {
        // /skip comes once the game is running; 20 ticks later the sidebar is expected to show
        // 00:10.
        String out = play("join Alice", "op Alice", "join Bob", "tick 1303", "Alice /skip", "tick 20", "show Alice");
        assertEquals(1, count(out, "Alice | [Death Swap] Der nächste Tausch ist in 10 Sekunden."), out);
        assertEquals(1, count(out, "Bob | [Death Swap] Noch 10 Sekunden!"), out);
        // An accepted skip turns the boss bar RED, whereas the refused skip in the permission test
        // leaves it GREEN.
        assertTrue(out.contains("\nAlice | sidebar Death Swap: =-=-=-=-=-=-=-= / Alle Spieler werden getauscht! /  / Next Swap in: 00:10\n"
                + "Alice | boss bar Remaining Time, RED, "), out);
    }

    @Test
    void theLastPlayerStandingWins() throws Exception {
        // 1343 is 1303 plus 40 ticks, two seconds into the game, which the sidebar's "Länge:
        // 00:00:02" reflects.
        String out = play("join Alice", "join Bob", "tick 1343", "die Bob", "tick 100", "show Alice");
        // One contiguous block: the elimination, Alice's win, the end-of-game teleport, Bob's
        // death line, the show output and finally main's winner line.
        assertTrue(out.contains("\nBob ist Ausgeschieden!\nDas Spiel wäre beendet\nAlice | title: Gewonnen!\n"
                + "Alice | sound: ENTITY_ENDER_DRAGON_DEATH\nAlice | teleported to 0.0 70.0 0.0 in world\nBob died\n"
                + "Alice | at 0.0 70.0 0.0 in world, level 0, exp 0.0\n"
                + "Alice | sidebar Death Swap: =-=-=-=-=-=-=-=-=-=-=-=-= / Länge: 00:00:02 / \nwinner: Alice\n"), out);
    }

    @Test
    void chatLinesAreFormattedByTheChatListener() throws Exception {
        // The expected "Bob » hallo Welt" differs from what the stub event's default format
        // "<%1$s> %2$s" would give, so the listener must set its own format.
        assertTrue(play("join Bob", "chat Bob hallo Welt").contains("\nBob » hallo Welt\n"));
    }

    @Test
    void aPlayerWhoQuitsLeavesTheGame() throws Exception {
        String out = play("join Alice", "join Bob", "quit Bob", "tick 1303");
        assertEquals(1, count(out, "[Death Swap] Bob hat das Spiel verlassen."), out);
        assertEquals(1, count(out, "Alice | title: Go!"), out);
        // Bob quit before any tick, so none of the countdown or start lines reach him.
        assertFalse(out.contains("Bob | [Death Swap] Das Spiel startet"), out);
        assertFalse(out.contains("Bob | title"), out);
    }

    @Test
    void withoutThePermissionStartAndSkipAnswerNoPermission() throws Exception {
        // Bob is never op, so his /start after tick 1 and his /skip once the game runs are both
        // refused.
        String out = play("join Alice", "join Bob", "tick 1", "Bob /start", "tick 20", "show Bob", "tick 1282", "Bob /skip",
                "tick 20", "show Bob");
        assertEquals(2, count(out, "Bob | [Death Swap] Du hast hierfür keine Berechtigung!"), out);
        // 21 ticks into the 60-second countdown the level reads 59, so the refused /start left the
        // countdown alone.
        assertTrue(out.contains("\nBob | at 0.0 64.0 0.0 in world, level 59, "), out);
        // A GREEN bar, unlike the RED after an accepted skip, shows the round was not cut short.
        assertTrue(out.contains("\nBob | boss bar Remaining Time, GREEN, "), out);
    }

    @Test
    void startAndSkipChangeNothingOutsideTheirTime() throws Exception {
        // Alice is op, yet by the counts below two of the three /start calls and three of the four
        // /skip calls are refused for their timing; the first /skip even precedes any game.
        String out = play("join Alice", "op Alice", "Alice /skip", "tick 1", "Alice /start", "tick 20", "Alice /start", "tick 101",
                "Alice /start", "Alice /skip", "tick 100", "Alice /skip", "tick 20", "Alice /skip");
        assertEquals(2, count(out, "Alice | [Death Swap] Der Spielstart kann jetzt nicht beschleunigt werden."), out);
        assertEquals(1, count(out, "Alice | [Death Swap] Der nächste Tausch ist in 10 Sekunden."), out);
        assertEquals(3, count(out, "Alice | [Death Swap] Es gibt gerade nichts zu überspringen."), out);
    }

    @Test
    void afterADeathInAGameOfThreeTheSwapPairsOnlyThePlayersStillIn() throws Exception {
        // Carol dies right after the game starts, and /skip then brings the swap within the next
        // 220 ticks, so the pairing can only involve Alice and Bob.
        String out = play("join Alice", "op Alice", "join Bob", "join Carol", "move Alice 10 64 10", "move Bob 20 64 20",
                "move Carol 30 64 30", "tick 1303", "die Carol", "Alice /skip", "tick 220");
        assertTrue(out.contains("\nBob | [Death Swap] You was swapped with: Alice\n"), out);
        assertTrue(out.contains("\nAlice | [Death Swap] You was swapped with: Bob\n"), out);
        assertTrue(out.contains("\nAlice | teleported to 20.0 64.0 20.0 in world\n"), out);
        assertTrue(out.contains("\nBob | teleported to 10.0 64.0 10.0 in world\n"), out);
        assertFalse(out.contains("Carol | [Death Swap] You was swapped"), out);
        assertFalse(out.contains("Carol | teleported"), out);
    }
}
