package de.alvonex.lightparties;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Holds every message and the size limit, with built-in defaults that init() overwrites from
 * config.yml.
 */
@SuppressWarnings("unused")
public class PartyText {

	public static String partyCreated = "You have created a Party";
	public static String alreadyInAParty = "[PlayerName] is already in a Party";
	public static String alreadyLeader = "You are already the Leader";
	public static String playerNotFound = "Player not found";
	public static String playerNotLeader = "You are not a Leader";
	public static String playerNotInParty = "You are not in a party";
	/**
	 * Stays 6 until init() runs; the default written to a new config.yml is 8.
	 */
	public static int maxSize = 6;
	public static String partyFull = "The Party is full";
	public static String chatPrefix = "[party] [PlayerName] : &d[MessageText]";
	public static String noInviteAvaible = "There is no Invite Avaible";
	protected static String welcomeNewMember = "Welcome [PlayerName] to your Party";
	public static String joinedParty = "You have joined a party.";
	private static String playerDisconnected = "[PlayerName] disconnected and left the Party";
	public static String getDeclineMessage = "[PlayerName] declined your Invite";
	public static String inviteMessage = "&bYou have been invited to a Party";
	public static String acceptInvite = "Accept";
	public static String declineInvite = "Decline";
	public static String createPartySignText = "Create Party";
	public static String cantInviteSelf = "You can not invite yourself";
	public static String playerNowLeader = "&8[&5Party&8] You are now the leader of this group";

	public static void init() throws IOException {
		// config.yml lives in the plugin's data folder.
		File f = new File(Main.getPlugin(Main.class).getDataFolder(), File.separator + "config.yml");
		FileConfiguration data = YamlConfiguration.loadConfiguration(f);

		// On first run, defaults are written and saved, then init() calls itself once. The file
		// now exists, so the second call takes the else branch and loads the values. A failed save
		// throws IOException before that call.
		if (!f.exists()) {
			data.set("maxSize", 8);
            data.set("chatPrefix", "&8[&5Party&8] &f[PlayerName]: &7[MessageText]");
			data.set("partyCreated", "&8[&5Party&8] You have created a Party");
			data.set("alreadyInAParty", "&8[&5Party&8] &c[PlayerName] is already in a Party");
			data.set("alreadyLeader", "&8[&5Party&8] &eYou are already the Leader");
			data.set("playerNotFound", "&8[&5Party&8] &8Player not found");
			data.set("playerNotLeader", "&8[&5Party&8] &cYou are not a Leader");
			data.set("playerNowLeader", "&8[&5Party&8] You are now the leader of this group");
			data.set("playerNotInParty", "&8[&5Party&8] &cYou are not in a party");
			data.set("noInviteAvaible", "&8[&5Party&8] &cThere is no Invite Avaible");
			data.set("welcomeNewMember", "&8[&5Party&8] &eWelcome [PlayerName] to your Party");
			data.set("joinedParty", "&8[&5Party&8] &aYou have joined a party");
			data.set("playerDisconnected", "&8[&5Party&8] &c[PlayerName] disconnected and left the Party");
			data.set("getDeclineMessage", "&8[&5Party&8] &c[PlayerName] declined your Invite");
			data.set("acceptInvite", "&8[&5Party&8] &a&l[Accept]");
			data.set("declineInvite", " &c&l[Decline]");
			data.set("inviteMessage", "&bYou have been invited to a Party");
			data.set("createPartySignText", "&8[&5Party&8] &aCreate Party");
			data.set("cantInviteSelf", "&8[&5Party&8] &eYou can not invite yourself");
			data.set("partyFull", "&8[&5Party&8] &cThe Party is full");

			data.save(f);
			init();
		}

		else {
			// '&' codes become chat colour codes, so a value like "&cText" shows "Text" in red.
			alreadyInAParty = ChatColor.translateAlternateColorCodes('&', data.getString("alreadyInAParty"));
			partyCreated = ChatColor.translateAlternateColorCodes('&', data.getString("partyCreated"));
			alreadyLeader = ChatColor.translateAlternateColorCodes('&', data.getString("alreadyLeader"));
			playerNotFound = ChatColor.translateAlternateColorCodes('&', data.getString("playerNotFound"));
			playerNotLeader = ChatColor.translateAlternateColorCodes('&', data.getString("playerNotLeader"));
			playerNowLeader = ChatColor.translateAlternateColorCodes('&', data.getString("playerNowLeader"));
			playerNotInParty = ChatColor.translateAlternateColorCodes('&', data.getString("playerNotInParty"));
			noInviteAvaible = ChatColor.translateAlternateColorCodes('&', data.getString("noInviteAvaible"));
			welcomeNewMember = ChatColor.translateAlternateColorCodes('&', data.getString("welcomeNewMember"));
			joinedParty = ChatColor.translateAlternateColorCodes('&', data.getString("joinedParty"));
			playerDisconnected = ChatColor.translateAlternateColorCodes('&', data.getString("playerDisconnected"));
			getDeclineMessage = ChatColor.translateAlternateColorCodes('&', data.getString("getDeclineMessage"));
			acceptInvite = ChatColor.translateAlternateColorCodes('&', data.getString("acceptInvite"));
			declineInvite = ChatColor.translateAlternateColorCodes('&', data.getString("declineInvite"));
			inviteMessage = ChatColor.translateAlternateColorCodes('&', data.getString("inviteMessage"));
			createPartySignText = ChatColor.translateAlternateColorCodes('&', data.getString("createPartySignText"));
			cantInviteSelf = ChatColor.translateAlternateColorCodes('&', data.getString("cantInviteSelf"));
			// A missing maxSize key reads as 0.
			maxSize = data.getInt("maxSize");
			partyFull = ChatColor.translateAlternateColorCodes('&', data.getString("partyFull"));
			chatPrefix = ChatColor.translateAlternateColorCodes('&', data.getString("chatPrefix"));

		}

	}

	/**
	 * With a null member or message, the template is returned unchanged, still containing
	 * "[PlayerName]".
	 */
	public static String welcomePlayer(Player member) {
		String msg = welcomeNewMember;
		if (msg != null && member != null)
			msg = msg.replace("[PlayerName]", member.getName());
		return msg;
	}

	public static String getPlayerDisconnectMessage(Player player) {
		String msg = playerDisconnected;
		if (player != null && msg != null)
			msg = msg.replace("[PlayerName]", player.getName());
		return msg;
	}

	public static String getPlayerDeclineMessage(Player p) {
		String msg = getDeclineMessage;
		if (p != null && msg != null)
			msg = msg.replace("[PlayerName]", p.getName());
		return msg;
	}

	public static String getPlayerInPartyMessage(Player newMember) {
		String msg = alreadyInAParty;
		if (newMember !=  null && msg != null) 
			msg = msg.replace("[PlayerName]", newMember.getName());
		return msg;
	}
	
	/**
	 * Fills the chat prefix template: the player name goes in first, then the message text. Any
	 * "[PlayerName]" typed inside the message therefore stays literal. With p null, the bare
	 * template is returned and msg is ignored.
	 */
	public static String getMessage(Player p, String msg) {
        String text = chatPrefix;
        if (p != null) {
            System.out.println(text);
            text = text.replace("[PlayerName]", p.getName());
            text = text.replace("[MessageText]", msg);
        }
        return text;
    }
}
