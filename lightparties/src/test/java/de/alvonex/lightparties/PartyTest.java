/*
 * Tests drive the plug-in through ConsoleServer, where each console line either acts as a player
 * or runs a command, and every answer is printed to one captured stream. Before each test, start()
 * clears the static party list, then enables the server over a fresh folder. play() types lines
 * and returns only what those lines printed, and has() checks that each expected line appears. The
 * tests cover config writing and reading, party commands, the three menus, chat, quitting, shared
 * experience and damage between members.
 */
package de.alvonex.lightparties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    /**
     * Each test gets an empty root, so the first start finds no config.yml and PartyText.init
     * writes its defaults.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * play() resets this buffer, so later reads of output see only the most recent play() call.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private ConsoleServer server;

    @Before
    public void start() throws Exception {
        // The party list is static and outlives a test, so without this a party from an earlier
        // test would still answer commands.
        Party.partyList.clear();
        // Autoflush and UTF-8 match the decoding in play(), so the § colour signs compare exactly.
        server = new ConsoleServer(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
        server.enable(getClass().getClassLoader());
    }

    /**
     * The default "&8[&5Party&8] " prefix after '&' codes become '§'.
     */
    private static final String TAG = "§8[§5Party§8] ";
    /**
     * The first party made after start gets id 1, which bob accepts.
     */
    private static final String[] PARTY = {"alice join", "bob join", "alice /party create", "alice /party invite bob", "bob /party accept 1"};

    /** Types the console lines and returns what they printed. */
    private String play(String... lines) throws UnsupportedEncodingException {
        output.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return output.toString("UTF-8");
    }

    private static void has(String printed, String... lines) {
        for (String line : lines) {
            // The added newline makes each expected text end a printed line, so "Party" would not
            // match a line reading "Party up".
            assertTrue("no \"" + line + "\" in:\n" + printed, printed.contains(line + "\n"));
        }
    }

    @Test
    public void startWritesConfigAndCreateAnswers() throws Exception {
        // The written file holds maxSize 8, not the field's initial 6, and keeps '&' codes
        // untranslated.
        FileConfiguration config = YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "plugins/LightParties/config.yml"));
        assertEquals(8, config.getInt("maxSize"));
        assertEquals("&8[&5Party&8] You have created a Party", config.getString("partyCreated"));
        has(play("alice join", "alice /party create", "alice /party create"),
                "[alice] " + TAG + "You have created a Party", "[alice] " + TAG + "§calice is already in a Party");
    }

    @Test
    public void laterStartReadsEditedConfig() throws Exception {
        File file = new File(folder.getRoot(), "plugins/LightParties/config.yml");
        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        config.set("partyCreated", "&aParty up");
        // With maxSize 1 the leader alone fills the party, so the invite answers partyFull.
        config.set("maxSize", 1);
        for (String key : new String[] {"youLeftTheParty", "playerLeaveMessage", "inviteConfirmMessage", "partyLeader",
                "rightClickKicklore", "leftClickMakeLeaderLore", "clearParty", "leaveParty", "partyGone"}) {
            // These keys are read with the field as fallback, so a null value keeps the text the
            // fields already hold; partyGone below still prints.
            config.set(key, null);
        }
        config.save(file);
        // A second start over the same folder makes init take the loading branch.
        start();
        has(play("alice join", "bob join", "alice /party create", "alice /party invite bob", "alice /party clear"),
                "[alice] §aParty up", "[alice] " + TAG + "§cThe Party is full", "[alice] " + TAG + "Party gone.");
    }

    @Test
    public void inviteCarriesPartyIdAndAcceptJoins() throws Exception {
        has(play(PARTY), "[bob] §bYou have been invited to a Party",
                "[bob]   click \"" + TAG + "§a§l[Accept] \" runs /party accept 1",
                "[bob]   click \" §c§l[Decline]\" runs /party decline 1",
                "[alice] " + TAG + "You have invited bob to your party",
                "[alice] " + TAG + "§eWelcome bob to your Party", "[bob] " + TAG + "§aYou have joined a party");
        // Carol creates her own party first, so accepting alice's invite answers alreadyInAParty
        // and, as the next check shows, sends no welcome.
        has(play("carol join", "alice /party invite carol", "carol /party create", "carol /party accept 1"),
                "[carol] " + TAG + "§ccarol is already in a Party");
        assertFalse(output.toString("UTF-8").contains("Welcome carol"));
    }

    @Test
    public void declineTellsTheLeaderAndIdsStayUniqueAfterAClear() throws Exception {
        // These two parties take ids 1 and 2, and clearing carol's does not free its id, so
        // alice's party gets 3.
        play("carol join", "dave join", "carol /party create", "dave /party create", "carol /party clear");
        has(play("alice join", "bob join", "alice /party create", "alice /party invite bob", "bob /party decline 3", "bob /party accept 3"),
                "[alice] " + TAG + "§cbob declined your Invite");
        // An accept after a decline must not join bob.
        assertFalse(output.toString("UTF-8").contains("joined a party"));
    }

    @Test
    public void kickRemovesTheMember() throws Exception {
        play(PARTY);
        has(play("alice /party kick bob", "bob /p hi"), "[bob] You have been Kicked", "[bob] " + TAG + "§cYou are not in a party");
    }

    @Test
    public void promoteHandsOverTheLead() throws Exception {
        play(PARTY);
        // Carol is in no party, so promoting her answers playerNotFound and she receives nothing.
        has(play("carol join", "alice /party promote carol"), "[alice] " + TAG + "§8Player not found");
        assertFalse(output.toString("UTF-8").contains("[carol]"));
        // After the promote alice is no longer leader, so her kick is refused.
        has(play("alice /party promote bob", "alice /party kick bob"),
                "[bob] " + TAG + "You are now the leader of this group", "[alice] " + TAG + "§cYou are not a Leader");
    }

    @Test
    public void clearDisbandsTheParty() throws Exception {
        play(PARTY);
        has(play("alice /party clear", "bob /p hi"), "[alice] " + TAG + "Party gone.", "[bob] " + TAG + "Party gone.",
                "[alice] Party cleared", "[bob] " + TAG + "§cYou are not in a party");
    }

    @Test
    public void partyWithoutArgumentsOpensTheMenuOfTheRole() throws Exception {
        has(play("carol join", "carol /party"), "[carol] opens inventory \"Party Create Menu\"", "[carol]   slot 4: SIGN:0 \"§aCreate Party\"");
        play(PARTY);
        has(play("alice /party"), "[alice] opens inventory \"Party Leader Menu\"",
                "[alice]   slot 0: SKULL_ITEM:3 \"alice\" [§8Party leader] head of alice",
                "[alice]   slot 1: SKULL_ITEM:3 \"bob\" [§8Right-Click to kick, §8Left-Click promote] head of bob",
                "[alice]   slot 22: BARRIER:0 \"§aClear Party\"");
        has(play("bob /party"), "[bob] opens inventory \"Party Menu\"", "[bob]   slot 1: SKULL_ITEM:3 \"bob\" [] head of bob",
                "[bob]   slot 22: BARRIER:0 \"§aLeave Party\"");
    }

    @Test
    public void createMenuSignCreatesAParty() throws Exception {
        // The click on empty slot 0 is still cancelled but creates no party, since the controller
        // cancels before checking the item.
        has(play("alice join", "alice /party", "alice click 0", "alice /p hi"),
                "alice clicks slot 0: cancelled", "[alice] " + TAG + "§cYou are not in a party");
        // The sign click makes alice a leader and closes the menu; reopening shows the leader
        // menu.
        has(play("alice click 4", "alice /party"), "[alice] " + TAG + "You are now the leader of this group",
                "[alice] inventory closed", "alice clicks slot 4: cancelled", "[alice] opens inventory \"Party Leader Menu\"");
    }

    @Test
    public void leaderMenuKicksPromotesAndClears() throws Exception {
        play(PARTY);
        // Slot 18 holds no button and is only cancelled; a right click on bob's skull kicks him.
        has(play("alice /party", "alice click 18", "alice click 1 right"),
                "alice clicks slot 18: cancelled", "[bob] You have been Kicked", "[alice] inventory closed");
        play("alice /party invite bob", "bob /party accept 1");
        // A click with no side given is expected to count as a left click, which promotes bob.
        has(play("alice /party", "alice click 1"), "[bob] " + TAG + "You are now the leader of this group");
        has(play("bob /party", "bob click 22"), "[alice] " + TAG + "Party gone.", "[bob] " + TAG + "Party gone.", "bob clicks slot 22: cancelled");
        play(PARTY);
        // bobby's name starts with "bob", so he tests that the kick matches names exactly.
        play("bobby join", "bobby /party create");
        // With bob gone, getPlayerExact("bob") finds no one and the kick takes the offline branch,
        // so bobby stays in his own party and can still chat.
        has(play("alice /party", "bob quit", "alice click 1 right", "bobby /p hi"), "[alice] inventory closed", "[bobby] " + TAG + "§fbobby: §7hi");
    }

    @Test
    public void memberMenuBarrierLeaves() throws Exception {
        play(PARTY);
        has(play("bob /party", "bob click 22", "bob /p hi"), "[alice] " + TAG + "bob has left your party", "bob clicks slot 22: cancelled",
                "[bob] " + TAG + "You left the Party", "[bob] " + TAG + "§cYou are not in a party");
    }

    @Test
    public void partyChatReachesEveryMember() throws Exception {
        play(PARTY);
        has(play("bob /p hi all"), "[alice] " + TAG + "§fbob: §7hi all", "[bob] " + TAG + "§fbob: §7hi all");
    }

    @Test
    public void quittingLeaderHandsOverToTheNextMember() throws Exception {
        play(PARTY);
        has(play("alice quit", "bob /party"), "[bob] " + TAG + "You are now the leader of this group",
                "[bob] " + TAG + "§calice disconnected and left the Party", "[bob]   slot 0: SKULL_ITEM:3 \"bob\" [§8Party leader] head of bob");
    }

    @Test
    public void experienceIsSharedAmongMembersAndStrangersKeepTheirs() throws Exception {
        play(PARTY);
        // alice's 10 exp is split 5 and 5 between the two members and none of the original pickup
        // goes through, while carol, in no party, keeps all 10.
        has(play("carol join", "alice exp 10", "carol exp 10"), "[alice] gets 5 exp, total 5", "[bob] gets 5 exp, total 5",
                "alice picks up 10 exp, 0 of it goes through", "carol picks up 10 exp, 10 of it goes through");
    }

    @Test
    public void membersCannotHurtEachOtherButStrangersTakeDamage() throws Exception {
        play(PARTY);
        // Both melee and projectile hits between members are cancelled; hits involving a
        // non-member deal damage.
        has(play("carol join", "alice hit bob", "bob shoot alice", "carol hit alice", "alice shoot carol"),
                "alice hit bob: cancelled", "bob shoot alice: cancelled", "carol hit alice: 1.0 damage", "alice shoot carol: 1.0 damage");
    }

    @Test
    public void commandErrorsAnswerTheirTexts() throws Exception {
        // Inviting before creating a party answers playerNotInParty, and accepting with no invite
        // answers noInviteAvaible.
        has(play("alice join", "bob join", "carol join", "alice /party invite bob", "alice /party accept"),
                "[alice] " + TAG + "§cYou are not in a party", "[alice] " + TAG + "§cThere is no Invite Avaible");
        play("alice /party create", "carol /party create");
        has(play("alice /party invite", "alice /party invite zed", "alice /party invite alice", "alice /party invite carol"),
                "[alice] " + TAG + "§8Player not found", "[alice] " + TAG + "§eYou can not invite yourself",
                "[alice] " + TAG + "§ccarol is already in a Party");
        // Exactly two answers are playerNotFound, one for the missing name and one for the unknown
        // "zed".
        assertEquals(2, output.toString("UTF-8").split("Player not found").length - 1);
        // Bob joins alice's party again as a plain member, so both of his leader commands below
        // are refused.
        play("alice /party invite bob", "bob /party accept 1");
        has(play("bob /party invite carol", "bob /party clear"), "[bob] " + TAG + "§cYou are not a Leader");
    }
}
