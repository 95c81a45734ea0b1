/*
 * Handles /p by joining the arguments with spaces and sending the formatted text to every member
 * of the sender's party, the sender included. With no arguments it sends the usage line.
 */
package de.alvonex.lightparties;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PartyChatCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player p = (Player) sender;
        String msg = null;
        if (args.length > 0) {
            msg = String.join(" ", args);
        }
        System.out.println(msg);
        // msg is null only when there were no arguments, so even the not-in-party reply needs some
        // text.
        if (p != null && msg != null) {
            Party party = Party.getPartyFromMember(p);
            if (party != null) {
                for (Player member : party.getMembers()) {
                    member.sendMessage(PartyText.getMessage(p, msg));
                }
            } else {
                p.sendMessage(PartyText.playerNotInParty);
            }
        }
        if(msg == null){
            p.sendMessage("/p <Message>");
        }

        return true;
    }
}
