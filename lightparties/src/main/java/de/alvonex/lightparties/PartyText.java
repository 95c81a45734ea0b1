package de.alvonex.lightparties;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Holds every message and the size limit, with built-in defaults that init() overwrites from
 * config.yml. They are shared static state, so values read before init() are the initializers below.
 */
@SuppressWarnings("unused")
public class PartyText {
	
	/**
	 * These initial values apply only until init() runs and differ from the file defaults (maxSize
	 * 6 here, 8 in the file). Their '&' codes are not translated, so they would show literally.
	 */
	public static String partyCreated = "You have created a Party";
	public static String alreadyInAParty = "[PlayerName] is already in a Party";
	public static String alreadyLeader = "You are already the Leader";
	public static String playerNotFound = "Player not found";
	public static String playerNotLeader = "You are not a Leader";
	public static String playerNotInParty = "You are not in a party";
	public static int maxSize = 6;
	public static String partyFull = "The Party is full";
	public static String chatPrefix = "[party] [PlayerName] : &d[MessageText]";
	public static String noInviteAvaible = "There is no Invite Avaible";
	protected static String welcomeNewMember = "Welcome [PlayerName] to your Party";
	public static String joinedParty = "You have joined a party.";
	/**
	 * This is private, so other classes can reach it only through getPlayerDisconnectMessage,
	 * which fills in the name.
	 */
	private static String playerDisconnected = "[PlayerName] disconnected and left the Party";
	public static String getDeclineMessage = "[PlayerName] declined your Invite";
	public static String inviteMessage = "&bYou have been invited to a Party";
	public static String acceptInvite = "Accept";
	public static String declineInvite = "Decline";
	public static String createPartySignText = "Create Party";
	public static String cantInviteSelf = "You can not invite yourself";
	public static String playerNowLeader = "&8[&5Party&8] You are now the leader of this group";
	public static String inviteConfirmMessage ="&8[&5Party&8] You have invited [PlayerName] to your party";
	public static String youLeftTheParty = "&8[&5Party&8] You left the Party";
	private static String playerLeaveMessage = "&8[&5Party&8] [PlayerName] has left your party"; 
	public static String partyLeader = "&8Party leader";
	public static String rightClickKicklore = "&8Right-Click to kick";
	public static String leftClickMakeLeaderLore = "&8Left-Click promote";
	public static String clearParty = "&aClear Party";
	public static String leaveParty = "&aLeave Party";
	public static String partyGone = "&8[&5Party&8] Party gone.";

	
	public static void init() throws IOException{
		// The leading separator still resolves the file inside the plugin's data folder, because
		// java.io.File joins the child path to the parent.
		// config.yml lives in the plugin's data folder.
		File f = new File(Main.getPlugin(Main.class).getDataFolder(), File.separator + "config.yml");
		FileConfiguration data = YamlConfiguration.loadConfiguration(f);
		// Defaults are written only when config.yml is absent. An existing file is read as is and
		// never merged with these keys, so a key added here later will not appear in older files;
		// such a key keeps its built-in text when it is read below.
		if(!f.exists()){
			//Maximal party size
			data.set("maxSize",8);
			//Preferences
			data.set("chatPrefix","&8[&5Party&8] &f[PlayerName]: &7[MessageText]");
			data.set("partyLeader","&8Party leader");
			data.set("rightClickKicklore","&8Right-Click to kick");
			data.set("leftClickMakeLeaderLore","&8Left-Click promote");
			data.set("clearParty","&aClear Party");
			data.set("leaveParty","&aLeave Party");
			data.set("partyGone","&8[&5Party&8] Party gone.");
			
			data.set("partyCreated","&8[&5Party&8] You have created a Party");
			data.set("alreadyInAParty","&8[&5Party&8] &c[PlayerName] is already in a Party");
			data.set("alreadyLeader","&8[&5Party&8] &eYou are already the Leader");
			data.set("playerNotFound","&8[&5Party&8] &8Player not found");
			data.set("playerNotLeader","&8[&5Party&8] &cYou are not a Leader");
			data.set("playerNowLeader","&8[&5Party&8] You are now the leader of this group");
			data.set("playerNotInParty","&8[&5Party&8] &cYou are not in a party");
			data.set("noInviteAvaible","&8[&5Party&8] &cThere is no Invite Avaible");
			data.set("welcomeNewMember","&8[&5Party&8] &eWelcome [PlayerName] to your Party");
			data.set("youLeftTheParty","&8[&5Party&8] You left the Party");
			data.set("playerLeaveMessage","&8[&5Party&8] [PlayerName] has left your party");
			data.set("joinedParty","&8[&5Party&8] &aYou have joined a party");
			data.set("playerDisconnected","&8[&5Party&8] &c[PlayerName] disconnected and left the Party");
			data.set("getDeclineMessage","&8[&5Party&8] &c[PlayerName] declined your Invite");
			data.set("acceptInvite","&8[&5Party&8] &a&l[Accept]");
			data.set("declineInvite"," &c&l[Decline]");
			data.set("inviteMessage","&bYou have been invited to a Party");
			data.set("createPartySignText","&aCreate Party");
			data.set("cantInviteSelf","&8[&5Party&8] &eYou can not invite yourself");
			data.set("inviteConfirmMessage","&8[&5Party&8] You have invited [PlayerName] to your party");
			data.set("partyFull","&8[&5Party&8] &cThe Party is full");
			// A failed save throws IOException before the second call.
			data.save(f);
			// After saving, the file exists, so this second call takes the loading branch below.
			// The defaults written above reach the fields only through this re-read, which also
			// applies colour translation to them.
			init();
			return;
		}
		//Obtaining the data
		// '&' codes become chat colour codes, so a value like "&cText" shows "Text" in red.
		alreadyInAParty = ChatColor.translateAlternateColorCodes('&', data.getString("alreadyInAParty"));
		partyCreated =ChatColor.translateAlternateColorCodes('&', data.getString("partyCreated")); 
		alreadyLeader = ChatColor.translateAlternateColorCodes('&', data.getString("alreadyLeader"));
		playerNotFound = ChatColor.translateAlternateColorCodes('&', data.getString("playerNotFound"));
		playerNotLeader = ChatColor.translateAlternateColorCodes('&', data.getString("playerNotLeader"));
		playerNowLeader = ChatColor.translateAlternateColorCodes('&', data.getString("playerNowLeader"));
		playerNotInParty = ChatColor.translateAlternateColorCodes('&', data.getString("playerNotInParty"));
		noInviteAvaible = ChatColor.translateAlternateColorCodes('&', data.getString("noInviteAvaible"));
		welcomeNewMember = ChatColor.translateAlternateColorCodes('&', data.getString("welcomeNewMember"));
		youLeftTheParty = ChatColor.translateAlternateColorCodes('&', data.getString("youLeftTheParty", youLeftTheParty));
		playerLeaveMessage = ChatColor.translateAlternateColorCodes('&', data.getString("playerLeaveMessage", playerLeaveMessage));
		joinedParty = ChatColor.translateAlternateColorCodes('&', data.getString("joinedParty"));
		
		playerDisconnected = ChatColor.translateAlternateColorCodes('&', data.getString("playerDisconnected"));
		getDeclineMessage = ChatColor.translateAlternateColorCodes('&', data.getString("getDeclineMessage"));
		acceptInvite = ChatColor.translateAlternateColorCodes('&', data.getString("acceptInvite"));
		declineInvite = ChatColor.translateAlternateColorCodes('&', data.getString("declineInvite"));
		inviteMessage = ChatColor.translateAlternateColorCodes('&', data.getString("inviteMessage"));
		createPartySignText = ChatColor.translateAlternateColorCodes('&', data.getString("createPartySignText"));
		cantInviteSelf = ChatColor.translateAlternateColorCodes('&', data.getString("cantInviteSelf"));
		// maxSize is read without colour translation or any range check, so the number in the file
		// is used as it stands. A missing maxSize key reads as 0.
		maxSize = data.getInt("maxSize");
		partyFull = ChatColor.translateAlternateColorCodes('&', data.getString("partyFull"));
		chatPrefix = ChatColor.translateAlternateColorCodes('&', data.getString("chatPrefix"));
		inviteConfirmMessage = ChatColor.translateAlternateColorCodes('&', data.getString("inviteConfirmMessage", inviteConfirmMessage));
		partyLeader = ChatColor.translateAlternateColorCodes('&', data.getString("partyLeader", partyLeader));
		rightClickKicklore = ChatColor.translateAlternateColorCodes('&', data.getString("rightClickKicklore", rightClickKicklore)); 
		leftClickMakeLeaderLore = ChatColor.translateAlternateColorCodes('&', data.getString("leftClickMakeLeaderLore", leftClickMakeLeaderLore));
		clearParty = ChatColor.translateAlternateColorCodes('&', data.getString("clearParty", clearParty));
		leaveParty = ChatColor.translateAlternateColorCodes('&', data.getString("leaveParty", leaveParty));
		partyGone = ChatColor.translateAlternateColorCodes('&', data.getString("partyGone", partyGone));

	}

		
	/**
	 * This and the three methods below return the template unchanged when the player is null, and
	 * return null when the template is null.
	 */
	public static String welcomePlayer(Player member) {
		String msg = welcomeNewMember;
		if(msg != null && member != null){
			msg = msg.replace("[PlayerName]", member.getName());
		}
		return msg;
	}
	public static String getPlayerDisconnectMessage(Player player) {
		String msg = playerDisconnected;
		if(player != null && msg != null){
		msg = msg.replace("[PlayerName]", player.getName());
		}
		return msg;
	}
	public static String getPlayerDeclineMessage(Player p) {
		String msg = getDeclineMessage;
		if(p != null && msg != null){
			msg = msg.replace("[PlayerName]", p.getName());
		}
		return msg;
	}
	public static String getPlayerInPartyMessage(Player newMember) {
		String msg = alreadyInAParty;
		
		if(newMember != null && msg != null){
			msg = msg.replace("[PlayerName]", newMember.getName());
		}
		
		return msg;
	}
	/**
	 * Fills the chat prefix template: the player name goes in first, then the message text. Any
	 * "[PlayerName]" typed inside the message therefore stays literal.
	 * Without a player, the template comes back with both placeholders intact and msg is ignored. For example, the
	 * default prefix with player Sam and text "hi" gives "§8[§5Party§8] §fSam: §7hi".
	 */
	public static String getMessage(Player p, String msg) {
		String text = chatPrefix;
		
		if(p != null){
			System.out.println(text);
			text = text.replace("[PlayerName]", p.getName());
			text = text.replace("[MessageText]", msg);	
		}
		
		return text;
	}
	

	/**
	 * Unlike the guarded helpers above, this needs both the player and the template to be
	 * non-null. Otherwise the call throws NullPointerException.
	 */
	public static String getInviteConfirmMessage(Player newMember) {
		String msg = inviteConfirmMessage;
		msg = msg.replace("[PlayerName]", newMember.getName());
		return msg;
	}
	/**
	 * Same precondition as getInviteConfirmMessage: a null player or template throws instead of
	 * falling back.
	 */
	public static String getPlayerLeaveMessage(Player p) {
		String msg = playerLeaveMessage;
		msg = msg.replace("[PlayerName]", p.getName());
		return msg;
	}


	
}
