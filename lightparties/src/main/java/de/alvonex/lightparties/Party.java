/*
 * Keeps every live party in one static list, which all commands and listeners search by linear
 * scan. Each party holds its members in join order, its pending invites, a leader and a numeric
 * ID. When the leader is kicked or disconnects and members remain, the first remaining member
 * becomes leader. Lookups compare players with equals, except the offline-player methods, which
 * compare unique IDs. Messages sent to players come from PartyText.
 */
package de.alvonex.lightparties;

import java.util.LinkedList;
import java.util.function.Consumer;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class Party {

    /**
     * Shared by all commands and listeners. In the shown code, only clearParty removes a party,
     * and kickPlayer does so when it removes a leader who was the last member.
     */
    public static LinkedList<Party> partyList = new LinkedList<Party>();
    /**
     * Join order matters, because getFirst picks the next leader.
     */
    private LinkedList<Player> members = new LinkedList<Player>();
    /**
     * Players invited who have not yet accepted or declined. PartyCommand removes a player from
     * here on either answer.
     */
    private LinkedList<Player> invites = new LinkedList<Player>();
    private Player leader = null;
    private int partyID = 0;

    /**
     * The leader is set first, which sends them the new-leader message, and is then added as the
     * first member.
     */
    public Party(Player leader) {
        this.setLeader(leader);
        this.members.add(leader);
        this.partyList.add(this);
        // The ID is one above the highest ID among the live parties, so no two share one. Example:
        // created while parties 1 and 3 exist, this party gets ID 4. The ID goes into the accept and
        // decline click commands.
        this.partyID = partyList.stream().mapToInt(Party::getPartyID).max().getAsInt() + 1;

    }

    /**
     * True only when the first party found for the player names that player as leader.
     */
    public static boolean isPlayerLeader(Player p) {
        Party party = getPartyFromMember(p);
        if (party != null) {
            if (party.getLeader().equals(p)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as getPartyFromMember, but it only reports whether any party lists the player.
     */
    public static boolean isPlayerInParty(Player p) {
        for(Party party : partyList){
            for(Player member : party.getMembers()){
                if(member.equals(p)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Every member is told before the list is emptied. setLeader(null) sends no message, because
     * of its null check.
     */
    public static void clearParty(Party p) {
        for (Player pl : p.getMembers()) {
            pl.sendMessage(PartyText.partyGone);
        }
        p.getMembers().clear();
        p.setLeader(null);
        partyList.remove(p);
    }

    /**
     * Returns the first party listing the player as a member, or null when there is none.
     */
    public static Party getPartyFromMember(Player player) {
        for (Party p : partyList) {
            for (Player member : p.getMembers()) {
                if (member.equals(player)) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Returns false without sending anything when the player is already a member. Otherwise it
     * sends the invite text, then one chat line of two clickable parts that run /party accept or
     * /party decline with this party's ID, and records the invite.
     */
    public boolean invite(Player newMember) {
        if(members.contains(newMember)){ return false;  }
        newMember.sendMessage(PartyText.inviteMessage);
        TextComponent msg = new TextComponent(PartyText.acceptInvite + " ");
        msg.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/party accept " + partyID));
        TextComponent msgD = new TextComponent(PartyText.declineInvite);
        msgD.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/party decline " + partyID));
        TextComponent txt = new TextComponent(new BaseComponent[]{msg, msgD});
        newMember.spigot().sendMessage(txt);
        invites.add(newMember);
        return true;
    }

    public void changeLeader(Player newLeader) {
        setLeader(newLeader);
    }

    /**
     * Returns true when the player was a member. A kicked leader gets no message, and the first
     * remaining member takes over, or the party leaves partyList when none remain. Returning right
     * after the removal keeps the for-each loop from going on over the changed list.
     */
    public boolean kickPlayer(Player kickedMember) {
        for (Player p : getMembers()) {
            if (p.equals(kickedMember)) {
                if (kickedMember.equals(getLeader())) {
                    getMembers().remove(kickedMember);
                    if (getMembers().size() > 0) {
                        setLeader(getMembers().getFirst());
                    } else {
                        partyList.remove(this);
                        System.out.println("Party removed");
                    }
                } else {
                    getMembers().remove(kickedMember);
                    kickedMember.sendMessage("You have been Kicked");
                }
                return true;
            }
        }
        return false;
    }

    public LinkedList<Player> getMembers() {
        return members;
    }

    public void setMembers(LinkedList<Player> members) {
        this.members = members;
    }

    public Player getLeader() {
        return leader;
    }

    /**
     * Every non-null leader is told, both on promotion and on succession.
     */
    public void setLeader(Player leader) {
        this.leader = leader;
        if (leader != null) {
            leader.sendMessage(PartyText.playerNowLeader);
        }
    }

    /**
     * Checks only the given party, unlike isPlayerInParty, which scans all parties.
     */
    public static boolean isPlayerInCurrentParty(Party party, Player p) {
        for (Player member : party.getMembers()) {
            if (member.equals(p)) {
                return true;
            }

        }
        return false;
    }

    /**
     * The player is removed before the loop, so only the remaining members get the leave message.
     */
    public void leaveParty(Player p) {
        getMembers().remove(p);
        for (Player member : getMembers()) {
            member.sendMessage(PartyText.getPlayerLeaveMessage(p));
        }
        p.sendMessage(PartyText.youLeftTheParty);
    }

    /**
     * Matches by unique ID, and unlike getPartyFromMember it keeps scanning, so it returns the
     * last party that matches.
     */
    public static Party getPartyFromOfflinePlayer(OfflinePlayer oPlayer) {
        Party party = null;
        for (Party p : partyList) {
            for (Player member : p.getMembers()) {
                if (member.getUniqueId().equals(oPlayer.getUniqueId())) {
                    party = p;
                }
            }
        }
        return party;
    }

    /**
     * Removes every member whose unique ID matches, and leaves the leader field as it is.
     */
    public void kickOfflinePlayer(OfflinePlayer oPlayer) {
        getMembers().removeIf(p -> p.getUniqueId().equals(oPlayer.getUniqueId()));
    }

    public int getPartyID() {
        return partyID;
    }

    public void setPartyID(int partyID) {
        this.partyID = partyID;
    }

    public LinkedList<Player> getInvites() {
        return invites;
    }

    /**
     * The party must have a leader, since getLeader() is dereferenced. A disconnecting leader is
     * replaced by the first remaining member, if any, and the remaining members are then told.
     */
    public void playerDisconnect(Player player) {
        if(getLeader().equals(player)){
            getMembers().remove(player);
            if(!getMembers().isEmpty()){
                setLeader(getMembers().getFirst());
            }
        } else {
            getMembers().remove(player);
        }

        getMembers().forEach(new Consumer<Player>() {
            @Override
            public void accept(Player member) {
                member.sendMessage(PartyText.getPlayerDisconnectMessage(player));
            }
        });
    }
}
