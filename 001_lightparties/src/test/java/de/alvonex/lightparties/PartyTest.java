package de.alvonex.lightparties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.ConsoleServer;

/** Starts the plug-in in the stand-in server through plugin.yml and onEnable, then plays the console. */
public class PartyTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private ConsoleServer server;

    @Before
    public void start() throws Exception {
        Party.partyList.clear();
        server = new ConsoleServer(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
        server.enable(getClass().getClassLoader());
    }

    /** Types the console lines and returns what they printed. */
    private String play(String... lines) throws UnsupportedEncodingException {
        output.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return output.toString("UTF-8");
    }

    @Test
    public void startWritesConfigAndCreateAnswers() throws Exception {
        FileConfiguration config = YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "plugins/LightParties/config.yml"));
        assertEquals(8, config.getInt("maxSize"));
        assertEquals("&8[&5Party&8] You have created a Party", config.getString("partyCreated"));
        assertTrue(play("alice join", "alice /party create").contains("[alice] §8[§5Party§8] You have created a Party\n"));
    }
}
