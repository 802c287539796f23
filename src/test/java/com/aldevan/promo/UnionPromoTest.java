/*
 * Runs the promo plug-in end to end through the stub Server. Each run feeds lines on standard
 * input to Server.main and returns what it printed. Each test then checks for expected message
 * sequences. The runs inside one test share that test's temporary plugins folder, so state saved
 * by one run is seen by the next, and redeem depends on this.
 */
package com.aldevan.promo;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;

import java.io.*;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class UnionPromoTest {
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    // Runs the stand-in server with the typed lines; returns what it prints.
    String run(String lines) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        System.setOut(new PrintStream(printed, true, UTF_8));
        // Passing the temporary root as args[0] puts the plug-in's data folder inside it.
        Server.main(new String[] {plugins.getRoot().getPath()});
        return printed.toString(UTF_8);
    }

    @Test
    public void start() throws Exception {
        // (?s) lets .* cross newlines, and the output must end with the disable message.
        assertTrue(run("").matches("(?s).*включен!.*выключен!\n"));
    }

    @Test
    public void help() throws Exception {
        assertTrue(run("promo\npromo help").contains("Укажите код\n[CONSOLE] §e/promo <код>\n§e"));
    }

    @Test
    public void reload() throws Exception {
        assertTrue(run("Steve: /promo rel\npromo reload").contains("Нет прав\n[CONSOLE] §aГотово"));
    }

    @Test
    public void redeem() throws Exception {
        assertTrue(run("Steve: /promo bonus").contains("1/2\nCONSOLE: /give Steve gold 1\nCONSOLE: /give Steve iron 1"));
        assertTrue(run("Steve: /promo BONUS\nSteve: /promo x\npromo x")
                .contains("2/2\nCONSOLE: /give Steve gold 1\nCONSOLE: /give Steve iron 1\n[Steve] §cНет кода\n[CONSOLE] Только"));
        // A third redeem, after 1/2 and 2/2, is expected to be refused.
        assertTrue(run("Steve: /promo bonus").contains("[Steve] §cИсчерпан"));
    }

    @Test
    public void join() throws Exception {
        String out = run("join Steve\nSteve: /promo start\njoin Steve");
        assertTrue(out.contains("start\n[Steve] §a1/1") && out.contains("1\n[Steve] §aЕсть код bonus\n[C"));
    }
}
